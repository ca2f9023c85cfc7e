/*
 * Collects image load settings through chained calls, then into hands them to one of two loaders.
 * Glide is used directly when a bitmap load with a listener is asked for; every other case goes to
 * WoImageLoader with an ILoader.Options. Settings live in the instance, so each with call starts
 * from defaults: no placeholder, no error image and FIT_CENTER.
 */
package com.garvavan.merchant;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.helper.imageloader.glide.GlideApp;
import com.garvavan.commonlib.helper.imageloader.glide.GlideRequest;

/**
 * 链式图片加载：with(context).load(url).placeholder(..).error(..).centerCrop().into(view)。
 * 普通加载交给WoImageLoader；按位图加载并带监听时(asBitmap().listener(..))直接用Glide。
 */
public class ImageLoader {
    private final Context mContext;
    private String mUrl;
    /**
     * -1 marks a resource that was never set. On the Glide path, into skips it.
     */
    private int mPlaceholderResId = -1;
    private int mErrorResId = -1;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private boolean mAsBitmap;
    private PortraitLoadListener mListener;

    private ImageLoader(Context context) {
        mContext = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    /**
     * @param url 图片地址或本地路径
     */
    public ImageLoader load(String url) {
        mUrl = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        mPlaceholderResId = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        mErrorResId = resId;
        return this;
    }

    public ImageLoader centerCrop() {
        mScaleType = ImageView.ScaleType.CENTER_CROP;
        return this;
    }

    /**
     * 不做渐显动画(WoImageLoader的加载本就没有动画)
     */
    public ImageLoader dontAnimate() {
        return this;
    }

    public ImageLoader asBitmap() {
        mAsBitmap = true;
        return this;
    }

    public ImageLoader listener(PortraitLoadListener listener) {
        mListener = listener;
        return this;
    }

    public void into(ImageView imageView) {
        // The Glide path needs both asBitmap and a listener. asBitmap alone still goes to
        // WoImageLoader, and the listener is then never called.
        if (mAsBitmap && null != mListener) {
            GlideRequest<Bitmap> request = GlideApp.with(mContext).asBitmap().load(mUrl).listener(mListener);
            if (-1 != mPlaceholderResId) {
                request = request.placeholder(mPlaceholderResId);
            }
            if (-1 != mErrorResId) {
                request = request.error(mErrorResId);
            }
            // Only CENTER_CROP is applied here; the FIT_CENTER default adds no transform on this
            // path.
            if (ImageView.ScaleType.CENTER_CROP == mScaleType) {
                request = request.centerCrop();
            }
            request.into(imageView);
            return;
        }
        // Placeholder and error ids reach the options even when they are still -1.
        WoImageLoader.getInstance().load(mContext, imageView, mUrl,
                new ILoader.Options(mPlaceholderResId, mErrorResId, mScaleType));
    }
}
