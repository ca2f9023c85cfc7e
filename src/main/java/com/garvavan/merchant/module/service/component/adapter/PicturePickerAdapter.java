/*
 * Shows picture slots in which each ServicePicBean is either a chosen photo or a placeholder with
 * a default image. Each addItems call keeps at most the first five items. A photo row shows the
 * photo with a visible delete button; a placeholder row shows the default image with the delete
 * button hidden. Taps become callbacks on the one OnPictureClickListener set through
 * setPictureListener: the placeholder asks to add a picture, a photo passes its position and the
 * paths of all photos, and delete passes its position. With no listener set, taps do nothing.
 */
package com.garvavan.merchant.module.service.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.adapter.CommonRecyclerViewHolder;
import com.garvavan.merchant.module.service.model.responsebean.ServicePicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择adapter
 */
public class PicturePickerAdapter extends CommonRecyclerAdapter<ServicePicBean> {

    private OnPictureClickListener mListener;
    /**
     * 适配图片的最大数量
     */
    private static final int FLAG_PICTURE_MAX_SIZE = 5;

    public PicturePickerAdapter(Context context) {
        super(context);
    }

    public void setPictureListener(OnPictureClickListener listener) {
        mListener = listener;
    }

    @Override
    public void addItems(List<? extends ServicePicBean> list) {
        List<? extends ServicePicBean> data = list;
        if (data.size() > FLAG_PICTURE_MAX_SIZE) {
            // subList(0, 5) keeps the first five in the caller's order. Lists of five or fewer
            // pass through whole.
            data = data.subList(0, FLAG_PICTURE_MAX_SIZE);
        }
        super.addItems(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureHolder(mLayoutInflater.inflate(R.layout.item_picture_select, parent, false), mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServicePicBean servicePicBean = getContentList().get(position);
        bindPictureView((PictureHolder) holder, servicePicBean, position);
    }

    /**
     * 绑定图片view
     *
     * @param holder         数据view
     * @param servicePicBean 服务图片数据项
     */
    private void bindPictureView(PictureHolder holder, ServicePicBean servicePicBean, final int position) {
        if (null == holder || null == servicePicBean) {
            return;
        }
        // Both branches set an image click handler, so a recycled holder never keeps the handler
        // for the other kind of slot.
        if (servicePicBean.isPhoto()) {
            WoImageLoader.getInstance().load(mContext, holder.mImageView, servicePicBean.getImgFilePath());
            holder.mDeleteImg.setVisibility(View.VISIBLE);
            // The position is captured at bind time, so it is only as current as the row's last
            // bind.
            holder.mImageView.setOnClickListener(new OnPhotoClick(position));
        } else {
            holder.mImageView.setImageResource(servicePicBean.getDefaultImgRes());
            holder.mImageView.setOnClickListener(new OnAddPhotoClick());
            holder.mDeleteImg.setVisibility(View.GONE);
        }
        // The delete handler is set in both branches. A GONE view takes no taps, so only photo
        // rows can report a delete.
        holder.mDeleteImg.setOnClickListener(new OnDeleteClick(position));
    }

    class PictureHolder extends CommonRecyclerViewHolder {

        @BindView(R.id.picture_img)
        ImageView mImageView;
        @BindView(R.id.picture_delete_img)
        ImageView mDeleteImg;

        public PictureHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
        }
    }

    class OnAddPhotoClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (null != mListener) {
                mListener.onAddPictureClick();
            }
        }
    }

    class OnPhotoClick implements View.OnClickListener {

        /**
         * Adapter position of the row when it was bound.
         */
        private int position;

        public OnPhotoClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (null != mListener) {
                //获取相关文件地址
                List<String> urlList = new ArrayList<>();
                List<ServicePicBean> servicePicList = getContentList();
                for (ServicePicBean servicePicBean : servicePicList) {
                    if (servicePicBean.isPhoto()) {
                        urlList.add(servicePicBean.getImgFilePath());
                    }
                }
                // If no slot holds a photo, no callback is made.
                if (!urlList.isEmpty()) {
                    mListener.onPictureClick(position, urlList);
                }
            }
        }
    }

    class OnDeleteClick implements View.OnClickListener {
        private int position;

        public OnDeleteClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (null != mListener) {
                // Only the position is passed. This adapter does not remove the item itself.
                mListener.onPictureDelete(position);
            }
        }
    }

    /**
     * 图片点击相关处理
     */
    public interface OnPictureClickListener {
        /**
         * 处理添加图片的相关操作
         */
        void onAddPictureClick();

        /**
         * 处理图片点击
         *
         * @param position 当前点击item position
         * @param urlList  图片地址数组
         */
        void onPictureClick(int position, List<String> urlList);

        /**
         * 处理图片删除
         *
         * @param position 待删除item的位置
         */
        void onPictureDelete(int position);
    }
}
