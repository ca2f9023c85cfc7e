/*
 * Adapter that shows a service's list of pictures. Each row inflates item_view_service into a
 * ViewHolder, and binding hands the item's picture URL and the holder's PhotoView to
 * WoImageLoader, using the adapter's context. The position indexes straight into the base
 * adapter's content list.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.base.widget.photoview.PhotoView;
import com.garvavan.merchant.module.service.model.responsebean.ViewServiceBean;

/**
 * 编辑服务查看更多图片集适配器
 */
public class ViewServiceAdapter extends CommonRecyclerAdapter<ViewServiceBean.ServiceInfoBean.ServicePictureListBean> {
    public ViewServiceAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_view_service,parent,false),mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check means any other holder type is left unbound instead of failing on a
        // cast.
        if(holder instanceof ViewHolder){
            bindViewHolder((ViewHolder) holder,getContentList().get(position));
        }
    }

    private void bindViewHolder(ViewHolder holder,ViewServiceBean.ServiceInfoBean.ServicePictureListBean pictureListBean){
        // With a null item nothing is loaded, so a recycled PhotoView keeps whatever image it
        // showed before.
        if(null != holder && null != pictureListBean){
            WoImageLoader.getInstance().load(mContext,holder.mPicImg,pictureListBean.getPictureUrl());
        }
    }

    /**
     * Being static, this holder keeps no reference to the adapter, unlike the inner holder classes
     * in the other adapters.
     */
    public static class ViewHolder extends CommonRecyclerViewHolder{
        @BindView(R.id.master_pic_img)
        PhotoView mPicImg;

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this,itemView);
        }
    }
}
