/*
 * Supplies tab titles for a fragment pager from an array set through setTitles.
 */
package com.garvavan.merchant.module.marketing.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;

/**
 * 优惠适配器
 *
 */
public class DiscountFragmentAdapter extends CommonFragmentAdapter {
    private String[] mTitles;

    public DiscountFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        this.mTitles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // setTitles must be called first, and position indexes straight into the array, so the
        // titles must cover every page.
        return mTitles[position];
    }
}
