/*
 * Lets the user pay for an order with Alipay or WeChat Pay and handles the result. onCreate gives
 * the order from the launching Intent to the presenter and registers a local receiver for WeChat
 * results. The presenter then calls back here to show the amount, mark the chosen method, start a
 * payment or report success. Alipay results return from a pool thread through mWeakHandler, and
 * WeChat results arrive as a "wxPayResult" broadcast; success on either path goes to
 * mPresenter.handlePaySuccess, and a failure shows a toast. handleWXPay needs isWXPayReady to have
 * run first, because that method sets mWXAppId and mWXApi.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.ThreadPoolUtil;
import com.garvavan.commonlib.utils.handler.WeakHandler;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.merchant.component.event.PaySuccessEvent;
import com.garvavan.merchant.module.merchant.component.event.VipOpenSuccessEvent;
import com.garvavan.merchant.module.merchant.model.responsebean.OrderBean;
import com.garvavan.merchant.module.merchant.model.responsebean.PayResult;
import com.garvavan.merchant.module.merchant.presenter.CashierPresenter;
import com.garvavan.merchant.module.merchant.view.ICashierView;
import com.garvavan.merchant.utils.DataUtils;
import com.garvavan.merchant.utils.MoneyUtil;

import java.util.Map;

public class CashierActivity extends AppBaseActivity<CashierPresenter, ICashierView> implements ICashierView {
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.amount_txt)
    TextView mAmountTxt;
    @BindView(R.id.alipay_choose_img)
    ImageView mAlipayChooseImg;
    @BindView(R.id.wechat_choose_img)
    ImageView mWechatChooseImg;

    //--微信支付相关--
    private String mWXAppId;
    /**
     * Created and registered in isWXPayReady and rebuilt on each WeChat click; it stays null until
     * that option has been tapped once.
     */
    private IWXAPI mWXApi;
    //本地广播，用于接收微信支付结果
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Built on the first back press and reused afterwards; only its content text is set again each
     * time.
     */
    private CommonDialog mBackDialog;

    //支付宝支付
    private WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Handles the result map that the runnable in handleAliPay posts with what 1, so the
            // status is processed away from the pool thread that ran payV2.
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by PayTask.payV2; PayResult reads the result
                    // text and the status code from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mPresenter.handlePaySuccess();
                    } else if(TextUtils.equals(resultStatus, "4000")){
                        showWarningNotice();
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        showWarningNotice();
                    }
                    Logger.d("PayActivity, alipay, resultInfo: " + resultInfo);
                    Logger.d("PayActivity, alipay, resultStatus: " + resultStatus);
                }
                    break;
            }
            // Returning false tells the handler the message was not fully consumed by this
            // callback.
            return false;
        }
    });

    //微信监听广播器
    private BroadcastReceiver mWXPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code comes from the "wxPayResult" local broadcast. 0, -1 and -2 are acted on,
            // and any other value is only logged.
            int payResultCode = intent.getIntExtra("wxPayResultCode", 0);
            //支付成功
            if(payResultCode == 0){
                //处理支付成功
                mPresenter.handlePaySuccess();
            } else if(payResultCode == -1){
                //支付失败
                showWarningNotice();
            } else if(payResultCode == -2){
                //支付取消
                showWarningNotice();
            }
            Logger.d("PayActivity, wxpay, payResultCode: " + payResultCode);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        initIntent();
        initView();

        //微信支付
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //注册广播过滤器
        IntentFilter intentFilter = new IntentFilter("wxPayResult");
        // The receiver calls into mPresenter, so it is removed again in onDestroy to keep it from
        // outliving the activity.
        mLocalBroadcastManager.registerReceiver(mWXPayReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering if onCreate never got as far as setting the manager.
        if(mLocalBroadcastManager != null){
            mLocalBroadcastManager.unregisterReceiver(mWXPayReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        //返回提示弹框
        showBackDialog();
    }

    @OnClick(R.id.alipay_layout)
    public void onAlipayClicked(View view) {
        // Passes "01" as the pay type for the Alipay row. The presenter answers through
        // handlePaySelectStyle.
        mPresenter.setPayType("01");
    }

    @OnClick(R.id.wechat_layout)
    public void onWechatClicked(View view) {
        // WeChat is selected only if the app check passes; otherwise the previous choice stays and
        // a toast explains why.
        if(isWXPayReady()) {
            mPresenter.setPayType("02");
        } else {
            showToast(R.string.cashier_not_install_wechat);
        }
    }

    @OnClick(R.id.confirm_pay_txt)
    public void onConfirmPayClicked(View view) {
        // The presenter picks handleAliPay or handleWXPay from the current pay type.
        mPresenter.handleToPay();
    }

    @Override
    public void showOrderInfo(int goodsType, long salePrice) {
        mTitleTxt.setText(R.string.cashier_banner_title);
        // goodsType is not used here. salePrice goes through MoneyUtil and is inserted into the
        // yuan-unit string.
        mAmountTxt.setText(this.getString(R.string.common_str_unit_yuan, MoneyUtil.formatMoneyNumber(salePrice)));
    }

    @Override
    public void handlePaySelectStyle(boolean isAliPay) {
        // The chosen method gets choice_s and the other gets choice, so exactly one row looks
        // selected.
        mAlipayChooseImg.setImageResource(isAliPay ? R.drawable.choice_s : R.drawable.choice);
        mWechatChooseImg.setImageResource(!isAliPay ? R.drawable.choice_s : R.drawable.choice);
    }

    @Override
    public void handleAliPay(String alipayInfo) {
        // An empty order string stops the flow before any background work starts.
        if(StringUtil.isNull(alipayInfo)){
            showToast(R.string.cashier_order_info_empty);
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(CashierActivity.this);
                // payV2 waits until the user leaves the Alipay flow, which is why this runs on a
                // ThreadPoolUtil thread and not the UI thread.
                Map<String, String> payResult = task.payV2(alipayInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = payResult;
                // what = 1 matches the only case that handleMessage acts on.
                mWeakHandler.sendMessage(msg);
            }
        };
        //必须异步调用
        ThreadPoolUtil.getInstance().execute(payRunnable);
    }

    @Override
    public void handleWXPay(String partnerId, String prepayId, String nonceStr, String sign, long payTime) {
        //发送微信支付
        PayReq request = new PayReq();
        request.appId = mWXAppId;
        request.partnerId = partnerId;
        request.prepayId= prepayId;
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr= nonceStr;
        // The numeric payTime is sent as its decimal string form.
        request.timeStamp= String.valueOf(payTime);
        request.sign= sign;
        // If checkArgs rejects the request, nothing is sent and the user sees no message.
        if(request.checkArgs()) {
            mWXApi.sendReq(request);
        }
    }

    @Override
    public void handlePaySuccess(final int goodsType) {
        // The loading view covers the 1000 ms delay and is closed inside the delayed runnable
        // before navigation.
        showLoadView();
        //支付成功延迟跳转到下一个页面
        this.handleEventDelay(new Runnable() {
            @Override
            public void run() {
                finishLoadView();
                //跳转到支付结果页面
                Intent paySuccess = new Intent(CashierActivity.this, PaySuccessActivity.class);
                startActivity(paySuccess);
                //通知支付成功
                RxBus.get().post(new PaySuccessEvent());
                //通知开通vip成功
                if(1 == goodsType) {
                    RxBus.get().post(new VipOpenSuccessEvent());
                }
                // Finishing here means Back from the result page does not return to the cashier.
                CashierActivity.this.finish();
            }
        }, 1000);
    }

    //初始化界面数据
    private void initIntent() {
        if(this.getIntent() != null){
            OrderBean orderBean = null;
            try {
                // A missing extra, or a failed cast caught below, leaves orderBean null, and null
                // is still passed to setOrderInfo.
                orderBean = (OrderBean) this.getIntent().getSerializableExtra("extra_order_info");
            } catch (Exception e) {
                Logger.d(" serializable fail is [ " + e.getMessage() + "]");
            }
            mPresenter.setOrderInfo(orderBean);
        }
    }

    //初始化视图
    private void initView() {
        //设置状态栏补位颜色
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        showTitle(R.string.cashier_title);
    }

    //显示警告提示
    private void showWarningNotice() {
        showToast(this.getString(R.string.cashier_pay_cancel));
    }

    //展示返回提示弹框
    private void showBackDialog(){
        if(mBackDialog == null) {
            // Both buttons dismiss the dialog. Only "give up" also finishes the activity.
            mBackDialog = DialogUtils.commonDialog(this)
                    .positiveText(R.string.cashier_continue_pay)
                    .negativeText(R.string.cashier_give_up_pay)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                            CashierActivity.this.finish();
                        }
                    }).build();
        }
        mBackDialog.setContentText(R.string.cashier_back_confirm);
        mBackDialog.showDialog(this);
    }

    //检查微信支付是否可用
    private boolean isWXPayReady() {
        // Reads the app id by the name "WEIXIN_APP_ID" through DataUtils on every call, then
        // creates a new IWXAPI for it.
        mWXAppId = DataUtils.getMetaDataByName(this, "WEIXIN_APP_ID");
        //微信支付
        mWXApi = WXAPIFactory.createWXAPI(this, mWXAppId);
        //判断是否安装微信应用
        if (!mWXApi.isWXAppInstalled()) {
            // Without WeChat installed, false is returned before any version check or
            // registration.
            return false;
        }
        //判断微信版本是否支持支付
        if ((mWXApi.getWXAppSupportAPI() < 570425345)) {
            // An installed WeChat that reports a lower supported API level than this constant is
            // also rejected.
            return false;
        }
        //将应用的appId注册到微信
        return mWXApi.registerApp(mWXAppId);
    }

    @Override
    protected Class<CashierPresenter> getPresenterClass() {
        // Together with getViewClass, tells AppBaseActivity which presenter and view interface
        // types to pair with this activity.
        return CashierPresenter.class;
    }

    @Override
    protected Class<ICashierView> getViewClass() {
        return ICashierView.class;
    }
}
