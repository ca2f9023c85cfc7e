/*
 * Shows order totals for one period from a HomeOrderBean. The constructor starts from the record
 * HomeModel returns, and setHomeOrderBean can replace it. setOrderType selects day (0), week (1)
 * or month (2). setOrderInfo reads that period's total amount, order count and finished count and
 * passes them to the view along with the needUpdateUI flag. Changing the type alone does not
 * redraw, so call setOrderInfo afterwards.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.merchant.model.HomeModel;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeOrderBean;
import com.garvavan.merchant.module.merchant.view.IHomeOrderView;

/**
 * 店铺订单管理
 */
public class HomeOrderPresenter implements IPresenter {
    private IHomeOrderView mView;
    //订单类别(今天、本周...)
    private int mOrderType;
    private HomeModel mHomeModel;
    private HomeOrderBean mHomeOrderBean;

    public HomeOrderPresenter(IHomeOrderView view) {
        this.mView = view;
        mHomeModel = new HomeModel();
        // This may be null, in which case setOrderInfo shows nothing until setHomeOrderBean
        // supplies data.
        mHomeOrderBean = mHomeModel.getHomeOrderInfo();
    }

    /**
     * 设置订单类型
     */
    public void setOrderType(int orderType) {
        this.mOrderType = orderType;
    }

    public void setHomeOrderBean(HomeOrderBean bean, boolean needUpdateUI) {
        this.mHomeOrderBean = bean;
        setOrderInfo(needUpdateUI);
    }

    /**
     * 设置订单信息
     */
    public void setOrderInfo(boolean needUpdateUI) {
        if (mHomeOrderBean != null) {
            // mOrderType defaults to 0, so the day totals show until setOrderType changes it. A
            // type outside 0 to 2, or a missing period, leaves the view unchanged.
            if (mOrderType == 0) {
                if (mHomeOrderBean.getDay() != null) {
                    mView.setOrderInfo(needUpdateUI, mHomeOrderBean.getDay().getTotalAmount(), mHomeOrderBean.getDay().getOrderCount(), mHomeOrderBean.getDay().getFinishedOrderCount());
                }
            } else if (mOrderType == 1) {
                if (mHomeOrderBean.getWeek() != null) {
                    mView.setOrderInfo(needUpdateUI, mHomeOrderBean.getWeek().getTotalAmount(), mHomeOrderBean.getWeek().getOrderCount(), mHomeOrderBean.getWeek().getFinishedOrderCount());
                }
            } else if (mOrderType == 2) {
                if (mHomeOrderBean.getMonth() != null) {
                    mView.setOrderInfo(needUpdateUI, mHomeOrderBean.getMonth().getTotalAmount(), mHomeOrderBean.getMonth().getOrderCount(), mHomeOrderBean.getMonth().getFinishedOrderCount());
                }
            }
        }
    }

    @Override
    public void clear() {

    }
}
