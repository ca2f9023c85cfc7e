/*
 * Binds a comment row's avatar image, name, time, star rating bar and content text to the item
 * holder's fields by resource id, and nulls all five on unbind. Each lookup fails when its view is
 * missing from the row layout. unbind drops its holder reference before clearing, so calling it a
 * second time throws.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.RatingBar;

public class CommentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ItemViewHolder target;

  @UiThread
  public CommentListAdapter$ItemViewHolder_ViewBinding(CommentListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in declaration order, and the first missing view stops binding.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.comment_head_img, "field 'mHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.comment_name_txt, "field 'mNameTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.comment_time_txt, "field 'mTimeTxt'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_star_ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.comment_content_txt, "field 'mContentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field first makes any later unbind hit the
    // already-cleared check.
    CommentListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mNameTxt = null;
    target.mTimeTxt = null;
    target.mRatingBar = null;
    target.mContentTxt = null;
  }
}
