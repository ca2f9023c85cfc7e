/*
 * Row widget for one certification item that repeats CertifiedItemCardView's status logic on a
 * RelativeLayout, adding a check drawable and a background colour for each status. Every
 * constructor keeps the context for the colour lookup. The constructors that take attributes read
 * the name and icon before inflating, because initView uses them. Nothing is shown for any status
 * until setStatus runs handleStatusChange.
 */
package com.garvavan.merchant.module.certified.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavan.merchant.R;

public class CertifiedItemLayout extends RelativeLayout {
    public static final int STATUS_UN_COMPLETE = 0;
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_CAN_NOT_CHANGE = 2;

    /**
     * Kept so that handleStatusChange can resolve the colour resource for the locked state.
     */
    private Context mContext;
    private int mCurrentStatus;

    private ImageView mStatusImg;
    private TextView mStatusTxt;
    private String mItemName;
    private int mItemImgRes;

    public CertifiedItemLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public CertifiedItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initTypedArray(context, attrs);
        initView(context);
    }

    public CertifiedItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, so this constructor can be used
     * only on Lollipop or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CertifiedItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initTypedArray(context, attrs);
        initView(context);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CertifiedItemLayout);
        if (null == array) {
            return;
        }

        // styleable index 1: item text, index 0: item icon resource
        mItemName = array.getString(1);
        // Without an icon attribute, the -1 default makes initView skip the image call.
        mItemImgRes = array.getResourceId(0, -1);
        array.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_certified_item, this, true);
        TextView textView = (TextView) findViewById(R.id.item_txt);
        ImageView icoImg = (ImageView) findViewById(R.id.item_img);
        mStatusTxt = (TextView) findViewById(R.id.item_status_txt);
        mStatusImg = (ImageView) findViewById(R.id.item_status_img);
        textView.setText(mItemName);
        if (-1 != mItemImgRes) {
            icoImg.setImageResource(mItemImgRes);
        }
    }

    private void handleStatusChange() {
        switch (mCurrentStatus) {
            case STATUS_COMPLETE:
                mStatusImg.setVisibility(View.VISIBLE);
                // Both completed states set the same check drawable; the default case hides the
                // image but leaves its last drawable in place.
                mStatusImg.setImageResource(R.drawable.ico_yes);
                mStatusTxt.setVisibility(View.GONE);
                setEnabled(true);
                setBackgroundColor(Color.WHITE);
                break;
            case STATUS_CAN_NOT_CHANGE:
                mStatusImg.setVisibility(View.VISIBLE);
                mStatusImg.setImageResource(R.drawable.ico_yes);
                mStatusTxt.setVisibility(View.GONE);
                setEnabled(false);
                // Only the locked state gets the tinted background and is disabled. The other two
                // states reset the background to white, so moving from status 2 back to 0 restores
                // the plain look.
                setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F9FCFF));
                break;
            // Every other value, including 0 and unknown numbers, gets the incomplete look with
            // the status text shown.
            default:
                mStatusImg.setVisibility(View.GONE);
                mStatusTxt.setVisibility(View.VISIBLE);
                setEnabled(true);
                setBackgroundColor(Color.WHITE);
                break;
        }
    }

    public void setStatus(int status) {
        mCurrentStatus = status;
        handleStatusChange();
    }

    /**
     * Only status 1 counts: a row set to STATUS_CAN_NOT_CHANGE shows the check but reports false
     * here.
     */
    public boolean isComplete() {
        return mCurrentStatus == STATUS_COMPLETE;
    }
}
