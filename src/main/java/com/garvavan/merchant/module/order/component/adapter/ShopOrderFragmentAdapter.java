/*
 * Supplies page titles for a fragment pager from an array set through setTitles; getPageTitle
 * indexes it directly, so the array must be set first and cover every page position.
 */
package com.garvavan.merchant.module.order.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;

public class ShopOrderFragmentAdapter extends CommonFragmentAdapter {
    private String[] mTitles;

    public ShopOrderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
