/*
 * Binds the comment list header's total-count text, overall star rating bar and good-comment
 * percentage text to the header holder's fields by resource id, and nulls them on unbind. Each
 * lookup fails when its view is missing from the header layout. unbind drops the holder reference
 * before clearing, so a second call throws instead of running twice.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.RatingBar;

public class CommentListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.HeadViewHolder target;

  @UiThread
  public CommentListAdapter$HeadViewHolder_ViewBinding(CommentListAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.mTotalTxt = Utils.findRequiredViewAsType(source, R.id.comment_total_txt, "field 'mTotalTxt'", TextView.class);
    // The rating bar is the app's own RatingBar widget, cast to that type.
    target.mStarTotalRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_star_total_ratingbar, "field 'mStarTotalRatingBar'", RatingBar.class);
    target.mGoodsPercentTxt = Utils.findRequiredViewAsType(source, R.id.comment_goods_percent_txt, "field 'mGoodsPercentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalTxt = null;
    target.mStarTotalRatingBar = null;
    target.mGoodsPercentTxt = null;
  }
}
