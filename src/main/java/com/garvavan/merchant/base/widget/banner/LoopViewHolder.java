package com.garvavan.merchant.base.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.base.widget.banner.holder.Holder;

import java.lang.reflect.Method;

/**
 * <p>广告栏默认的页面：一张铺满的图片</p>
 * 数据为图片地址字符串，或带图片地址取值方法（名字含 Url 且含 Pic/Img/Image 的无参 getter）的数据类。
 */
public class LoopViewHolder implements Holder<Object> {

    private ImageView mImageView;

    public LoopViewHolder() {
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        String url = getImageUrl(data);
        if (url != null) {
            WoImageLoader.getInstance().load(context, mImageView, url);
        }
    }

    /**
     * 取出数据里的图片地址，没有时返回 null
     */
    static String getImageUrl(Object data) {
        if (data == null) {
            return null;
        }
        if (data instanceof CharSequence) {
            return data.toString();
        }
        for (Method method : data.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.contains("Url") && method.getParameterTypes().length == 0
                    && method.getReturnType() == String.class
                    && (name.contains("Pic") || name.contains("Img") || name.contains("Image"))) {
                try {
                    return (String) method.invoke(data);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
