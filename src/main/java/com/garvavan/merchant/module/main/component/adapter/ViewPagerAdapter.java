/*
 * Adds page titles to the shared fragment adapter. Titles come from setTitles and are read by
 * position, so they must be set first and must cover every page.
 */
package com.garvavan.merchant.module.main.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;

/**
 * 功能描述：带标题的Fragment适配器
 */

public class ViewPagerAdapter extends CommonFragmentAdapter {

    private String []mTitles;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles){
        mTitles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
