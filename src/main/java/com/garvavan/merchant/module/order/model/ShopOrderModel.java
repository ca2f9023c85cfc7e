/*
 * Wraps the shop order network requests and a set of cached order lists. Each request method
 * builds a request bean, sends it with shared headers, turns the response into a payload through
 * HttpRxFun, runs the work on IO schedulers and delivers the result to the given subscriber on the
 * main thread. The returned disposable is stored in one field per request type, and cancelRequest
 * disposes whichever of these are still live. The save and get pairs store and load order lists
 * under five fixed keys using a memory-only cache option, and clearShopOrderFromLocal deletes all
 * five. callPhone goes through a Retrofit instance for a separate base URL; every other request
 * uses the default instance.
 */
package com.garvavan.merchant.module.order.model;

import com.garvavan.cachelib.CacheManager;
import com.garvavan.cachelib.CacheOption;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.module.order.model.requestbean.CallPhoneReqBean;
import com.garvavan.merchant.module.order.model.requestbean.CheckOrderNumReqBean;
import com.garvavan.merchant.module.order.model.requestbean.ConfirmBalanceReqBean;
import com.garvavan.merchant.module.order.model.requestbean.OrderGrabPickReqBean;
import com.garvavan.merchant.module.order.model.requestbean.OrderListReqBean;
import com.garvavan.merchant.module.order.model.responsebean.OrderBean;
import com.garvavan.merchant.module.order.model.responsebean.OrderListBean;
import com.garvavan.merchant.module.order.model.service.OrderService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * Description: 店铺订单
 */

public class ShopOrderModel {
    /**
     * 确认接单
     */
    public static final String GRAB_OR_PICK_CONFIRM = "1";
    /**
     * 取消接单
     */
    public static final String GRAB_OR_PICK_CANCEL = "0";
    /**
     * One key per order list; each save method, its matching get method and
     * clearShopOrderFromLocal must all use the same key.
     */
    private final static String CACHE_KEY_SHOP_ORDER_ALL = "cache_key_shop_order_all";
    private final static String CACHE_KEY_SHOP_ORDER_TO_GRAB = "cache_key_shop_order_to_grab";
    private final static String CACHE_KEY_SHOP_ORDER_TO_PICK = "cache_key_shop_order_to_pick";
    private final static String CACHE_KEY_SHOP_ORDER_TO_COMPLETE = "cache_key_shop_order_to_complete";
    private final static String CACHE_KEY_SHOP_ORDER_FINISH = "cache_key_shop_order_to_finish";
    /**
     * Built on the default Retrofit instance and used by every request except callPhone.
     */
    private OrderService mOrderService;
    /**
     * Built on the Retrofit instance for HTTP_MERCHANT_URL and used only by callPhone.
     */
    private OrderService mCallPhoneService;
    /**
     * Each field keeps only the latest subscription of its request type; calling the same method
     * again overwrites it, so cancelRequest can dispose only the most recent one.
     */
    private DisposableObserver mOrderListSubscription;
    private DisposableObserver mGrabOrPickSubscription;
    private DisposableObserver mConfirmBalanceSubscription;
    private DisposableObserver mCheckCardSnSubscription;
    private DisposableObserver mCallPhoneSubscription;
    /**
     * Every save uses this option, which keeps the lists in memory, never on disk, with the memory
     * time of 5000 passed to CacheOption.
     */
    private CacheOption mOption;

    public ShopOrderModel() {
        mOrderService = RetrofitManager.getInstance().getDefaultRetrofit().create(OrderService.class);
        mCallPhoneService = RetrofitManager.getInstance().getSpecialUrlRetrofit(HttpConstant.HTTP_MERCHANT_URL).create(OrderService.class);
        mOption = new CacheOption.Builder().cacheDisk(false).cacheMemory(true).cacheMemoryTime(5000).build();
    }

