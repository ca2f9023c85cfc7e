/*
 * Interface that lets callers load images without referring to a specific library. The load
 * overloads take a URL, a resource id or any model object, each with optional Options. Further
 * methods give rounded-corner, circular and fade-in display, callback-only loading, and
 * per-context pause and resume. Options carries placeholder and error resource ids plus a scale
 * type.
 */
package com.garvavan.commonlib.helper.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口
 */
public interface ILoader {

    void load(Context context, ImageView imageView, String imgUrl);

    void load(Context context, ImageView imageView, String imgUrl, Options options);

    void load(Context context, ImageView imageView, int imgId);

    void load(Context context, ImageView imageView, int imgId, Options options);

    /**
     * The Object form covers any other source the implementation accepts.
     */
    void load(Context context, ImageView imageView, Object imgModel);

    void load(Context context, ImageView imageView, Object imgModel, Options options);

    /**
     * 只加载图片，不显示，加载成功后回调
     */
    void load(Context context, String imgUrl, Options options, ImageLoadCallback imgLoadListener);

    /**
     * 加载圆角图片
     *
     * @param corner 圆角半径（像素）
     */
    void loadCorner(Context context, ImageView imageView, String imgUrl, int corner);

    /**
     * 加载圆形图片
     */
    void loadCircle(Context context, ImageView imageView, String imgUrl);

    void loadCircle(Context context, ImageView imageView, String imgUrl, Options options);

    /**
     * 带渐显动画加载
     */
    void loadWithAnim(Context context, ImageView imageView, String imgUrl);

    void loadWithAnim(Context context, ImageView imageView, String imgUrl, Options options);

    void loadWithAnim(Context context, String imgUrl, Options options, ImageLoadCallback imgLoadCallback);

    /**
     * 恢复该上下文中的图片请求
     */
    void resume(Context context);

    /**
     * 暂停该上下文中的图片请求
     */
    void pause(Context context);

    /**
     * 加载选项：加载中占位图、加载失败图（-1表示没有）与缩放方式
     */
    class Options {
        public int loadingResId = -1;
        public int loadErrorResId = -1;
        public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

        /**
         * The scale type defaults to CENTER_CROP, matching defaultOptions.
         */
        public Options(int loadingResId, int loadErrorResId) {
            this(loadingResId, loadErrorResId, ImageView.ScaleType.CENTER_CROP);
        }

        public Options(int loadingResId, int loadErrorResId, ImageView.ScaleType scaleType) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
            this.scaleType = scaleType;
        }

        /**
         * 默认选项：没有占位图和失败图，居中裁剪
         */
        public static Options defaultOptions() {
            // Each call returns a new instance, so a caller changing the public fields does not
            // affect other callers.
            return new Options(-1, -1, ImageView.ScaleType.CENTER_CROP);
        }
    }
}
