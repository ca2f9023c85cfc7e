/*
 * Holds an order view and has no behaviour of its own; clear does nothing.
 */
package com.garvavan.merchant.module.order.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.order.view.IOrderView;

public class OrderPresenter  implements IPresenter {
    private IOrderView mView;

    public OrderPresenter(IOrderView mView) {
        this.mView = mView;
    }

    @Override
    public void clear() {
    }
}
