/*
 * Draws one label-and-value row by inflating a fixed layout into this LinearLayout. Every
 * constructor ends in init, which reads two string attributes from XML, inflates the child views
 * and shows only the strings that are not empty. Where a string is empty, the layout file's own
 * text stays. The setRightText overloads replace the value text at runtime.
 */
package com.garvavan.merchant.module.merchant.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.merchant.R;

/**
 * 商家个人信息中各个条目中显示一个名称和内容的layout
 */
public class MerchantDetailItemLayout extends LinearLayout {
    private String mNameTip;
    private String mName;
    private TextView mLeftTextView;
    private TextView mRightTextView;

    public MerchantDetailItemLayout(Context context) {
        // The constructors chain from one to two to three arguments with style attribute 0, so
        // init runs exactly once.
        this(context,null);
    }

    public MerchantDetailItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MerchantDetailItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @RequiresApi(api=Build.VERSION_CODES.LOLLIPOP)
    public MerchantDetailItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        //获取属性
        TypedArray attributes=context.obtainStyledAttributes(attrs, R.styleable.MerchantDetailItemLayout);
        if(attributes==null){
            return;
        }
        // Indexes 0 and 1 follow the order of the attributes in the MerchantDetailItemLayout
        // styleable, so reordering them there would swap label and value.
        mNameTip=attributes.getString(0);
        mName=attributes.getString(1);
        // Recycled once both strings are read; the TypedArray must not be used after this call.
        attributes.recycle();

        //初始化布局
        LayoutInflater.from(context).inflate(R.layout.layout_merchant_detail_item,this,true);
        mLeftTextView= (TextView) findViewById(R.id.name_tip_txt);
        mRightTextView= (TextView) findViewById(R.id.name_txt);

        if(!TextUtils.isEmpty(mNameTip)){
            mLeftTextView.setText(mNameTip);
        }

        if(!TextUtils.isEmpty(mName)){
            mRightTextView.setText(mName);
        }
    }

    /**
     * 设置显示文本
     * @param str
     */
    public void setRightText(String str) {
        // A null or empty string is ignored, so the previous text stays instead of being cleared.
        if(!TextUtils.isEmpty(str)){
            mRightTextView.setText(str);
        }
    }

    /**
     * 设置文本
     * @param resId
     */
    public void setRightText(int resId) {
        // resId must be a valid string resource, and this overload does no emptiness check.
        mRightTextView.setText(resId);
    }
}
