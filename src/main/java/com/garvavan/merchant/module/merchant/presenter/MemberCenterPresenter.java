/*
 * Loads the member center data into mMemberCenterBean, which the click handlers later read to find
 * the item at a given position. Selection of ad rights and refresh packages is kept in the loaded
 * bean's own item objects rather than in this presenter. Membership purchase and refresh purchase
 * both go through addOrder, which requests an order for a goods id and passes the result to the
 * view. Each click handler returns early while no data has loaded or when the position is out of
 * range.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.merchant.module.merchant.model.MemberCenterModel;
import com.garvavan.merchant.module.merchant.model.responsebean.MemberCenterBean;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.merchant.module.merchant.view.IMemberCenterView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;

import java.util.List;

/**
 * 会员中心: 会员状态、广告权益、会员套餐和刷新套餐, 选中套餐后下单进入收银台
 */
public class MemberCenterPresenter implements IPresenter {
    private IMemberCenterView mView;
    private MemberCenterModel mModel;
    //最近一次获取的会员中心数据
    private MemberCenterBean mMemberCenterBean;

    public MemberCenterPresenter(IMemberCenterView view) {
        this.mView = view;
        this.mModel = new MemberCenterModel();
    }

    /**
     * 获取会员中心数据
     *
     * @param isShowLoading 是否显示加载框
     */
    public void getMemberCenterInfo(final boolean isShowLoading) {
        // isShowLoading controls only whether onPreExecute shows the loading view. onPostExecute
        // always calls finishLoadView.
        mModel.getMemberCenterInfo(new HttpSubscriber<MemberCenterBean>() {
            @Override
            public void onPreExecute() {
                if (isShowLoading) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                // Every failure path, including a response without merchant info, ends by showing
                // the no-network view.
                mView.showNoNetView();
            }

            @Override
            public void onResponseSuccess(MemberCenterBean data) {
                // A response without merchant info is treated as a failure, and the previously
                // stored mMemberCenterBean is kept.
                if (data == null || data.getMerchantInfoBean() == null) {
                    mView.showNoNetView();
                    return;
                }
                // Stored before display, so the click handlers index into the same data passed to
                // the view.
                mMemberCenterBean = data;
                mView.showMemberCenterInfo(data);
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                // Error code "000003" goes to login without showing the empty view, unlike the
                // other errors.
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(errorCode, errorMsg);
                    mView.showNoNetView();
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
                mView.showNoNetView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    /**
     * 广告权益点击: 选中该权益并展示其描述
     */
    public void handleAdRightsClick(int position) {
        if (null == mMemberCenterBean || null == mMemberCenterBean.getVipRights()) {
            return;
        }
        List<MemberCenterBean.VipRights> rights = mMemberCenterBean.getVipRights();
        if (position < 0 || position >= rights.size()) {
            return;
        }
        // Exactly one item ends up selected. Example: with 3 rights and position 1, the flags
        // become false, true, false.
        for (int i = 0; i < rights.size(); i++) {
            rights.get(i).setSelect(i == position);
        }
        // The view receives the list size and the description of the clicked item.
        mView.refreshAdRightsList(rights.size(), rights.get(position).getVipRightsDesc());
    }

    /**
     * 开通会员: 用点击的会员套餐下单
     */
    public void handleMemberShipPackageClick(int position) {
        if (null == mMemberCenterBean || null == mMemberCenterBean.getVipGoods()) {
            return;
        }
        List<MemberCenterBean.VipGoods> goods = mMemberCenterBean.getVipGoods();
        if (position < 0 || position >= goods.size()) {
            return;
        }
        // The order is placed at once, with no selection step in between.
        addOrder(goods.get(position).getId());
    }

    /**
     * 刷新套餐点击: 单选, 再次点击取消选中
     */
    public void handleRefreshTimeClick(int position) {
        if (null == mMemberCenterBean || null == mMemberCenterBean.getRefreshGoods()) {
            return;
        }
        List<MemberCenterBean.RefreshGoods> goods = mMemberCenterBean.getRefreshGoods();
        if (position < 0 || position >= goods.size()) {
            return;
        }
        // The toggle must be read before the loop clears every flag, because reading it afterwards
        // would always give true. Example: clicking the selected item gives false, so none stays
        // selected. Clicking another item gives true, so only that item is selected.
        boolean select = !goods.get(position).isSelect();
        for (MemberCenterBean.RefreshGoods item : goods) {
            item.setSelect(false);
        }
        goods.get(position).setSelect(select);
        mView.refreshRefreshGoods();
    }

    /**
     * 购买刷新次数: 用选中的刷新套餐下单, 未选择时提示
     *
     * @param noChoiceTip 未选择套餐的提示
     */
    public void handleBuyRefreshClick(String noChoiceTip) {
        // Takes the first selected item. handleRefreshTimeClick keeps at most one selected.
        MemberCenterBean.RefreshGoods selectGoods = null;
        if (null != mMemberCenterBean && null != mMemberCenterBean.getRefreshGoods()) {
            for (MemberCenterBean.RefreshGoods item : mMemberCenterBean.getRefreshGoods()) {
                if (item.isSelect()) {
                    selectGoods = item;
                    break;
                }
            }
        }
        // Also reached when no data has loaded, so the user sees the tip instead of nothing
        // happening.
        if (null == selectGoods) {
            mView.showToast(noChoiceTip);
            return;
        }
        addOrder(selectGoods.getId());
    }

    /**
     * 下单, 成功后进入收银台
     */
    private void addOrder(long goodsId) {
        // The loading view is shown for every order request, whichever button started it.
        mModel.getOrderInfo(goodsId, new HttpSubscriber<OrderBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(OrderBean data) {
                // A null body is ignored silently, and the loading view still closes in
                // onPostExecute.
                if (data != null) {
                    mView.handleAddOrderSuccess(data);
                }
            }

            @Override
            public void onResponseError(String errorMsg, String errorCode) {
                if ("000003".equals(errorCode)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(errorCode, errorMsg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        // Cancels both the data request and any pending order request.
        mModel.cancelMemberCenterSub();
        mModel.cancelOrderInfoSub();
    }
}
