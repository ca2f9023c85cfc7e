/*
 * Supplies page titles for a fragment pager from an array given through setTitles; all other
 * paging behaviour comes from CommonFragmentAdapter.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;

public class ServiceFragmentAdapter extends CommonFragmentAdapter {
  private String[] mTitles;

  public ServiceFragmentAdapter(FragmentManager fm) {
    super(fm);
  }

  public void setTitles(String[] mTitles) {
    this.mTitles = mTitles;
  }

  @Override
  public
  @Nullable
  CharSequence getPageTitle(int position) {
    // setTitles must run first with at least position + 1 titles, otherwise this throws.
    return mTitles[position];
  }
}
