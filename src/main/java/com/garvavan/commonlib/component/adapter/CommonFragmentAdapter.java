/*
 * Thin subclass of CommonPagerAdapter that adds addFragment, a single-page form that passes one
 * fragment to the inherited addFragments.
 */
package com.garvavan.commonlib.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 通用Fragment适配器：按添加顺序展示Fragment，子类可重写getPageTitle提供标题。
 * 与CommonPagerAdapter是同一个适配器，这里提供调用方使用的addFragment写法。
 */
public class CommonFragmentAdapter extends CommonPagerAdapter {

    public CommonFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 添加一个页面
     *
     * @param fragment 页面Fragment
     */
    public void addFragment(Fragment fragment) {
        addFragments(fragment);
    }
}
