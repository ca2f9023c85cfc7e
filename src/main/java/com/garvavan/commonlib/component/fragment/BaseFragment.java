/*
 * Base fragment that pairs itself with a presenter: onCreate builds the presenter by reflection
 * from the two classes a subclass returns, and onDestroyView clears it and drops pending delayed
 * runnables. Most helpers check isAdded() and a non-null host activity first, so calls made after
 * detachment are ignored rather than crashing. Toast helpers also skip while the fragment is
 * hidden. Delayed work goes through a lazily created WeakHandler that onDestroyView empties.
 */
package com.garvavan.commonlib.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garvavan.commonlib.R;
import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.ToastUtil;
import com.garvavan.commonlib.utils.handler.WeakHandler;
import com.garvavan.loglib.Logger;

/**
 * 功能：基类 Fragment
 *
 */

public abstract class BaseFragment<T extends IPresenter, K> extends Fragment {
    /**
     * Stays null if initPresenter failed, so every use must null-check it, as onDestroyView does.
     */
    protected T mPresenter;
    /**
     * Created on first use by handleEventDelay or removeHandlerCallbacks, so it may still be null
     * when onDestroyView runs.
     */
    private WeakHandler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any view exists, so getPresenterClass and getViewClass must not depend
        // on the view hierarchy.
        initPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the presenter's state is cleared here; the instance is kept, and a view recreated
        // from the back stack reuses it because onCreate is not called again.
        if (mPresenter != null) {
            mPresenter.clear();
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message, so runnables queued by
            // handleEventDelay never run against a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Starting through the host activity lets overridePendingTransition apply the slide
        // animation right after the launch; when detached, the intent is dropped silently.
        if (isAdded() && getActivity() != null) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isAdded() && getActivity() != null) {
            getActivity().startActivityForResult(intent, requestCode);
            getActivity().overridePendingTransition(R.anim.side_right_in, R.anim.side_left_out);
        }
    }

    public void handleEventDelay(Runnable run, long delay) {
        // When the fragment is not added, the runnable is discarded, not queued for later.
        if (this.isAdded()) {
            if (mHandler == null) {
                mHandler = new WeakHandler();
            }
            mHandler.postDelayed(run, delay);
        }
    }

    public void removeHandlerCallbacks(Runnable run) {
        if (this.isAdded()) {
            if (mHandler == null) {
                mHandler = new WeakHandler();
            }
            mHandler.removeCallbacks(run);
        }
    }

    public void showLoadView() {
        // The overloads default the delay to 0 and the message to null, and all end in
        // showLoadView(long, String).
        showLoadView(0, null);
    }

    public void showLoadView(String msg) {
        showLoadView(0, msg);
    }

    public void showLoadView(long delay) {
        showLoadView(delay, null);
    }

    public void finishLoadView() {

    }

    public void showLoadView(long delay, String msg) {

    }

    public void showNetworkUnAvailable() {
        if (isAdded() && !isHidden()) {
            showToast(R.string.common_str_network_unavailable);
        }
    }

    public void showNetworkError() {
        if (isAdded() && !isHidden()) {
            showToast(R.string.common_str_network_error);
        }
    }

    public void finishCurrentActivity() {
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishActivity() {
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void hideSoftInputFromWindow(View view) {
        if (isAdded() && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view supplies the window token; a null view makes the call a no-op.
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void showSoftInputFromWindow(View view) {
        if (isAdded() && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && view != null) {
                // Focus is requested first so the view is the one the input method serves when
                // showSoftInput is called.
                view.requestFocus();
                imm.showSoftInput(view, 0);
            }
        }
    }

    protected void initPresenter() {
        try {
            // Looks up a public constructor of the presenter class whose single parameter type is
            // getViewClass(), then passes this fragment to it, so the fragment must be an instance
            // of K. A missing constructor, a mismatched type or a throwing constructor is logged
            // and leaves mPresenter null.
            this.mPresenter = this.getPresenterClass().getConstructor(getViewClass()).newInstance(this);
        } catch (Exception ex) {
            Logger.e("Init presenter throw an error : [" + ex.getMessage() + "]");
        }
    }

    public void showToast(@NonNull String msg) {
        if (isAdded() && getActivity() != null && !isHidden()) {
            ToastUtil.getInstance().show(getActivity(), msg);
        }
    }

    public void showToast(@StringRes int msgId) {
        if (isAdded() && getActivity() != null && !isHidden()) {
            ToastUtil.getInstance().show(getActivity(), msgId);
        }
    }

    public void showSuccess(@NonNull String msg) {
        if (isAdded() && getActivity() != null && !isHidden()) {
            // Differs from showToast only in the extra int argument it passes to ToastUtil;
            // showFail passes 2 instead of 1.
            ToastUtil.getInstance().show(getActivity(), msg, 1);
        }
    }

    public void showSuccess(@StringRes int msgId) {
        if (isAdded() && getActivity() != null && !isHidden()) {
            ToastUtil.getInstance().show(getActivity(), msgId, 1);
        }
    }

    public void showFail(@NonNull String msg) {
        if (isAdded() && getActivity() != null && !isHidden()) {
            ToastUtil.getInstance().show(getActivity(), msg, 2);
        }
    }

    public void showFail(@StringRes int msgId) {
        if (isAdded() && getActivity() != null && !isHidden()) {
            ToastUtil.getInstance().show(getActivity(), msgId, 2);
        }
    }

    protected abstract Class<K> getViewClass();

    protected abstract Class<T> getPresenterClass();
}
