/*
 * Glide transformation that redraws the whole source with all four corners rounded. For one-sided
 * types it then paints a plain rectangle strip, as wide or tall as the radius, with the same
 * shader over the side that should stay square. Radius and corner type feed equals, hashCode and
 * the disk cache key, so differently set instances cache separately. The output keeps the source
 * size, and outWidth and outHeight are not used.
 */
package com.garvavan.commonlib.helper.imageloader.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角图片变换：按给定半径把指定的角画成圆角
 */
public class GlideCornersTransform extends BitmapTransformation {
    private static final String ID = "com.garvavan.commonlib.helper.imageloader.transform.GlideCornersTransform";

    /**
     * 需要画成圆角的角
     */
    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int mRadius;
    private final CornerType mCornerType;

    /**
     * @param context    上下文
     * @param radius     圆角半径（像素）
     * @param cornerType 需要圆角的位置
     */
    public GlideCornersTransform(Context context, int radius, CornerType cornerType) {
        super();
        // A negative radius becomes 0, which draws a plain rectangle.
        mRadius = Math.max(radius, 0);
        // A null type falls back to ALL.
        mCornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        float r = mRadius;
        // Rounds all four corners first; the switch below squares some of them off again.
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        // 不需要圆角的一侧用直角矩形补齐
        switch (mCornerType) {
            case TOP:
                // TOP keeps the top rounded by covering the bottom strip. Example: height 200,
                // radius 20 gives a rect from y 180 to 200.
                canvas.drawRect(new RectF(0, height - r, width, height), paint);
                break;
            case BOTTOM:
                // BOTTOM covers the top strip, so only the bottom corners stay round.
                canvas.drawRect(new RectF(0, 0, width, r), paint);
                break;
            case LEFT:
                // LEFT covers the right strip of width r.
                canvas.drawRect(new RectF(width - r, 0, width, height), paint);
                break;
            case RIGHT:
                // RIGHT covers the left strip of width r.
                canvas.drawRect(new RectF(0, 0, r, height), paint);
                break;
            case ALL:
            default:
                break;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideCornersTransform) {
            GlideCornersTransform other = (GlideCornersTransform) o;
            return other.mRadius == mRadius && other.mCornerType == mCornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The enum concatenates as its name, e.g. ID + "20" + "TOP", so the hash changes with the
        // same fields as equals.
        return (ID + mRadius + mCornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same string as hashCode, so a different radius or type gives a different disk cache
        // key.
        messageDigest.update((ID + mRadius + mCornerType).getBytes(Charset.forName("UTF-8")));
    }
}
