/*
 * Makes an ImageView zoomable once enable() is called. The view switches to matrix scaling, and a
 * base matrix built from the caller's scale type fits the drawable into the padded content area. A
 * gesture matrix applied after it holds pinch, double-tap and drag changes, and checkBounds then
 * re-centres the image or trims empty edges. New images and size changes rebuild the base matrix
 * and drop any zoom. getInfo records window geometry so that another instance's animaFrom or
 * animaTo can animate view scale and translation between the two image rectangles.
 */
package com.garvavan.merchant.base.widget.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * <p>可缩放的图片控件：调用 enable() 后支持双指缩放、双击放大/还原和放大后拖动；
 * 未 enable 时就是普通的 ImageView。animaFrom/animaTo 做从原图位置放大、缩回原图位置的过渡</p>
 */
public class PhotoView extends ImageView {

    /** 最大放大倍数 */
    private static final float MAX_SCALE = 3f;

    /** 双击放大的倍数 */
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** 过渡动画时长 ms */
    private static final int ANIM_DURATION = 300;

    /**
     * Gates all gesture and matrix work; while false, touches, scale type and drawing take the
     * plain ImageView path.
     */
    private boolean mEnabled;

    /** 用户设定的缩放方式，enable 后据此计算基础矩阵 */
    private ScaleType mScaleType;

    /**
     * Null only while the super constructor runs, which updateBaseMatrix checks for.
     */
    private Matrix mBaseMatrix;

    /**
     * Receives only uniform scales and translations, so its scale-X entry is the zoom level; reset
     * to identity whenever the base is rebuilt.
     */
    private Matrix mSuppMatrix;

    /**
     * Reused product of the base and gesture matrices; getDisplayRect reads it, so applyMatrix
     * must run after either input changes.
     */
    private Matrix mDrawMatrix;

    private RectF mTmpRect;

    private float[] mValues;

    private GestureDetector mGestureDetector;

    private ScaleGestureDetector mScaleDetector;