    /**
     * 获取商户订单列表
     *
     * @param shopId     店铺id
     * @param pageNo 第几页
     * @param subscriber HttpSubscriber
     */
    public void getMerchantOrderList(long shopId, String pageNo, HttpSubscriber<OrderListBean> subscriber) {
        // HttpRxFun maps the raw response to a stream of OrderListBean; applyIoSchedulers moves
        // the work to IO threads and observeOn returns results to the main thread. subscribeWith
        // returns the subscriber it was given, so the stored field is the same object that
        // cancelRequest later disposes.
        mOrderListSubscription = mOrderService.getMerchantOrderList(RetrofitManager.getInstance().createHeaders()
                , new OrderListReqBean(shopId, pageNo))
                .flatMap(new HttpRxFun<OrderListBean>())
                .compose(RxComposer.<OrderListBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 接单或者取消接单
     *
     * @param orderId    订单id
     * @param isConfirm  是否确定
     * @param subscriber HttpSubscriber
     */
    public void grabOrPickShopOrder(long orderId, String isConfirm, HttpSubscriber<OrderBean> subscriber) {
        // isConfirm is sent as given and is meant to be GRAB_OR_PICK_CONFIRM ("1") or
        // GRAB_OR_PICK_CANCEL ("0"); the subscriber receives the resulting OrderBean.
        mGrabOrPickSubscription = mOrderService.grabOrPickShopOrder(RetrofitManager.getInstance().createHeaders()
                , new OrderGrabPickReqBean(orderId, isConfirm))
                .flatMap(new HttpRxFun<OrderBean>())
                .compose(RxComposer.<OrderBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 确认订单余额支付
     *
     * @param orderId    订单id
     * @param shopId     店铺id
     * @param purchaseId 附近购买id
     * @param subscriber HttpSubscriber
     */
    public void confirmBalance(long orderId, long shopId, long purchaseId, HttpSubscriber<OrderBean> subscriber) {
        // All three ids travel in a single request bean, and the reply is delivered as an
        // OrderBean.
        mConfirmBalanceSubscription = mOrderService.confirmBalance(RetrofitManager.getInstance().createHeaders()
                , new ConfirmBalanceReqBean(orderId, shopId, purchaseId))
                .flatMap(new HttpRxFun<OrderBean>())
                .compose(RxComposer.<OrderBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 验证抽奖码是否正确
     *
     * @param orderId    订单id
     * @param orderNum   订单抽奖码
     * @param subscriber HttpSubscriber
     */
    public void checkOrderCardSn(long orderId, String orderNum, HttpSubscriber<EmptyResponseBean> subscriber) {
        // CheckOrderNumReqBean takes the order number first and the id second, the reverse of this
        // method's parameters. The reply carries no payload, so success is reported only through
        // the subscriber.
        mCheckCardSnSubscription = mOrderService.checkOrderCardSn(RetrofitManager.getInstance().createHeaders()
                , new CheckOrderNumReqBean(orderNum, orderId))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 调用服务器触发电话给用户
     *
     * @param bookId     订单id
     * @param subscriber HttpSubscriber
     */
    public void callPhone(String bookId, HttpSubscriber<EmptyResponseBean> subscriber) {
        // The only request that uses mCallPhoneService; bookId is sent as a string inside
        // CallPhoneReqBean.
        mCallPhoneSubscription = mCallPhoneService.callPhone(RetrofitManager.getInstance().createHeaders()
                , new CallPhoneReqBean(bookId))
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.<EmptyResponseBean>applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 保存所有的商铺订单到本地
     *
     * @param list List
     */
    public void saveAllOrderToLocal(ArrayList<OrderBean> list) {
        // Stores the list under its key with mOption; the other four save methods follow the same
        // pattern, each with its own key.
        CacheManager.getInstance().saveSerializable(CACHE_KEY_SHOP_ORDER_ALL, list, mOption);
    }

    /**
     * 获取所有的商铺订单
     *
     * @return List
     */
    public ArrayList<OrderBean> getAllShopOrderFromLocal() {
        // Returns whatever loadSerializable gives back, cast to ArrayList, so a null from the
        // cache comes back as null. The element type is not checked at this point.
        return (ArrayList<OrderBean>) CacheManager.getInstance().loadSerializable(CACHE_KEY_SHOP_ORDER_ALL);
    }

    /**
     * 保存待抢单订单数据到本地
     *
     * @param list 保存待抢单订单数据
     */
    public void saveToGrabShopOrderToLocal(ArrayList<OrderBean> list) {
        CacheManager.getInstance().saveSerializable(CACHE_KEY_SHOP_ORDER_TO_GRAB, list, mOption);
    }

    /**
     * 获取本地的待抢单订单数据
     *
     * @return 待抢单订单数据
     */
    public ArrayList<OrderBean> getToGrabShopOrderFromLocal() {
        return (ArrayList<OrderBean>) CacheManager.getInstance().loadSerializable(CACHE_KEY_SHOP_ORDER_TO_GRAB);
    }

    /**
     * 保存待拣货订单数据到本地
     *
     * @param list 待拣货订单数据
     */
    public void saveToPickShopOrderToLocal(ArrayList<OrderBean> list) {
        CacheManager.getInstance().saveSerializable(CACHE_KEY_SHOP_ORDER_TO_PICK, list, mOption);
    }

    /**
     * 获取本地的待拣货订单数据
     *
     * @return 待拣货订单数据
     */
    public ArrayList<OrderBean> getToPickShopOrderFromLocal() {
        return (ArrayList<OrderBean>) CacheManager.getInstance().loadSerializable(CACHE_KEY_SHOP_ORDER_TO_PICK);
    }

    /**
     * 保存待完成订单数据到本地
     *
     * @param list 待完成订单数据
     */
    public void saveToCompleteShopOrderToLocal(ArrayList<OrderBean> list) {
        CacheManager.getInstance().saveSerializable(CACHE_KEY_SHOP_ORDER_TO_COMPLETE, list, mOption);
    }

    /**
     * 获取本地的待完成订单数据
     *
     * @return 待完成订单数据
     */
    public ArrayList<OrderBean> getToCompleteShopOrderFromLocal() {
        return (ArrayList<OrderBean>) CacheManager.getInstance().loadSerializable(CACHE_KEY_SHOP_ORDER_TO_COMPLETE);
    }

    /**
     * 保存已完成订单数据到本地
     *
     * @param list 已完成订单数据
     */
    public void saveFinishShopOrderToLocal(ArrayList<OrderBean> list) {
        CacheManager.getInstance().saveSerializable(CACHE_KEY_SHOP_ORDER_FINISH, list, mOption);
    }

    /**
     * @return 已完成订单数据
     */
    public ArrayList<OrderBean> getFinishShopOrderFromLocal() {
        return (ArrayList<OrderBean>) CacheManager.getInstance().loadSerializable(CACHE_KEY_SHOP_ORDER_FINISH);
    }

    /**
     * 清除所有的店铺订单数据
     */
    public void clearShopOrderFromLocal() {
        // Removes all five lists, including the combined list of all orders, so each get method
        // afterwards returns whatever loadSerializable yields for a missing key.
        CacheManager.getInstance().delete(CACHE_KEY_SHOP_ORDER_ALL);
        CacheManager.getInstance().delete(CACHE_KEY_SHOP_ORDER_TO_GRAB);
        CacheManager.getInstance().delete(CACHE_KEY_SHOP_ORDER_TO_PICK);
        CacheManager.getInstance().delete(CACHE_KEY_SHOP_ORDER_TO_COMPLETE);
        CacheManager.getInstance().delete(CACHE_KEY_SHOP_ORDER_FINISH);
    }

    /**
     * 取消发起的网络请求
     */
    public void cancelRequest() {
        // Each check skips a request that was never made (null) or one already disposed; dispose
        // stops any further delivery to that subscriber.
        if (null != mOrderListSubscription && !mOrderListSubscription.isDisposed()) {
            mOrderListSubscription.dispose();
        }

        if (null != mGrabOrPickSubscription && !mGrabOrPickSubscription.isDisposed()) {
            mGrabOrPickSubscription.dispose();
        }

        if (null != mConfirmBalanceSubscription && !mConfirmBalanceSubscription.isDisposed()) {
            mConfirmBalanceSubscription.dispose();
        }

        if (null != mCheckCardSnSubscription && !mCheckCardSnSubscription.isDisposed()) {
            mCheckCardSnSubscription.dispose();
        }

        if (null != mCallPhoneSubscription && !mCallPhoneSubscription.isDisposed()) {
            mCallPhoneSubscription.dispose();
        }
    }
}
