/*
 * Detects the soft keyboard by checking the window's visible frame on every global layout pass
 * while the view is attached. checkSoftKeyboard keeps the largest visible bottom it has seen as
 * the keyboard-free height and takes the shortfall from it as the keyboard height; when that
 * shortfall changes it calls OnSoftPop or OnSoftClose. OnSoftPop passes only real height changes
 * on to the subclass through onSoftKeyboardHeightChanged, so subclasses react to sizes, not to
 * every layout pass.
 */
package com.garvavan.merchant.module.im.component.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的布局
 * 通过窗口可见区域的变化判断软键盘状态，并把软键盘高度交给子类
 */
public abstract class AutoHeightLayout extends RelativeLayout {
    protected Context mContext;
    //软键盘高度
    protected int mSoftKeyboardHeight;
    //软键盘是否弹出
    private boolean mIsSoftKeyboardPop = false;
    //窗口可见区域底部的最大值(无软键盘时)
    private int mScreenHeight = 0;
    //上一次计算出的被遮挡高度，-1表示尚未计算
    private int mOldHeight = -1;
    //全局布局监听，附加到窗口时注册，脱离窗口时移除
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkSoftKeyboard();
        }
    };

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed in onDetachedFromWindow with the same listener instance, so each
        // attach is matched by one removal.
        getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * 比较窗口可见区域与最大高度，得到软键盘高度
     */
    private void checkSoftKeyboard() {
        // Walks through context wrappers to the hosting Activity; without one nothing is measured.
        Activity activity = findActivity(getContext());
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        // Only ever grows, so the first keyboard-free layout fixes the full height; for example
        // bottoms of 1920 and then 1100 give a keyboard height of 820.
        if (rect.bottom > mScreenHeight) {
            mScreenHeight = rect.bottom;
        }
        int nowHeight = mScreenHeight - rect.bottom;
        // The first pass only records a baseline, so a keyboard already open when the view
        // attaches raises no event until its height changes.
        if (mOldHeight != -1 && nowHeight != mOldHeight) {
            if (nowHeight > 0) {
                mIsSoftKeyboardPop = true;
                OnSoftPop(nowHeight);
            } else {
                mIsSoftKeyboardPop = false;
                OnSoftClose();
            }
        }
        mOldHeight = nowHeight;
    }

    private static Activity findActivity(Context context) {
        // Returns null when the chain reaches a context that is not a wrapper before an Activity
        // is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * @return 软键盘是否处于弹出状态
     */
    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    /**
     * 软键盘弹出，高度变化时通知子类
     * @param height 软键盘高度
     */
    public void OnSoftPop(int height) {
        // A repeated pop at the same height is not passed on; the stored height keeps its last
        // value after the keyboard closes, so the next pop at that height is also skipped.
        if (mSoftKeyboardHeight != height) {
            mSoftKeyboardHeight = height;
            onSoftKeyboardHeightChanged(mSoftKeyboardHeight);
        }
    }

    /**
     * 软键盘收起
     */
    public void OnSoftClose() {
    }

    /**
     * 软键盘高度变化
     * @param height 新的高度
     */
    public abstract void onSoftKeyboardHeightChanged(int height);
}
