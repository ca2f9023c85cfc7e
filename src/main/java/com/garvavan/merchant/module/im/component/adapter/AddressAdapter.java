/*
 * Shows point-of-interest results as address picker rows and tracks one selected row by its index.
 * Rows are filled from the base class content list, and the row at selectPosition shows a mark.
 * setSelectPosition moves the mark and redraws all rows. getSelectLocation returns the item at
 * that index after clamping it into range.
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
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.im.model.bean.CustomPoiItem;

public class AddressAdapter extends CommonRecyclerAdapter<PoiItem> {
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
     * Index of the selected row; it starts at 0, so the first row shows the mark before any
     * selection is made.
     */
    private int selectPosition;

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_im_address_picker, parent, false), mItemClickListener);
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
            // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
            // when the selection moves.
            viewHolder.mSelectedImg.setVisibility(View.INVISIBLE);
        }
        //如果是第一个位置进一步处理数据
        if (position == 0) {
            // The first item must be a CustomPoiItem for this cast, and a poi type of 1 hides its
            // description line; the VISIBLE branches undo GONE left on recycled rows.
            if (1 == ((CustomPoiItem) item).getPoiType()) {
                viewHolder.mTvMessage.setVisibility(View.GONE);
            } else {
                viewHolder.mTvMessage.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.mTvMessage.setVisibility(View.VISIBLE);
        }

        //获取位置标题
        viewHolder.mTvTitle.setText(StringUtil.isNull(item.getTitle()) ? "" : item.getTitle());
        //获取位置描述
        StringBuilder locationDesc = new StringBuilder();
        // Parts that StringUtil.isNull rejects are skipped and the rest are joined with no
        // separator, e.g. province "A", city "B", snippet "C" give "ABC".
        if (!StringUtil.isNull(item.getProvinceName())) {
            locationDesc.append(item.getProvinceName());
        }
        if (!StringUtil.isNull(item.getCityName())) {
            locationDesc.append(item.getCityName());
        }
        if (!StringUtil.isNull(item.getAdName())) {
            locationDesc.append(item.getAdName());
        }
        if (!StringUtil.isNull(item.getSnippet())) {
            locationDesc.append(item.getSnippet());
        }
        viewHolder.mTvMessage.setText(locationDesc.toString());
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row so both the old and the new selected row update.
        notifyDataSetChanged();
    }

    public void resetSelectPosition() {
        // Only sets the index back to the first row; nothing is redrawn here, so rows show the
        // change on their next bind.
        selectPosition = 0;
    }

    public PoiItem getSelectLocation() {
        if (getContentList() == null || getContentList().isEmpty()) {
            return null;
        }
        // Clamps the stored index into the list and keeps the clamped value: with 5 items, 7
        // becomes 4 and -2 becomes 0.
        if (selectPosition < 0) {
            selectPosition = 0;
        } else if (selectPosition >= getContentList().size()) {
            selectPosition = getContentList().size() - 1;
        }
        return getContentList().get(selectPosition);
    }
}
