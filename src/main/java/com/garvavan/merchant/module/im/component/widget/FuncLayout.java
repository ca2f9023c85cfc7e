/*
 * Holds several panels keyed by int in one vertical layout and shows at most one at a time,
 * switching with the soft keyboard. toggleFuncView chooses between closing the keyboard, reopening
 * it or showing a panel. showFuncView and hideAllFuncView set the children's visibility and the
 * current key, then call setVisibility(boolean), which sets this layout's own visibility, applies
 * the last height given to updateHeight and notifies the keyboard listeners. The current key is
 * DEF_KEY whenever no panel is shown.
 */
package com.garvavan.merchant.module.im.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garvavan.merchant.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏下方的功能区
 * 按key管理多个功能界面，同一时间只显示一个，并与软键盘互相切换
 */
public class FuncLayout extends LinearLayout {
    //没有功能界面显示(只有软键盘)
    public static final int DEF_KEY = Integer.MIN_VALUE;

    /**
     * One panel per key; DEF_KEY must not be used as a key, since it marks the state with no panel
     * shown.
     */
    private final SparseArray<View> mFuncViews = new SparseArray<>();
    private int mCurrentFuncKey = DEF_KEY;
    //功能区高度
    private int mHeight = 0;
    /**
     * Each pop and close is sent to all of these in the order they were added.
     */
    private final List<OnFuncKeyBoardListener> mKeyBoardListeners = new ArrayList<>();
    private OnFuncChangeListener mOnFuncChangeListener;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 添加功能界面
     * @param key  功能key
     * @param view 功能界面
     */
    public void addFuncView(int key, View view) {
        // A key already in use keeps its first view; the new view is not added.
        if (mFuncViews.get(key) != null) {
            return;
        }
        mFuncViews.put(key, view);
        // Each panel fills the layout and starts hidden until showFuncView picks it.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    /**
     * 切换功能界面：当前已显示该功能时切回软键盘，否则收起软键盘并显示该功能
     */
    public void toggleFuncView(int key, boolean isSoftKeyboardPop, EditText editText) {
        // Same key again: with the keyboard up only the keyboard closes and the panel stays; with
        // it down the panel closes and the keyboard opens. A different key closes the keyboard
        // first, then shows that panel.
        if (getCurrentFuncKey() == key) {
            if (isSoftKeyboardPop) {
                KeyboardUtils.closeSoftKeyboard(getContext());
            } else {
                // 切回软键盘：先收起功能界面，软键盘弹出后功能区留作它的位置
                hideAllFuncView();
                KeyboardUtils.openSoftKeyboard(editText);
            }
        } else {
            if (isSoftKeyboardPop) {
                KeyboardUtils.closeSoftKeyboard(getContext());
            }
            showFuncView(key);
        }
    }

    /**
     * 显示指定功能界面，隐藏其他
     */
    public void showFuncView(int key) {
        // Unknown keys are ignored, leaving the current panel and key as they were.
        if (mFuncViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(mFuncViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        mCurrentFuncKey = key;
        // Listeners hear OnFuncPop even when the layout was already showing another panel.
        setVisibility(true);
        if (mOnFuncChangeListener != null) {
            mOnFuncChangeListener.onFuncChange(mCurrentFuncKey);
        }
    }

    /**
     * 隐藏所有功能界面
     */
    public void hideAllFuncView() {
        for (int i = 0; i < mFuncViews.size(); i++) {
            mFuncViews.valueAt(i).setVisibility(GONE);
        }
        mCurrentFuncKey = DEF_KEY;
        // Listeners hear OnFuncClose on every call, even when no panel was showing.
        setVisibility(false);
    }

    public int getCurrentFuncKey() {
        return mCurrentFuncKey;
    }

    /**
     * @return 是否只有软键盘(没有功能界面)
     */
    public boolean isOnlyShowSoftKeyboard() {
        return mCurrentFuncKey == DEF_KEY;
    }

    /**
     * 软键盘高度变化时更新功能区高度
     */
    public void updateHeight(int height) {
        // Only stored; it takes effect on the next setVisibility(true).
        mHeight = height;
    }

    /**
     * 显示或隐藏功能区，并通知监听者
     */
    public void setVisibility(boolean visible) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (visible) {
            setVisibility(VISIBLE);
            // While the height is still 0 the layout keeps its existing height, for example one
            // set in XML.
            if (params != null && mHeight > 0) {
                params.height = mHeight;
            }
            for (OnFuncKeyBoardListener listener : mKeyBoardListeners) {
                listener.OnFuncPop(mHeight);
            }
        } else {
            setVisibility(GONE);
            if (params != null) {
                // Height 0 as well as GONE, so the space is freed even if the parent reads the
                // height.
                params.height = 0;
            }
            for (OnFuncKeyBoardListener listener : mKeyBoardListeners) {
                listener.OnFuncClose();
            }
        }
        if (params != null) {
            // Applied again so the parent lays out the changed height.
            setLayoutParams(params);
        }
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener listener) {
        // Null listeners and repeats of one already added are ignored.
        if (listener != null && !mKeyBoardListeners.contains(listener)) {
            mKeyBoardListeners.add(listener);
        }
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        mOnFuncChangeListener = listener;
    }

    /**
     * 当前功能变化监听
     */
    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    /**
     * 功能区弹出/收起监听
     */
    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
