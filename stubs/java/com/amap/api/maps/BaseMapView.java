/*
 * Stand-in for the AMap map SDK (not served by any registry): the plain view shared by MapView and
 * TextureMapView (not a class of the real SDK). It draws the map of its AMap (background tiles,
 * the POIs of the stand-in data file, lines, markers, logo), moves the camera on drags and
 * reports taps.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LocalPoiData;

import java.util.List;

/**
 * Plain map view.
 */
abstract class BaseMapView extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private AMap mMap;
    private View mInfoWindow;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        if (mMap == null) {
            mMap = new AMap(this);
        }
        return mMap;
    }

    /**
     * Restores the camera saved by onSaveInstanceState.
     */
    public void onCreate(Bundle savedInstanceState) {
        getMap().restoreCamera(savedInstanceState);
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty in this stub, unlike the SDK's MapView, whose onPause pauses map drawing until
     * onResume.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            getMap().saveState(outState);
        }
    }

    public void onDestroy() {
        if (mMap != null) {
            mMap.destroy();
        }
    }

    // ---------------------------------------------------------------- info window

    void setInfoWindow(View window) {
        if (mInfoWindow != null) {
            removeView(mInfoWindow);
        }
        mInfoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));
        }
    }

    void onMapChanged() {
        invalidate();
        placeInfoWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }

    private void placeInfoWindow() {
        Marker marker = mMap == null ? null : mMap.getInfoMarker();
        if (mInfoWindow == null || marker == null || marker.getPosition() == null) {
            return;
        }
        float[] p = mMap.toScreen(marker.getPosition());
        mInfoWindow.setTranslationX(p[0] - mInfoWindow.getMeasuredWidth() / 2f);
        mInfoWindow.setTranslationY(p[1] - mMap.markerHeight(marker) - mInfoWindow.getMeasuredHeight());
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getMap().dispatchTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AMap map = getMap();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!map.getUiSettings().isScrollGesturesEnabled()) {
                    break;
                }
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    map.panBy(mLastX - x, mLastY - y);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    map.finishGesture();
                } else {
                    map.onTap(x, y);
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    map.finishGesture();
                }
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMap(canvas);
    }

    /**
     * @return the map drawn into a bitmap of the view's size (at least 1 x 1)
     */
    Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawMap(new Canvas(bitmap));
        return bitmap;
    }

    private void drawMap(Canvas canvas) {
        AMap map = getMap();
        float density = getResources().getDisplayMetrics().density;
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(0xFFF1EEE8);

        // Tile grid, moving with the camera.
        float tile = 256 * density;
        double[] centre = map.worldPixel(map.getCameraPosition().target);
        float offsetX = (float) ((width / 2.0 - centre[0]) % tile);
        float offsetY = (float) ((height / 2.0 - centre[1]) % tile);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(0xFFDDD8CC);
        for (float x = offsetX; x < width; x += tile) {
            canvas.drawLine(x, 0, x, height, mPaint);
        }
        for (float y = offsetY; y < height; y += tile) {
            canvas.drawLine(0, y, width, y, mPaint);
        }

        // Places of the data file.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(11 * density);
        for (LocalPoiData.Entry entry : LocalPoiData.all()) {
            float[] p = map.toScreen(new LatLng(entry.latitude, entry.longitude));
            if (p[0] < -tile || p[0] > width + tile || p[1] < -tile || p[1] > height + tile) {
                continue;
            }
            mPaint.setColor(0xFF9A9A9A);
            canvas.drawCircle(p[0], p[1], 3 * density, mPaint);
            mPaint.setColor(0xFF666666);
            canvas.drawText(entry.name, p[0] + 5 * density, p[1] + 4 * density, mPaint);
        }

        List<Object> overlays = map.getOverlays();
        for (Object overlay : overlays) {
            if (overlay instanceof Polyline && ((Polyline) overlay).isVisible()) {
                Polyline line = (Polyline) overlay;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(line.getWidth());
                mPaint.setColor(line.getColor());
                float[] last = null;
                for (LatLng point : line.getPoints()) {
                    float[] p = map.toScreen(point);
                    if (last != null) {
                        canvas.drawLine(last[0], last[1], p[0], p[1], mPaint);
                    }
                    last = p;
                }
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        for (Object overlay : overlays) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = map.toScreen(marker.getPosition());
            int alpha = Math.round(marker.getAlpha() * 255);
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap(getContext());
            if (bitmap != null) {
                mPaint.setAlpha(alpha);
                // Only the part inside the canvas is drawn (a host without real graphics copies
                // pixels and fails on a bitmap that sticks out).
                int left = Math.round(p[0] - bitmap.getWidth() / 2f);
                int top = Math.round(p[1] - bitmap.getHeight());
                android.graphics.Rect dst = new android.graphics.Rect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
                if (dst.intersect(0, 0, canvas.getWidth(), canvas.getHeight())) {
                    android.graphics.Rect src = new android.graphics.Rect(dst);
                    src.offset(-left, -top);
                    canvas.drawBitmap(bitmap, src, dst, mPaint);
                }
            } else {
                mPaint.setColor(0xFFE53935);
                mPaint.setAlpha(alpha);
                float radius = 8 * density;
                canvas.drawCircle(p[0], p[1] - radius * 1.5f, radius, mPaint);
                canvas.drawLine(p[0], p[1] - radius, p[0], p[1], mPaint);
            }
            mPaint.setAlpha(255);
        }

        // Logo.
        UiSettings settings = map.getUiSettings();
        mPaint.setColor(0xFF4A4A4A);
        mPaint.setTextSize(10 * density);
        String logo = "高德地图";
        float textWidth = mPaint.measureText(logo);
        float left;
        switch (settings.getLogoPosition()) {
            case AMapOptions.LOGO_POSITION_BOTTOM_CENTER:
                left = (width - textWidth) / 2f;
                break;
            case AMapOptions.LOGO_POSITION_BOTTOM_RIGHT:
                left = width - textWidth - 4 * density;
                break;
            default:
                left = settings.getLogoLeftMargin() + 4 * density;
                break;
        }
        canvas.drawText(logo, left, height - settings.getLogoBottomMargin() - 4 * density, mPaint);
    }
}
