/*
 * Receives WeChat Pay results for the app and relays them inside the process. onCreate builds the
 * API with the app ID read from manifest meta-data and hands it the launching intent. The SDK then
 * calls onResp, which sends a local broadcast carrying the result code and closes the activity.
 */
package com.garvavan.merchant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.utils.DataUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Receivers register for this action and read the code under KEY_WX_PAY_RESULT_CODE;
	 * PAY_SUCCESS, PAY_FAILURE and PAY_CANCEL name its expected values.
	 */
	public static final String ACTION_WX_PAY_RESULT = "wxPayResult";
	public static final String KEY_WX_PAY_RESULT_CODE = "wxPayResultCode";
	/**
	 * meta-data中微信AppID的键名
	 */
	public static final String KEY_WX_APP_ID = "WEIXIN_APP_ID";
	/**
	 * 支付成功，返回的参数
	 */
	public static final int PAY_SUCCESS = 0;
	/**
	 * 支付失败，返回的参数
	 */
	public static final int PAY_FAILURE = -1;
	/**
	 * 支付取消，返回的参数
	 */
	public static final int PAY_CANCEL = -2;


    private IWXAPI mWXAPI;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mWXAPI = WXAPIFactory.createWXAPI(this, DataUtils.getMetaDataByName(this, KEY_WX_APP_ID));
        mWXAPI.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A running instance gets later results here, so these intents are dispatched too.
		mWXAPI.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp baseResp) {
		// Other response types are ignored and leave the activity open.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			//支付回调
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
			Intent intent = new Intent(ACTION_WX_PAY_RESULT);
			intent.putExtra(KEY_WX_PAY_RESULT_CODE, baseResp.errCode);
			Logger.d("WXPayEntryActivity, onResp baseResp.errCode == " + baseResp.errCode);
			broadcastManager.sendBroadcast(intent);
			finish();
		}
	}
}
