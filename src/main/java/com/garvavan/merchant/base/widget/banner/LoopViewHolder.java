/*
 * Banner page for HomeBannerBean items: createView builds one full-size, centre-cropped ImageView,
 * and UpdateUI loads the item's picture URL into it through WoImageLoader.
 */
package com.garvavan.merchant.base.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.base.widget.banner.holder.Holder;
import com.garvavan.merchant.module.merchant.model.responsebean.HomeBannerBean;

/**
 * <p>首页广告栏的页面：一张铺满的广告图片</p>
 */
public class LoopViewHolder implements Holder<HomeBannerBean> {

    /**
     * Holds the view from the latest createView; UpdateUI writes into it, so createView must run
     * first.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context, ViewGroup container) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, HomeBannerBean data) {
        // A null item leaves the image view unchanged.
        if (null != data) {
            WoImageLoader.getInstance().load(context, mImageView, data.getPictureUrl());
        }
    }
}
