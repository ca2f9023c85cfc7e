/*
 * Sets the two views of a MainSortAdapter.MainSortHolder from its item layout and clears them
 * again on unbind. The only state is the target holder, and unbind works once per binding.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;

public class MainSortAdapter$MainSortHolder_ViewBinding implements Unbinder {
  private MainSortAdapter.MainSortHolder target;

  @UiThread
  public MainSortAdapter$MainSortHolder_ViewBinding(MainSortAdapter.MainSortHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the layout, so the holder never ends up with a
    // null field after construction.
    target.mTagView = Utils.findRequiredView(source, R.id.main_sort_tag_view, "field 'mTagView'");
    target.mMainSortNameTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_name_txt, "field 'mMainSortNameTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSortAdapter.MainSortHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the check above and throws instead of
    // passing quietly.
    this.target = null;

    target.mTagView = null;
    target.mMainSortNameTxt = null;
  }
}
