/*
 * Shows a full-width, untitled dialog on a transparent, dimmed window that displays a rule text,
 * and the user can close it only with its confirm button. The constructor requests window features
 * before it inflates the layout, then wires the button. setContent fills the text, and showDialog
 * shows the dialog only for a live activity. The screen width is read once in the constructor and
 * applied when the window attaches.
 */
package com.garvavan.merchant.module.marketing.component.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;

/**
 * 查看活动规则的弹窗
 */

public class ActivityRuleDialog extends Dialog
{
    private DisplayMetrics mDisplayMetric;
    private TextView mContent;
    private TextView mButton;

    public ActivityRuleDialog(Context context)
    {
        super(context);
        mDisplayMetric = context.getResources().getDisplayMetrics();
        // Must run before setContentView, because requestWindowFeature throws once content has
        // been added to the window.
        setDialogTheme(context);
        setContentView(R.layout.layout_activity_rule);
        setCanceledOnTouchOutside(false);
        init(context);
    }

    /**
     * Left empty so the back key does not close the dialog; together with the outside-touch
     * setting, the confirm button is the user's only way out.
     */
    @Override
    public void onBackPressed() {
        //不让缺省值处理返回事件
    }

    private void init(Context context)
    {
        mContent = findViewById(R.id.update_content_txt);
        mButton = findViewById(R.id.confirm_txt);
        mButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    public void setContent(String content)
    {
        // Input that StringUtil.isNull flags is ignored, which leaves the previous text in place.
        if (!StringUtil.isNull(content))
        {
            mContent.setText(content);
        }
    }

    public void showDialog(Activity activity)
    {
        // Skips showing for a null, finishing or destroyed activity, because adding a dialog
        // window there can throw.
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
            // Sets the window width to the full screen width in pixels captured in the
            // constructor; for example, 1080 on a screen 1080 pixels wide.
            params.width = mDisplayMetric.widthPixels;
            window.setAttributes(params);
        }
    }
}
