/*
 * Card widget for one certification item that inflates its own layout and shows a name and an icon
 * taken from XML attributes. Through setStatus it switches between an incomplete look and two
 * completed looks. Attributes must be read before the layout is filled in, so each
 * attribute-taking constructor calls initTypedArray before initView. A status is applied only when
 * setStatus is called; until then the child views keep the visibility the inflated layout gives
 * them.
 */
package com.garvavan.merchant.module.certified.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavan.merchant.R;

public class CertifiedItemCardView extends CardView {
    public static final int STATUS_UN_COMPLETE = 0;
    public static final int STATUS_COMPLETE = 1;
    public static final int STATUS_CAN_NOT_CHANGE = 2;

    private int mCurrentStatus;

    private ImageView mCompleteImg;
    private TextView mToCompleteTxt;
    private String mItemName;
    private int mItemImgRes;

    /**
     * No attributes are read here, so the name stays null and the image resource field keeps its
     * default of 0.
     */
    public CertifiedItemCardView(Context context) {
        super(context);
        initView(context);
    }

    public CertifiedItemCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);
        initView(context);
    }

    public CertifiedItemCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);
        initView(context);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CertifiedItemCardView);
        if (null == array) {
            return;
        }

        // styleable index 1: item name, index 0: item icon resource
        mItemName = array.getString(1);
        // A value of -1 means no icon was given, and initView then leaves the icon view alone.
        mItemImgRes = array.getResourceId(0, -1);
        array.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cardview_certified_item, this, true);
        TextView textView = (TextView) findViewById(R.id.item_name_txt);
        ImageView icoImg = (ImageView) findViewById(R.id.item_img);
        mToCompleteTxt = (TextView) findViewById(R.id.item_to_complete_txt);
        mCompleteImg = (ImageView) findViewById(R.id.item_complete_img);
        textView.setText(mItemName);
        if (-1 != mItemImgRes) {
            icoImg.setImageResource(mItemImgRes);
        }
    }

    private void handleStatusChange() {
        switch (mCurrentStatus) {
            case STATUS_COMPLETE:
                mCompleteImg.setVisibility(View.VISIBLE);
                mToCompleteTxt.setVisibility(View.GONE);
                setEnabled(true);
                break;
            case STATUS_CAN_NOT_CHANGE:
                mCompleteImg.setVisibility(View.VISIBLE);
                mToCompleteTxt.setVisibility(View.GONE);
                setEnabled(false);
                break;
            // Any value other than STATUS_COMPLETE or STATUS_CAN_NOT_CHANGE, such as 0 or an
            // unknown 7, falls through to here and shows the to-complete text.
            default:
                mCompleteImg.setVisibility(View.GONE);
                mToCompleteTxt.setVisibility(View.VISIBLE);
                setEnabled(true);
                break;
        }
    }

    public void setStatus(int status) {
        mCurrentStatus = status;
        handleStatusChange();
    }

    public boolean isComplete() {
        // Only status 1 counts: after setStatus(STATUS_CAN_NOT_CHANGE) the card shows the
        // completed mark, yet this still returns false.
        return mCurrentStatus == STATUS_COMPLETE;
    }
}
