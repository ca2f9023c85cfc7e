/*
 * Fragment pager adapter that takes its tab titles from an array handed in through setTitles.
 */
package com.garvavan.merchant.base.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;

public class CommonPageAdapter extends CommonFragmentAdapter {
    private String[] mTitles;
    public CommonPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        this.mTitles = titles;
    }

    /**
     * 获取页面关联的标题
     *
     * @param position pager的位置
     * @return 标题信息
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by page position, so setTitles must run first with an array holding
        // an entry for every page.
        return this.mTitles[position];
    }
}
