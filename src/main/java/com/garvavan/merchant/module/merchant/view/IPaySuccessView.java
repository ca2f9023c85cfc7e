/*
 * Payment success view contract, adding no methods to IAppBaseView.
 */
package com.garvavan.merchant.module.merchant.view;

import com.garvavan.merchant.base.ui.IAppBaseView;

public interface IPaySuccessView extends IAppBaseView {
}
