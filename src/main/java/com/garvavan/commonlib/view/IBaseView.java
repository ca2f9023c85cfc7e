package com.garvavan.commonlib.view;

import android.content.Intent;

/**
 * Contract through which a presenter drives its screen: toasts, a loading view, activity
 * navigation and network error states. The showLoadView overloads differ only in whether a wait
 * time and a message are given. finishLoadView hides whatever they showed.
 */
public interface IBaseView {

    /**
     * show toast by resource id
     *
     * @param resId
     */
    void showToast(int resId);

    /**
     * show toast by string
     *
     * @param message
     */
    void showToast(String message);

    /**
     * show load view
     */
    void showLoadView();

    /**
     * show load view
     *
     * @param message
     */
    void showLoadView(String message);

    /**
     * show load view
     *
     * @param waitTime
     * @param message
     */
    void showLoadView(long waitTime, String message);

    /**
     * show load view with wait time
     *
     * @param waitTime
     */
    void showLoadView(long waitTime);

    /**
     * hide load view
     */
    void finishLoadView();

    /**
     * finish current activity
     */
    void finishCurrentActivity();

    /**
     * finish activity
     */
    void finishActivity();

    /**
     * start activity
     *
     * @param intent
     */
    void startActivity(Intent intent);

    /**
     * start activity for result
     *
     * @param intent
     * @param requestCode
     */
    void startActivityForResult(Intent intent, int requestCode);

    /**
     * show network error
     */
    void showNetworkError();

    /**
     * show network unavailable
     */
    void showNetworkUnAvailable();
}
