/*
 * Shows point-of-interest search results as rows and marks the one at selectPosition. Rows are
 * filled from the base class content list. setSelectPosition moves the mark and redraws all rows,
 * and getSelectPositon hands the raw index back to the caller.
 */
package com.garvavan.merchant.module.im.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;

public class SearchAdapter extends CommonRecyclerAdapter<PoiItem> {
    class ViewHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_message)
        TextView mTvMessage;
        @BindView(R.id.selected_img)
        ImageView mSelectedImg;

        public ViewHolder(View view, OnItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts at -1, which matches no position, so no row is marked until setSelectPosition is
     * called.
     */
    private int selectPosition = -1;

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with parent for layout params but does not attach the view, since RecyclerView
        // adds it itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_im_address_search, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PoiItem item = getContentList().get(position);
            bindViewHolder(viewHolder, item, position);
        }
    }

    private void bindViewHolder(ViewHolder viewHolder, PoiItem item, int position) {
        if (viewHolder == null || item == null) {
            return;
        }
        viewHolder.itemView.setTag(position);
        if (position == selectPosition) {
            viewHolder.mSelectedImg.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses the mark's space, unlike the picker list, which keeps it with
            // INVISIBLE.
            viewHolder.mSelectedImg.setVisibility(View.GONE);
        }
        viewHolder.mTvTitle.setText(item.getTitle());
        // The four parts are joined with no separator and no per-part check, e.g. "A", "B", "C",
        // "D" give "ABCD".
        viewHolder.mTvMessage.setText(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public int getSelectPositon() {
        // Returns the index without clamping, so callers get -1 before any selection and must
        // check it against the list size.
        return selectPosition;
    }
}