    /**
     * Kept so a new double-tap animation can cancel the old one; two animators would otherwise
     * compound their factors on the same matrix.
     */
    private ValueAnimator mScaleAnimator;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fields are assigned only here, after super returns, so overrides that the super
        // constructor calls must tolerate null fields.
        init(context);
    }

    private void init(Context context) {
        // 父类构造时可能已回调 setScaleType，这里以父类记下的为准
        mScaleType = super.getScaleType();
        mBaseMatrix = new Matrix();
        mSuppMatrix = new Matrix();
        mDrawMatrix = new Matrix();
        mTmpRect = new RectF();
        mValues = new float[9];
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * 打开缩放手势
     */
    public void enable() {
        // Must be set before updateBaseMatrix, which returns early while disabled; the super call
        // bypasses the override, so mScaleType keeps the caller's type.
        mEnabled = true;
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    /**
     * 关闭缩放手势，恢复原来的缩放方式
     */
    public void disable() {
        mEnabled = false;
        super.setScaleType(mScaleType);
    }

    public boolean isEnable() {
        return mEnabled;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null) {
            return;
        }
        // While enabled the view stays in MATRIX mode: a MATRIX request is ignored, and any other
        // type only replaces mScaleType and refits the image.
        if (!mEnabled) {
            mScaleType = scaleType;
            super.setScaleType(scaleType);
        } else if (scaleType != ScaleType.MATRIX) {
            mScaleType = scaleType;
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mEnabled ? mScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable has a new intrinsic size, so the fit is recomputed and any zoom is
        // discarded; the resource and URI setters do the same.
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Matrices work in content coordinates with their origin at the padded top-left; scaleBy
     * subtracts the padding and getInfo adds it.
     */
    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 按缩放方式把图片放进控件，同时清掉手势缩放
     */
    private void updateBaseMatrix() {
        // 父类构造期间字段尚未初始化
        if (!mEnabled || mBaseMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        float vw = getContentWidth();
        float vh = getContentHeight();
        if (drawable == null || vw <= 0 || vh <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size (a ColorDrawable reports -1) are treated as exactly
        // filling the content area.
        if (dw <= 0 || dh <= 0) {
            dw = vw;
            dh = vh;
        }
        mBaseMatrix.reset();
        float scale;
        switch (mScaleType) {
            case CENTER:
                mBaseMatrix.postTranslate((vw - dw) / 2f, (vh - dh) / 2f);
                break;
            case CENTER_CROP:
                // Example: content 1080x1920 and image 1000x1000 give scale max(1.08, 1.92) =
                // 1.92; the 1920-wide result is shifted by (1080 - 1920) / 2 = -420 horizontally
                // and 0 vertically.
                scale = Math.max(vw / dw, vh / dh);
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
                break;
            case CENTER_INSIDE:
                // Never enlarges: a 500x500 image in 1080x1920 gives min(1, 2.16) = 1 and is only
                // centred.
                scale = Math.min(1f, Math.min(vw / dw, vh / dh));
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
                break;
            // FIT_START, FIT_END and FIT_XY map to their ScaleToFit modes; FIT_CENTER and any
            // other type, including MATRIX if it was stored while disabled, use centred fitting.
            default:
                RectF src = new RectF(0, 0, dw, dh);
                RectF dst = new RectF(0, 0, vw, vh);
                Matrix.ScaleToFit fit;
                if (mScaleType == ScaleType.FIT_XY) {
                    fit = Matrix.ScaleToFit.FILL;
                } else if (mScaleType == ScaleType.FIT_START) {
                    fit = Matrix.ScaleToFit.START;
                } else if (mScaleType == ScaleType.FIT_END) {
                    fit = Matrix.ScaleToFit.END;
                } else {
                    fit = Matrix.ScaleToFit.CENTER;
                }
                mBaseMatrix.setRectToRect(src, dst, fit);
                break;
        }
        mSuppMatrix.reset();
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // The gesture matrix is applied after the base, so gesture focus points and translations
        // are in content coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /**
     * 当前手势缩放倍数，1 为未缩放
     */
    public float getScale() {
        // Holds only because the gesture matrix never gets rotation or unequal scales.
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * 图片在控件内容区中的显示区域
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            dw = getContentWidth();
            dh = getContentHeight();
        }
        mTmpRect.set(0, 0, dw, dh);
        mDrawMatrix.mapRect(mTmpRect);
        return mTmpRect;
    }

    /**
     * 缩放或拖动后修正位置：比控件小的方向居中，比控件大的方向不留空边
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float vw = getContentWidth();
        float vh = getContentHeight();
        float dx = 0;
        float dy = 0;
        // Example with content height 1920: a 1000-tall image at top 100 gets dy = 460 - 100 = 360
        // and is centred; a 2400-tall image at top 50 gets dy = -50, so its top edge meets the
        // content top.
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        // Padding is subtracted so that the point under the fingers stays fixed in content
        // coordinates; the bounds check afterwards snaps the image back when zooming out near an
        // edge.
        mSuppMatrix.postScale(factor, factor, focusX - getPaddingLeft(), focusY - getPaddingTop());
        applyMatrix();
        checkBounds();
    }

    private void animateScale(final float target, final float focusX, final float focusY) {
        if (mScaleAnimator != null) {
            mScaleAnimator.cancel();
        }
        mScaleAnimator = ValueAnimator.ofFloat(getScale(), target);
        mScaleAnimator.setDuration(ANIM_DURATION);
        mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Each frame scales by the animated value divided by the current zoom, so the
                // accumulated zoom follows the animated value: a value of 1.5 at zoom 1.2 gives a
                // factor of 1.25.
                scaleBy(value / getScale(), focusX, focusY);
            }
        });
        mScaleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // 先拦下事件，拖到边缘时再交还给父控件（如 ViewPager 翻页）
            requestParentDisallowIntercept(true);
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // Frames with a non-finite factor are skipped so the matrix keeps finite values.
            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            float scale = getScale();
            // Clamped to 1..MAX_SCALE: at zoom 2.8 with factor 1.2 the product 3.36 becomes 3, so
            // the applied factor is 3 / 2.8 ≈ 1.07.
            float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
            scaleBy(target / scale, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets GestureDetector go on to report scrolls and double
            // taps.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // During a pinch, focus motion already moves the image; applying the scroll as well
            // would shift it twice.
            if (mScaleDetector.isInProgress()) {
                return false;
            }
            // The distances are the previous position minus the current one, so negating them
            // moves the image with the finger.
            mSuppMatrix.postTranslate(-distanceX, -distanceY);
            applyMatrix();
            checkBounds();
            RectF rect = getDisplayRect();
            if (rect != null) {
                // The 1 px slack absorbs rounding after checkBounds pins an edge; distanceX < 0
                // means the finger moves right while the left edge is already showing.
                boolean atLeft = rect.left >= -1f && distanceX < 0;
                boolean atRight = rect.right <= getContentWidth() + 1f && distanceX > 0;
                // Only a mostly horizontal drag at an edge releases the parent; vertical drags
                // stay with the image.
                if (Math.abs(distanceX) > Math.abs(distanceY) && (atLeft || atRight)) {
                    requestParentDisallowIntercept(false);
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Above 1.01 counts as zoomed, so a double tap returns to 1; otherwise it zooms to 2x
            // around the tapped point.
            float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
            animateScale(target, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the double-tap window has passed, so click listeners do not run on
            // the first tap of a double tap.
            performClick();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            performLongClick();
        }
    }

    /**
     * 记录当前在窗口中的位置，供另一个 PhotoView 做过渡
     */
    public PhotoInfo getInfo() {
        PhotoInfo info = new PhotoInfo();
        int[] location = new int[2];
        getLocationInWindow(location);
        info.mRect.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        info.mScaleType = getScaleType();
        Drawable drawable = getDrawable();
        // The drawable bounds mapped by the image matrix give the shown image in content
        // coordinates; adding the window location and padding turns them into window coordinates.
        if (drawable != null && drawable.getBounds().width() > 0 && drawable.getBounds().height() > 0) {
            RectF img = new RectF(drawable.getBounds());
            getImageMatrix().mapRect(img);
            img.offset(location[0] + getPaddingLeft(), location[1] + getPaddingTop());
            // intersect clips overflow, such as that from CENTER_CROP, to the view; with no
            // overlap the whole view rectangle is used.
            if (!img.intersect(info.mRect)) {
                img.set(info.mRect);
            }
            info.mImgRect.set(img);
        } else {
            info.mImgRect.set(info.mRect);
        }
        return info;
    }

    /**
     * 从 info 记录的位置放大到当前位置
     */
    public void animaFrom(final PhotoInfo info) {
        resetZoom();
        // An unmeasured view has no rectangle of its own, so the start waits for the first
        // pre-draw; the listener removes itself so it runs once, and returning true lets that
        // frame draw at the start transform.
        if (getWidth() > 0 && getHeight() > 0) {
            startAnimaFrom(info);
            return;
        }
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                startAnimaFrom(info);
                return true;
            }
        });
    }

    /**
     * 从当前位置缩回 info 记录的位置，结束后执行 completeCallBack
     */
    public void animaTo(PhotoInfo info, final Runnable completeCallBack) {
        animate().cancel();
        resetZoom();
        float[] values = info == null ? null : transformTo(info);
        // With null info, an empty target or an unmeasured view there is no geometry, so the view
        // just fades out; completeCallBack runs either way.
        if (values == null) {
            animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction(completeCallBack).start();
            return;
        }
        // transformTo computes translation about the top-left corner, so the pivot must match.
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(values[0]).scaleY(values[0]).translationX(values[1]).translationY(values[2])
                .setDuration(ANIM_DURATION).withEndAction(completeCallBack).start();
    }

    /**
     * 同 animaFrom
     */
    public void animateFrom(PhotoInfo info) {
        animaFrom(info);
    }

    /**
     * 同 animaTo
     */
    public void animateTo(PhotoInfo info, Runnable completeCallBack) {
        animaTo(info, completeCallBack);
    }

    private void startAnimaFrom(PhotoInfo info) {
        float[] values = info == null ? null : transformTo(info);
        if (values == null) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(ANIM_DURATION).start();
            return;
        }
        setPivotX(0);
        setPivotY(0);
        // Jumps to the transform that lays this image over info's image, then animates back to
        // identity.
        setScaleX(values[0]);
        setScaleY(values[0]);
        setTranslationX(values[1]);
        setTranslationY(values[2]);
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(ANIM_DURATION).start();
    }

    private void resetZoom() {
        if (mEnabled && mSuppMatrix != null) {
            mSuppMatrix.reset();
            applyMatrix();
        }
    }

    /**
     * 计算把本控件的图片区域盖到 info 图片区域上所需的 {缩放, 横移, 纵移}，以控件左上角为缩放中心
     */
    private float[] transformTo(PhotoInfo info) {
        RectF target = info.mImgRect.isEmpty() ? info.mRect : info.mImgRect;
        if (target.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        PhotoInfo own = getInfo();
        // 去掉正在进行的变换，按未变换时的位置计算
        own.mRect.offset(-getTranslationX(), -getTranslationY());
        own.mImgRect.offset(-getTranslationX(), -getTranslationY());
        RectF img = own.mImgRect.isEmpty() ? own.mRect : own.mImgRect;
        // Taking the larger ratio makes the scaled image cover the target fully, as centre-crop
        // does.
        float scale = Math.max(target.width() / img.width(), target.height() / img.height());
        // Example: own view left 0, own image 1080x1080 centred at x 540, target 360x360 centred
        // at x 200 give scale 1/3 and tx = 200 - 0 - 540 / 3 = 20, so the image centre lands at 0
        // + 180 + 20 = 200.
        float tx = target.centerX() - own.mRect.left - (img.centerX() - own.mRect.left) * scale;
        float ty = target.centerY() - own.mRect.top - (img.centerY() - own.mRect.top) * scale;
        return new float[]{scale, tx, ty};
    }
}
