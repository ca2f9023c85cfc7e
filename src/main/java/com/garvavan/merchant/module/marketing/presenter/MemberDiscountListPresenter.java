/*
 * Holds the member discount list view and a MemberDiscountModel but issues no requests. clear is
 * empty, so there is nothing for it to cancel.
 */
package com.garvavan.merchant.module.marketing.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.marketing.model.MemberDiscountModel;
import com.garvavan.merchant.module.marketing.view.IMemberDiscountListView;

/**
 * 会员折扣列表的Presenter
 */

public class MemberDiscountListPresenter implements IPresenter {
    private final IMemberDiscountListView mView;
    private final MemberDiscountModel mModel;

    public MemberDiscountListPresenter(IMemberDiscountListView view) {
        this.mView = view;
        this.mModel = new MemberDiscountModel();
    }

    @Override
    public void clear() {

    }
}
