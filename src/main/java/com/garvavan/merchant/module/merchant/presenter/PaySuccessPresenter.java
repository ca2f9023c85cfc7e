/*
 * Implements IPresenter with no behaviour: the constructor takes an IPaySuccessView but keeps no
 * reference to it, and clear does nothing.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.merchant.view.IPaySuccessView;

public class PaySuccessPresenter implements IPresenter {

    public PaySuccessPresenter(IPaySuccessView view) {
    }

    @Override
    public void clear() {

    }
}
