/*
 * Feeds a ViewPager one full-size image per entry of an int array. Each page is a new ImageView
 * filled through WoImageLoader and added to the container. That view is returned as its own page
 * key, so isViewFromObject compares by identity and destroyItem detaches the same view.
 */
package com.garvavan.merchant.module.main.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;

/**
 * 功能描述：引导页的Adapter
 */

public class GuideViewPagerAdapter extends PagerAdapter {

    private int[] mGuidePages;
    private Context mContext;

    /**
     * The array is kept as given and must be non-null, since getCount reads its length.
     */
    public GuideViewPagerAdapter(Context context, int[] pages) {
        this.mGuidePages = pages;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mGuidePages.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        ImageView imageView = new ImageView(mContext);
        WoImageLoader.getInstance().load(mContext, imageView, mGuidePages[position]);
        // FIT_XY stretches the image to the page bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
