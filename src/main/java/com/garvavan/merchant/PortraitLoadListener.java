/*
 * Glide listener for bitmap loads: it logs a failed load and shows a toast on the shop info
 * activity while that activity is still running.
 */
package com.garvavan.merchant;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.certified.ui.CertifiedShopInfoActivity;

import java.lang.ref.WeakReference;

/**
 * 店铺头像加载监听：加载失败时提示用户(显示错误占位图)
 */
public class PortraitLoadListener implements RequestListener<Bitmap> {
    /**
     * Held weakly so a pending image request does not keep a closed activity alive. get may
     * therefore return null.
     */
    private final WeakReference<CertifiedShopInfoActivity> mActivity;

    public PortraitLoadListener(CertifiedShopInfoActivity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Logger.w("portrait load failed: " + model);
        CertifiedShopInfoActivity activity = mActivity.get();
        // The toast is skipped once the activity is collected or activityIsStopRunning reports it
        // stopped.
        if (null != activity && !activity.activityIsStopRunning()) {
            activity.showToast(R.string.shop_info_portrait_load_failed);
        }
        // false: Glide still shows the error drawable
        return false;
    }

    /**
     * Returning false lets Glide set the bitmap on the target as usual.
     */
    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
