/*
 * Fills a RecyclerView with home menu entries. onCreateViewHolder inflates item_home_menu into a
 * MenuHolder that carries the adapter's item click listener. onBindViewHolder takes the
 * HomeMenuBean at the same position from getContentList, and bindMenu writes its name, new badge
 * and picture into the holder's views.
 */
package com.garvavan.merchant.module.merchant.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeMenuBean;

public class HomeMenuAdapter extends CommonRecyclerAdapter<HomeMenuBean> {
    public HomeMenuAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(mLayoutInflater.inflate(R.layout.item_home_menu, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MenuHolder instances.
        bindMenu((MenuHolder) holder, getContentList().get(position));
    }

    /**
     * 绑定菜单
     */
    private void bindMenu(MenuHolder holder, HomeMenuBean menuBean) {
        // A null holder or bean returns without touching the views, so a recycled row keeps what
        // it showed before. The badge is shown only when isNew is exactly 1; any other value
        // removes it with GONE.
        if (null == holder || null == menuBean) {
            return;
        }
        //设置标题
        holder.mTextView.setText(menuBean.getFunctionName());
        //设置新字样
        holder.mMenuNewView.setVisibility(menuBean.getIsNew() == 1 ? View.VISIBLE : View.GONE);
        //设置图片
        String pictureUrl = StringUtil.isNull(menuBean.getFunctionPictureUrl()) ? "" : menuBean.getFunctionPictureUrl().trim();
        // The loader gets an empty string when StringUtil.isNull reports the URL null, and the
        // trimmed URL otherwise; the menu background shape fills both drawable slots of
        // ILoader.Options.
        WoImageLoader.getInstance().load(mContext, holder.mImageView, pictureUrl,
                new ILoader.Options(R.drawable.shape_home_menu_bg, R.drawable.shape_home_menu_bg));
    }

    class MenuHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.home_menu_txt)
        TextView mTextView;
        @BindView(R.id.home_menu_img)
        ImageView mImageView;
        @BindView(R.id.home_menu_new_img)
        TextView mMenuNewView;

        public MenuHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }
}
