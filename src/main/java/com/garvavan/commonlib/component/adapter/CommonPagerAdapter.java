/*
 * Holds an ordered list of fragments for a pager: each addFragments call appends one, and its
 * position in the list becomes its page index.
 */
package com.garvavan.commonlib.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mOrderListFragments = new ArrayList<>();

    public CommonPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(Fragment fragment) {
        this.mOrderListFragments.add(fragment);
    }

    @Override
    public int getCount() {
        return mOrderListFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past getCount() throws IndexOutOfBoundsException, so every page must be
        // added before the pager asks for it.
        return mOrderListFragments.get(position);
    }
}
