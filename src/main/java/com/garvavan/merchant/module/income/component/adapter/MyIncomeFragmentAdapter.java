/*
 * Supplies page titles to the fragment pager adapter from an array that the caller sets.
 * Precondition: setTitles has been called with at least as many titles as there are pages, because
 * position indexes straight into that array.
 */
package com.garvavan.merchant.module.income.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;

/**
 * title : 我的收益fragment适配器
 **/
public class MyIncomeFragmentAdapter extends CommonFragmentAdapter {
    private String[] mTitles;

    public MyIncomeFragmentAdapter(FragmentManager fm) {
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
