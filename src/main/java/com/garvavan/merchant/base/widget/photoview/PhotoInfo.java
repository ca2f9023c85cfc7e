/*
 * Holds a view's window rectangle, the visible image rectangle clipped to that view, and its scale
 * type; PhotoView.getInfo fills the package-private fields and transformTo reads them.
 */
package com.garvavan.merchant.base.widget.photoview;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * <p>PhotoView 在窗口中的位置信息，用于放大预览时从原图位置过渡和缩回原图位置</p>
 */
public class PhotoInfo {

    /** 控件在窗口中的区域 */
    RectF mRect = new RectF();

    /** 图片实际显示的区域（窗口坐标，已裁到控件内） */
    RectF mImgRect = new RectF();

    /** 控件的缩放方式 */
    ImageView.ScaleType mScaleType;

    public RectF getRect() {
        return mRect;
    }

    public RectF getImgRect() {
        return mImgRect;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }
}
