/*
 * Drives one order-list tab. It loads orders for a single status code, keeps a paging cursor and a
 * per-status local cache, and runs the per-order actions: grab, pick, give up, finish, card check,
 * call and chat. mOrderStatus picks both the server filter and the cache slot and stays 0 until
 * handleOrderStatus sets it. A plain load shows cached orders when there are any and otherwise
 * fetches the first page; a refresh always goes to the server and replaces the cache on success,
 * while load-more sends the saved cursor. Action results go back to the view with this tab's
 * status code, and the handle*Order methods let sibling tabs refresh silently after an action
 * elsewhere.
 */
package com.garvavan.merchant.module.order.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.im.component.listener.JpushLoginSuccessListener;
import com.garvavan.merchant.module.im.helper.JpushLoginManager;
import com.garvavan.merchant.module.order.model.ShopOrderModel;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;
import com.garvavan.merchant.module.order.model.responsebean.OrderListBean;
import com.garvavan.merchant.module.order.view.IShopOrderListView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.util.ArrayList;

public class ShopOrderListPresenter implements IPresenter {

    private final IShopOrderListView mView;
    private final ShopOrderModel mModel;
    /**
     * Cursor string taken from the last non-empty page; null until such a page arrives and after
     * each successful refresh.
     */
    private String mNextPageParams;
    /**
     * True once a list has been shown from cache or server, which stops loadData from fetching
     * again.
     */
    private boolean hasLoad;
    /**
     * Status code 0 to 4 that selects both the server filter and the cache slot.
     */
    private int mOrderStatus;

    public ShopOrderListPresenter(IShopOrderListView view) {
        this.mView = view;
        this.mModel = new ShopOrderModel();
    }

    /**
     * Takes the number after the last colon, e.g. "status:3" gives 3. A string with no colon is
     * parsed whole, and a non-numeric piece throws NumberFormatException. Null keeps the previous
     * status.
     */
    public void handleOrderStatus(String orderStatus){
        if (orderStatus != null){
            String[] strings = orderStatus.split(":");
            mOrderStatus = Integer.valueOf(strings[strings.length-1]);
        }else{
            Logger.e("OrderListPresenter, getOrderStatus is null!");
        }
    }

    /**
     * Refresh wins if both flags are set; with neither, the cache is tried before the network.
     */
    public void getShopOrderList(boolean isRefresh, boolean isLoadMore, boolean isShowLoadView) {
        if (isRefresh) {
            getShopOrderListFromRemote(true, false, isShowLoadView);
        } else if (isLoadMore) {
            getShopOrderListFromRemote(false, true, isShowLoadView);
        } else {
            getOrderListFromLocal(isShowLoadView);
        }
    }

    /**
     * Drops the cursor, the loaded flag and the cached orders before a refreshed first page is
     * shown.
     */
    private void resetData(){
        mNextPageParams = null;
        hasLoad = false;
        mModel.clearShopOrderFromLocal();
    }

    /**
     * A non-empty cache is shown and marks the tab loaded. An empty cache, or the null returned
     * for an unknown status, falls back to a remote first-page refresh.
     */
    private void getOrderListFromLocal(boolean isShowLoadView){
        ArrayList<OrderBean> orderBeans = getShopOrderListFromLocalWithStatus(mOrderStatus);
        if (orderBeans != null && orderBeans.size() > 0){
            hasLoad = true;
            mView.refreshList(orderBeans);
        }else{
            getShopOrderListFromRemote(true,false,isShowLoadView);
        }
    }

    /**
     * Codes outside 0 to 4 return null, which the caller treats as an empty cache.
     */
    private ArrayList<OrderBean> getShopOrderListFromLocalWithStatus(int  status){
        switch (status){
            case 0:
                return mModel.getAllShopOrderFromLocal();
            case 1:
                return mModel.getToGrabShopOrderFromLocal();
            case 2:
                return mModel.getToPickShopOrderFromLocal();
            case 3:
                return mModel.getToCompleteShopOrderFromLocal();
            case 4:
                return mModel.getFinishShopOrderFromLocal();
        }
        return null;
    }
    private void getShopOrderListFromRemote(boolean isRefresh, boolean isLoadMore,boolean isShowLoadView) {

        // A refresh sends a null cursor to get the first page; load-more sends mNextPageParams as
        // saved from the last non-empty page.
        mModel.getMerchantOrderList(mOrderStatus, isRefresh ? null : mNextPageParams, new HttpSubscriber<OrderListBean>() {
            @Override
            public void onPreExecute() {
                // Silent refreshes pass false, so no load view appears; onPostExecute still closes
                // both indicators.
                if (isShowLoadView){
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                mView.showNoNetView();
            }

            @Override
            public void onResponseSuccess(OrderListBean bean) {
                    // A null body changes nothing: the cursor, cache and list stay as they were.
                    if (bean == null) {
                        return;
                    }
                    // A refresh drops the cursor and the cache only once it succeeds.
                    if (isRefresh) {
                        resetData();
                    }
                    hasLoad = true;
                    if (isRefresh) {
                        mView.clearList();
                        // Only a non-empty first page is cached, so an empty result leaves the
                        // cache cleared by resetData and the next plain load goes back to the
                        // server.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            saveOrderListToLocalWithStatus(mOrderStatus,bean.getList());
                            mView.refreshList(bean.getList());
                        } else {
                            mView.showEmptyView();
                        }

                    } else if (isLoadMore) {
                        // Later pages are appended to the list but never cached, so the cache
                        // holds only the first page.
                        mView.loadMoreList(bean.getList());
                    }
                    // An empty page keeps the old cursor. For example, if page 2 was the last page
                    // loaded and page 3 comes back empty, the next load-more resends the cursor
                    // that came with page 2.
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        mNextPageParams = bean.getNextPageParams();
                    }

            }

            @Override
            public void onResponseError(String error_msg, String error_code) {
                // Code 000003 goes straight to login without a toast; other errors show the toast
                // and the no-network view.
                if (error_code.equals("000003")){
                    mView.startToLogin();
                }else {
                    mView.showErrorToast(error_code,error_msg);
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

                // Both calls run however the request ended, closing whichever indicator was shown.
                mView.finishRefresh();
                mView.finishLoadView();
            }
        });
    }

