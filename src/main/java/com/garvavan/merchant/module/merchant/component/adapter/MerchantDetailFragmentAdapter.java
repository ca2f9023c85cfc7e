/*
 * Supplies page titles for the merchant detail pager from an array handed in through setTitles;
 * everything else comes from CommonFragmentAdapter.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;

/**
 * 功能：商户详情内容项适配器
 */

public class MerchantDetailFragmentAdapter extends CommonFragmentAdapter {
    private String[] mTitles;

    public MerchantDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // setTitles must run first with an entry for every position, or this throws.
        return mTitles[position];
    }
}
