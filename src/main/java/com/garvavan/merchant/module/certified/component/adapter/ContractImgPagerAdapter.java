/*
 * Feeds a ViewPager with zoomable pages, one per image URL, each a new PhotoView loaded through
 * WoImageLoader. instantiateItem creates a page, adds it to the container and returns it as its
 * own key. isViewFromObject matches that key by identity, and destroyItem removes the same view.
 */
package com.garvavan.merchant.module.certified.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.base.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 合同图片分页适配器类
 */
public class ContractImgPagerAdapter extends PagerAdapter {
    private Context mContext;

    /**
     * The two-argument constructor replaces this empty list with the caller's list by reference,
     * so getCount reads that same list.
     */
    private List<String> mUrlList = new ArrayList<>();

    public ContractImgPagerAdapter() {
    }

    /**
     * @param list 列表显示的URL信息
     */
    public ContractImgPagerAdapter(Context context, List<String> list) {
        mContext = context;
        mUrlList = list;
    }

    @Override
    public int getCount() {
        return mUrlList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mContext);
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (mUrlList.size() >= position) {
            WoImageLoader.getInstance().load(mContext, photoView, mUrlList.get(position));
        }
        // The page is attached to the container before being returned, as the pager expects from
        // instantiateItem.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page key is the view itself, so identity comparison is enough.
        return view == object;
    }
}
