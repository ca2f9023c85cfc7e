/*
 * Shows a full-width, untitled dialog on a transparent, dimmed window that lists conflicting
 * service titles, one inflated row per ServiceBean, with a button that dismisses it. The
 * constructor sets the window features, inflates the layout and wires the button. setContent
 * rebuilds the rows, and showDialog shows the dialog only for a live activity. Unlike the rule
 * dialog, it keeps the default back-key behaviour. The constructor's context is kept for inflating
 * rows, and the screen width read there is applied when the window attaches.
 */
package com.garvavan.merchant.module.marketing.component.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.service.model.responsebean.ServiceBean;

import java.util.List;

/**
 * 优惠活动冲突的弹窗
 */

public class DiscountConflictDialog extends Dialog
{
    private DisplayMetrics mDisplayMetric;
    private LinearLayout mContentLayout;
    /**
     * Kept from the constructor so that setContent can inflate row views later.
     */
    private Context mContext;

    public DiscountConflictDialog(Context context)
    {
        super(context);
        mDisplayMetric = context.getResources().getDisplayMetrics();
        // Runs before setContentView, since window features must be requested before any content
        // is added.
        setDialogTheme(context);
        setContentView(R.layout.layout_discount_service_conflict);
        setCanceledOnTouchOutside(false);
        init(context);
    }

    private void init(Context context)
    {
        mContext = context;
        mContentLayout = findViewById(R.id.conflict_content_layout);
        TextView knowBtn = findViewById(R.id.conflict_know_txt);
        knowBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    public void setContent(List<ServiceBean> serviceList)
    {
        // Cleared first so that repeated calls replace the rows instead of appending to them; a
        // null or empty list therefore leaves the list blank.
        mContentLayout.removeAllViews();
        if (null == serviceList || serviceList.isEmpty())
        {
            return;
        }
        for (ServiceBean bean : serviceList)
        {
            // The row is cast to TextView, so item_service_conflict must have a TextView as its
            // root. With a null parent, the root's layout params are dropped and addView applies
            // the container's defaults.
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_service_conflict, null);
            tv.setText(bean.getServiceTitle());
            mContentLayout.addView(tv);
        }
    }

    public void showDialog(Activity activity)
    {
        // Shows the dialog only for a non-null activity that is neither finishing nor destroyed.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
        {
            show();
        }
    }

    private void setDialogTheme(Context context)
    {
        Window window = this.getWindow();
        if (null != window)
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        if (null != window)
        {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width becomes the full screen width in pixels captured in the constructor.
            params.width = mDisplayMetric.widthPixels;
            window.setAttributes(params);
        }
    }
}