    /**
     * Codes outside 0 to 4 save nothing.
     */
    private void saveOrderListToLocalWithStatus(int  status,ArrayList<OrderBean> orderBean){
        switch (status){
            case 0:
                mModel.saveAllOrderToLocal(orderBean);
                break;
            case 1:
                mModel.saveToGrabShopOrderToLocal(orderBean);
                break;
            case 2:
                mModel.saveToPickShopOrderToLocal(orderBean);
                break;
            case 3:
                mModel.saveToCompleteShopOrderToLocal(orderBean);
                break;
            case 4:
                mModel.saveFinishShopOrderToLocal(orderBean);
                break;
        }
    }

    public void loadData() {
        // Fetches only the first time, through the cache-first path with the load view shown;
        // after any successful load hasLoad stays true, so later calls do nothing.
        if (!hasLoad){
            getShopOrderList(false,false,true);
        }
    }

    public void handleGiveUpGrab(long orderId) {
        // Give-up sends status "0", while grab and pick both send "1"; the order status in the
        // reply decides what the view does next.
        handleGrabOrPick(orderId,"0");
    }

    public void handleGrab(long orderId) {
        handleGrabOrPick(orderId,"1");
    }

    public void handlePick(long orderId) {
        handleGrabOrPick(orderId,"1");
    }

