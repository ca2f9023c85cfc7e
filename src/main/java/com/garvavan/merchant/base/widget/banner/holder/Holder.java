package com.garvavan.merchant.base.widget.banner.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Banner ViewHolder
 */
public interface Holder<T> {

    /**
     * 创建View
     */
    View createView(Context context, ViewGroup container);

    /**
     * 更新UI
     */
    void UpdateUI(Context context, int position, T data);
}
