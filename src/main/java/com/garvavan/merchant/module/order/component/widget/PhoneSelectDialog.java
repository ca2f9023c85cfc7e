/*
 * Bottom sheet with up to two call rows, one for the mobile number and one for the business
 * number, plus a cancel row. setPhone picks which rows and divider are visible based on which of
 * the two numbers are non-empty; a tap on a row reports the matching number to the listener, and
 * every tap on a registered view then closes the dialog. setPhone uses views bound in the
 * constructor, and setPhone and setSelectListener should both be called before the dialog is
 * shown.
 */
package com.garvavan.merchant.module.order.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;

/**
 * Description: 电话联系窗口
 */

public class PhoneSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives the number that the tapped row stands for, as chosen in onClick.
     */
    public interface OnPhoneSelectListener {
        /**
         * 电话拨打选中
         * @param phone 选中电话号码
         */
        void onPhoneSelected(String phone);
    }

    private Context mContext;

    /**
     * Stored by setPhone for onClick; either one may be null or empty, which StringUtil.isNull
     * checks.
     */
    private String mPhone;
    private String mBusinessPhone;

    // 手机号码
    private TextView mPhoneTxt;
    // 电话号码
    private TextView mTelephoneTxt;
    // 分隔线
    private View mLineView;

    private OnPhoneSelectListener mSelectListener;

    /**
     * 设置手机号
     * @param phone 手机号
     * @param businessPhone 商家号码
     */
    public void setPhone(String phone, String businessPhone) {
        mPhone = phone;
        mBusinessPhone = businessPhone;
        // Both numbers present: both rows and the divider show; in onClick the first row reports
        // the business number and the second row reports the mobile number.
        if (!StringUtil.isNull(phone) && !StringUtil.isNull(businessPhone)) {
            mPhoneTxt.setText(R.string.publish_service_contact_phone1);
            mTelephoneTxt.setText(R.string.publish_service_contact_phone2);
            mTelephoneTxt.setVisibility(View.VISIBLE);
            mPhoneTxt.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
        } else {
            // Fewer than two numbers: the second row and the divider are hidden, and the first row
            // shows only if one number is present, in which case onClick reports that number.
            mTelephoneTxt.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
            if (StringUtil.isNull(phone) && StringUtil.isNull(businessPhone)) {
                mPhoneTxt.setVisibility(View.GONE);
            } else {
                mPhoneTxt.setText(R.string.publish_service_contact_phone1);
                mPhoneTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    public PhoneSelectDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // setDialogTheme requests FEATURE_NO_TITLE, which has to happen before setContentView in
        // initView.
        setDialogTheme();
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_phone_select);
        mPhoneTxt = (TextView)findViewById(R.id.phone_txt);
        mTelephoneTxt = (TextView)findViewById(R.id.telephone_txt);
        mLineView = findViewById(R.id.phone_view);
        TextView cancelTxt = (TextView)findViewById(R.id.cancel_txt);

        mPhoneTxt.setOnClickListener(this);
        mTelephoneTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            // Animation style used when the window enters and leaves.
            window.setWindowAnimations(R.style.dialogAnimBottomToTop);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_txt:
                if (null != mSelectListener) {
                    // The business number takes priority and the mobile number is the fallback;
                    // for example, a mobile number with an empty business number reports the
                    // mobile number.
                    String phone = StringUtil.isNull(mBusinessPhone) ? mPhone : mBusinessPhone;
                    mSelectListener.onPhoneSelected(phone);
                }
                break;
            case R.id.telephone_txt:
                if (null != mSelectListener) {
                   // This row is visible only when both numbers exist, and it always reports the
                   // mobile number.
                   mSelectListener.onPhoneSelected(mPhone);
                }
                break;
        }
        // Runs for every click, including cancel and rows tapped with no listener set.
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full display width; combined with the BOTTOM gravity set in setDialogTheme, this
            // makes the dialog sit across the bottom of the screen.
            layoutParams.width = display.getWidth(); //设置宽度
            window.setAttributes(layoutParams);
        }
    }

    private void setDialogTheme() {
        Window window = getWindow();
        if (window != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setSelectListener(OnPhoneSelectListener selectListener) {
        mSelectListener = selectListener;
    }
}
