/*
 * Shows download progress for an app update in a non-cancellable dialog that is 72 percent of the
 * screen wide. The constructor styles the window before initDialogView inflates the layout, looks
 * up the progress bar, label and cancel text, and stores the VersionBean. Callers push progress
 * through setProgress, which moves the bar and writes a percentage label computed against
 * maxProgress. If the total is not 100, setMaxProgress should be called first. Tapping cancel only
 * reports the update's force flag to the listener; the dialog does not dismiss itself.
 */
package com.garvavan.merchant.module.main.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.main.model.bean.VersionBean;

import java.text.NumberFormat;

/**
 * download progress bar
 */

public class VersionDownloadDialog extends Dialog {
    private Context mContext;
    private DisplayMetrics mDisplayMetrics;
    private VersionBean mVersionInfoBean;
    private TextView mCancelTxt;
    private TextView mContentTxt;
    private ProgressBar mProgressBar;
    private float mScale;
    /**
     * Default of 100; setMaxProgress keeps this field and the bar's maximum in step so the label
     * and the bar agree.
     */
    private int maxProgress = 100;
    private OnDownloadCancelListener mCancelListener;

    public VersionDownloadDialog(@NonNull Context context,VersionBean versionInfo){
        super(context);
        setDialogTheme();
        initDialogView(context,versionInfo);
    }

    public interface OnDownloadCancelListener{
        void onDownloadCancel(boolean forceUpdate);
    }

    public void setCancelListener(OnDownloadCancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    private void initDialogView(Context context,VersionBean versionBean){
        mContext = context;
        mVersionInfoBean = versionBean;
        mScale = 0.72f;
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        setContentView(R.layout.layout_download_progressbar_dialog);
        // Neither the back key nor outside taps close the dialog; only the caller can dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mProgressBar = (ProgressBar) findViewById(R.id.download_progress);
        mCancelTxt = (TextView) findViewById(R.id.download_cancel_txt);
        mContentTxt = (TextView) findViewById(R.id.normal_content);
        mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null){
                    // Passes the force flag so the listener can treat forced and optional updates
                    // differently; nothing here dismisses the dialog.
                    mCancelListener.onDownloadCancel(mVersionInfoBean.isForceUpdate());
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindowAnim);
        }
    }

    /**
     * set progress
     * @param value progress
     */
    public void setProgress(int value){
        mProgressBar.setProgress(value);
        // For example, value 45 with maxProgress 100 becomes 0.45 and is shown as 45% in the
        // default locale's percent format.
        mContentTxt.setText(getLabelText(value, maxProgress).toString());
    }

    public void setMaxProgress(int maxProgress){
        this.maxProgress = maxProgress;
        mProgressBar.setMax(maxProgress);
    }

    /**
     * Float parameters keep the ratio from being truncated by integer division; a max of 0 gives a
     * non-finite ratio.
     */
    private CharSequence getLabelText(float value, float max){
        return NumberFormat.getPercentInstance().format(value / max);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // On a 1080-pixel-wide screen this gives 1080 * 0.72 = 777.6, truncated to 777 pixels.
            params.width = (int) (mDisplayMetrics.widthPixels * mScale);
            window.setAttributes(params);
        }
    }

    private void setDialogTheme(){
        Window window = getWindow();
        if (window != null) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
