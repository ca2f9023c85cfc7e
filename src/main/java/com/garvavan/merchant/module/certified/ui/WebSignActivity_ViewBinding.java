/*
 * Connects WebSignActivity's progress bar, web view and send-code image to views found in a view
 * tree. Clicks on the image are routed to handleSendCode through a debouncing listener. unbind
 * releases those references and the listener, and can succeed only once.
 */
package com.garvavan.merchant.module.certified.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.WoWebView;

public class WebSignActivity_ViewBinding implements Unbinder
{
    private WebSignActivity target;
    private View            sendCodeView;

    @UiThread
    public WebSignActivity_ViewBinding(WebSignActivity target)
    {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set first, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebSignActivity_ViewBinding(final WebSignActivity target, View source)
    {
        this.target = target;

        View view;
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_sign_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_sign_webview, "field 'mWebView'", WoWebView.class);
        // Found once as a plain View, so the same instance can be cast into the field and also
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.web_sign_send_code_img, "field 'mSendCodeImg' and method 'handleSendCode'");
        target.mSendCodeImg = Utils.castView(view, R.id.web_sign_send_code_img, "field 'mSendCodeImg'", ImageView.class);
        // Kept apart from the activity field so unbind can still detach the listener after it
        // nulls that field.
        sendCodeView = view;
        // The debouncing listener collapses rapid repeated taps, which would otherwise send
        // several code requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.handleSendCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WebSignActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProgressBar = null;
        target.mWebView = null;
        target.mSendCodeImg = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
    }
}