    private void handleGrabOrPick(long orderId,String status){
        mModel.grabOrPickShopOrder(orderId, status, new HttpSubscriber<OrderBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();

            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(OrderBean bean) {
                // A successful give-up does not need the bean; a grab or pick that returns a null
                // bean does nothing.
                if ("0".equals(status)){
                    mView.handleGiveUpOrder(mOrderStatus);
                }else if (bean != null) {
                    handleGrabOrPickSuccess(bean);
                }
            }

            @Override
            public void onResponseError(String error_msg, String error_code) {
                // Unlike the list load, the toast appears even for 000003 before login opens.
                mView.showErrorToast(error_code,error_msg);
                if (error_code.equals("000003")){
                    mView.startToLogin();
                }else {
                    mView.showNoNetView();
                }
            }

            @Override
            public void onNetworkError() {
                // Network errors show only the no-network view, without a toast.
                mView.showNoNetView();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }
    private void handleGrabOrPickSuccess(OrderBean bean) {
        // Only statuses "2", "3" and "5" reach the view, each paired with this tab's code; every
        // other value, listed or not, is ignored.
        switch (bean.getOrderStatus()){
            case "1":
                break;
            case "2":
                mView.handleToConfirmStatus(mOrderStatus,bean);
                break;
            case "3":
                mView.handleToGiveUpStatus(mOrderStatus,bean);
                break;
            case "4":
                break;
            case "5":
                mView.handleToInProgressStatus(mOrderStatus,bean);
                break;
            case "6":
                break;
            case "7":
                break;
        }

    }


    public void startConfirmBalance(OrderBean orderBean) {
        mView.startConfirmBalance(orderBean,mOrderStatus);
    }

    public void handleGrabOrder(int currentTabPosition) {
        // Returns early when currentTabPosition equals this tab's status code, so tab positions
        // and status codes share numbering. Otherwise codes 0 and 1 refresh without a load view.
        // For example, with currentTabPosition 1 the tab with code 0 refreshes and codes 2 to 4 do
        // nothing.
        if (mOrderStatus == currentTabPosition){
            return;
        }
        switch (mOrderStatus){
            case 0:
            case 1:
                getShopOrderList(true,false,false);
                break;
            case 2:
                break;

            case 3:
                break;

            case 4:
                break;
        }
    }


    public void handleGiveUpOrder(int currentTabPosition) {
        // Same rule as handleGrabOrder: only codes 0 and 1 refresh, and never the tab at
        // currentTabPosition.
        if (mOrderStatus == currentTabPosition){
            return;
        }
        switch (mOrderStatus){
            case 0:
            case 1:
                getShopOrderList(true,false,false);
                break;
            case 2:
                break;

            case 3:
                break;

            case 4:
                break;
        }
    }

    public void handlePickOrder(int currentTabPosition) {
        // Codes 0, 2 and 3 refresh silently, codes 1 and 4 stay as they are, and the tab at
        // currentTabPosition is skipped.
        if (mOrderStatus == currentTabPosition){
            return;
        }
        switch (mOrderStatus){
            case 0:
            case 2:
                getShopOrderList(true,false,false);
                break;

            case 3:
                getShopOrderList(true,false,false);
                break;

            case 1:
            case 4:
                break;
        }
    }

    public void handleFinish(int currentTabPosition) {
        // Codes 0, 3 and 4 refresh silently, codes 1 and 2 stay as they are, and the tab at
        // currentTabPosition is skipped.
        if (mOrderStatus == currentTabPosition){
            return;
        }
        switch (mOrderStatus){
            case 0:
            case 3:
                getShopOrderList(true,false,false);
                break;

            case 1:
            case 2:
                break;

            case 4:
                getShopOrderList(true,false,false);
                break;
        }
    }

    public void handleOrderBack(int currentTabPosition) {
        // Unlike the other handlers, currentTabPosition is ignored here, so codes 0 and 3 refresh
        // even when they are the current tab.
        switch (mOrderStatus){
            case 0:
                getShopOrderList(true,false,false);
                break;
            case 1:
                break;
            case 2:
                break;

            case 3:
                getShopOrderList(true,false,false);
                break;

            case 4:
                break;
        }
    }


    @Override
    public void clear() {
        // Delegates to the model to cancel pending requests; the view is not notified.
        mModel.cancelRequest();
    }

    /**
     * 立即完成
     */
    public void handleConfirmFinish(long orderId) {
        // Both prices are sent as 0, and a null bean on success is ignored.
        mModel.confirmBalance(orderId,0,0, new HttpSubscriber<OrderBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();

            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(OrderBean bean) {
                if (bean == null){
                    return;
                }
                mView.handleConfirmSuccess(mOrderStatus,bean);
            }

            @Override
            public void onResponseError(String error_msg, String error_code) {
                mView.showErrorToast(error_code,error_msg);
                if (error_code.equals("000003")){
                    mView.startToLogin();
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

    public void checkOrderNum(String orderNum, OrderBean bean) {
        // bean must not be null, because its order id is read before the request is built.
        mModel.checkOrderCardSn(bean.getOrderId(), orderNum, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean emptyResponseBean) {
                // Price type 1 leads on to the confirm-balance screen with this order, and any
                // other type reports a finished check. Each branch closes the load view itself
                // because onPostExecute is empty.
                if (1 == bean.getServicePriceType()){
                    mView.finishLoadView();
                    mView.startConfirmBalance(bean,mOrderStatus);
                }else {
                    mView.finishLoadView();
                    mView.handleCheckNumSuccess(mOrderStatus);
                }
            }

            @Override
            public void onResponseError(String error_msg, String error_code) {
                mView.finishLoadView();
                // Code 888888 shows the message through showOrderNumErrorMsg rather than as a
                // toast. The load view is closed first on every error path.
                if (error_code.equals("000003")){
                    mView.startToLogin();
                }else if (error_code.equals("888888")){
                    mView.showOrderNumErrorMsg(error_msg);
                }else {
                    mView.showErrorToast(error_code,error_msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
                mView.finishLoadView();
            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    public void requestCall(String phone) {
        // The toast appears before the request and regardless of its result; success only writes a
        // log line.
        mView.showToast("正在拨打电话，请注意接听平台来电....");
        mModel.callPhone(phone, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onNetworkUnavailable() {
                // Lack of network is reported here with showNetworkError, not
                // showNetworkUnAvailable.
                mView.showNetworkError();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean bean) {
                Logger.d("request_call_success");
            }

            @Override
            public void onResponseError(String error_msg, String error_code) {
                if (error_code.equals("000003")){
                    mView.startToLogin();
                }else {
                    mView.showErrorToast(error_code,error_msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {

            }
        });
    }

    public void handleContactUser(final OrderBean orderBean) {
        // Contact starts only inside the JPush login callback. A failed login does nothing, and a
        // userId of 0 or less skips the contact. For example, userId 42 gives the account
        // JPUSH_USER_ACCOUNT_PREFIX + "42".
        JpushLoginManager.getInstance().login(new JpushLoginSuccessListener() {
            @Override
            public void loginSuccess() {
                if (orderBean.getUserId() > 0) {
                    String account = HttpConstant.JPUSH_USER_ACCOUNT_PREFIX + orderBean.getUserId();
                    mView.handleContactUser(HttpConstant.JPUSH_USER_APPKEY, account);
                }
            }

            @Override
            public void fail(int code, String message) {
            }
        });
    }
    public void handleCallPhone(OrderBean orderBean) {
        // Null orders and numbers rejected by StringUtil.isNull are ignored. The number goes to
        // the view's handleCall, unlike requestCall, which sends it to the server.
        if (orderBean != null && !StringUtil.isNull(orderBean.getContactTel())){
            mView.handleCall(orderBean.getContactTel());
        }
    }
}
