/*
 * Declares a single callback that hands a service's details to the view for display.
 */
package com.garvavan.merchant.module.service.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.service.model.responsebean.ViewServiceBean;

public interface IViewServiceView extends IAppBaseView {
    void showView(ViewServiceBean viewServiceBean);
}
