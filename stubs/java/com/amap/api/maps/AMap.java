/*
 * Stand-in for the AMap map SDK (not served by any registry): com.amap.api.maps.AMap.
 * The map controller of a MapView / TextureMapView: keeps the camera, markers, lines and
 * listeners, and draws them (with the POIs of the stand-in data file) on its plain view.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Map controller. Camera listeners are told on the main thread after each camera change.
 */
public class AMap {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final String KEY_CAMERA = "com.amap.api.maps.camera";

    private final BaseMapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings;
    /** Markers and lines, drawn in this order. */
    private final List<Object> mOverlays = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private boolean mMyLocationEnabled;
    private Marker mInfoMarker;

    private OnCameraChangeListener mCameraChangeListener;
    private OnMapTouchListener mMapTouchListener;
    private OnMapClickListener mMapClickListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnInfoWindowClickListener mInfoWindowClickListener;
    private InfoWindowAdapter mInfoWindowAdapter;

    AMap(BaseMapView view) {
        mView = view;
        mUiSettings = new UiSettings(this::reloadMap);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The flag is only stored and never read here; the real SDK draws the device's location
        // layer on the map when it is enabled.
        mMyLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    // ---------------------------------------------------------------- camera

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(mCamera));
    }

    /**
     * Moves the camera at once (the app passes no callback).
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        // The duration and callback are ignored, unlike the real SDK, which animates over
        // durationMs and reports the end or cancellation to the callback.
        setCamera(update.apply(mCamera));
    }

    private void setCamera(CameraPosition position) {
        LatLng target = position.target != null ? position.target : mCamera.target;
        CameraPosition next = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)),
                position.tilt, position.bearing);
        if (next.equals(mCamera)) {
            // No move, so no camera events.
            return;
        }
        mCamera = next;
        mView.onMapChanged();
        final CameraPosition moved = next;
        mHandler.post(() -> {
            OnCameraChangeListener listener = mCameraChangeListener;
            if (listener != null) {
                listener.onCameraChange(moved);
                listener.onCameraChangeFinish(moved);
            }
        });
    }

    /** A drag of the map by (dx, dy) screen pixels. */
    void panBy(float dx, float dy) {
        double[] centre = worldPixel(mCamera.target);
        mCamera = new CameraPosition(fromWorldPixel(centre[0] + dx, centre[1] + dy), mCamera.zoom,
                mCamera.tilt, mCamera.bearing);
        mView.onMapChanged();
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChange(mCamera);
        }
    }

    /** End of a drag. */
    void finishGesture() {
        if (mCameraChangeListener != null) {
            mCameraChangeListener.onCameraChangeFinish(mCamera);
        }
    }

    double[] saveCamera() {
        return new double[]{mCamera.target.latitude, mCamera.target.longitude, mCamera.zoom, mCamera.tilt,
                mCamera.bearing};
    }

    void restoreCamera(Bundle saved) {
        double[] c = saved == null ? null : saved.getDoubleArray(KEY_CAMERA);
        if (c != null && c.length == 5) {
            mCamera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]);
        }
    }

    void saveState(Bundle out) {
        out.putDoubleArray(KEY_CAMERA, saveCamera());
    }

    // ---------------------------------------------------------------- projection (Web Mercator)

    private double worldSize() {
        return 256 * mView.getResources().getDisplayMetrics().density * Math.pow(2, mCamera.zoom);
    }

    double[] worldPixel(LatLng point) {
        double size = worldSize();
        double x = (point.longitude + 180) / 360 * size;
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(point.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    private LatLng fromWorldPixel(double x, double y) {
        double size = worldSize();
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** Screen position of a point in the view. */
    float[] toScreen(LatLng point) {
        // Tilt and bearing are kept in the camera but play no part in this projection, so markers
        // and lines are placed as on a flat, north-up map; the real SDK rotates and tilts the map
        // by them.
        double[] p = worldPixel(point);
        double[] c = worldPixel(mCamera.target);
        return new float[]{(float) (p[0] - c[0] + mView.getWidth() / 2.0), (float) (p[1] - c[1] + mView.getHeight() / 2.0)};
    }

    /** Point under a screen position of the view. */
    LatLng fromScreen(float x, float y) {
        double[] c = worldPixel(mCamera.target);
        return fromWorldPixel(c[0] + x - mView.getWidth() / 2.0, c[1] + y - mView.getHeight() / 2.0);
    }

    // ---------------------------------------------------------------- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mOverlays.add(marker);
        reloadMap();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        mOverlays.add(polyline);
        reloadMap();
        return polyline;
    }

    /**
     * Removes every marker and line.
     */
    public void clear() {
        if (mInfoMarker != null) {
            hideInfoWindow(mInfoMarker);
        }
        mOverlays.clear();
        reloadMap();
    }

    /**
     * Redraws the map.
     */
    public void reloadMap() {
        mView.onMapChanged();
    }

    /**
     * Used by Marker.remove and Polyline.remove.
     */
    public void removeOverlay(Object overlay) {
        if (overlay == mInfoMarker) {
            hideInfoWindow(mInfoMarker);
        }
        mOverlays.remove(overlay);
        reloadMap();
    }

    List<Object> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    // ---------------------------------------------------------------- info window

    /**
     * Shows the window of a marker above it: the adapter's view, or its contents in a frame, or the
     * marker's title and snippet.
     */
    public void showInfoWindow(final Marker marker) {
        if (!mOverlays.contains(marker) || !marker.isVisible()) {
            return;
        }
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = mInfoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    FrameLayout frame = new FrameLayout(mView.getContext());
                    frame.setBackground(windowBackground());
                    frame.addView(contents);
                    window = frame;
                }
            }
        }
        if (window == null) {
            window = defaultWindow(marker);
        }
        if (window == null) {
            return;
        }
        window.setOnClickListener(v -> {
            if (mInfoWindowClickListener != null) {
                mInfoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        mInfoMarker = marker;
        mView.setInfoWindow(window);
    }

    private GradientDrawable windowBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * mView.getResources().getDisplayMetrics().density);
        return background;
    }

    private View defaultWindow(Marker marker) {
        StringBuilder text = new StringBuilder();
        if (marker.getTitle() != null && !marker.getTitle().isEmpty()) {
            text.append(marker.getTitle());
        }
        if (marker.getSnippet() != null && !marker.getSnippet().isEmpty()) {
            text.append(text.length() > 0 ? "\n" : "").append(marker.getSnippet());
        }
        if (text.length() == 0) {
            return null;
        }
        TextView view = new TextView(mView.getContext());
        int padding = (int) (8 * mView.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.DKGRAY);
        view.setBackground(windowBackground());
        view.setText(text);
        return view;
    }

    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == mInfoMarker) {
            mInfoMarker = null;
            mView.setInfoWindow(null);
        }
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == mInfoMarker;
    }

    Marker getInfoMarker() {
        return mInfoMarker;
    }

    /** Height in pixels of a marker's icon. */
    int markerHeight(Marker marker) {
        BitmapDescriptor icon = marker.getIcon();
        Bitmap bitmap = icon == null ? null : icon.getBitmap(mView.getContext());
        return bitmap != null ? bitmap.getHeight() : (int) (24 * mView.getResources().getDisplayMetrics().density);
    }

    // ---------------------------------------------------------------- touch

    void dispatchTouch(MotionEvent event) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(event);
        }
    }

    /** A tap: the top marker under it, else a map click. */
    void onTap(float x, float y) {
        float density = mView.getResources().getDisplayMetrics().density;
        float slop = 8 * density;
        List<Object> overlays = getOverlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition());
            BitmapDescriptor icon = marker.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap(mView.getContext());
            float halfWidth = (bitmap != null ? bitmap.getWidth() : 24 * density) / 2f + slop;
            float height = markerHeight(marker) + slop;
            if (Math.abs(x - p[0]) <= halfWidth && y <= p[1] + slop && y >= p[1] - height) {
                boolean consumed = mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    showInfoWindow(marker);
                }
                return;
            }
        }
        if (mInfoMarker != null) {
            hideInfoWindow(mInfoMarker);
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    // ---------------------------------------------------------------- screenshot and life cycle

    /**
     * Draws the map (without info windows) into a bitmap of the view's size and hands it over on
     * the main thread.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        if (listener == null) {
            return;
        }
        mHandler.post(() -> {
            Bitmap bitmap = mView.snapshot();
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mInfoMarker = null;
        mView.setInfoWindow(null);
        mOverlays.clear();
        mCameraChangeListener = null;
        mMapTouchListener = null;
        mMapClickListener = null;
        mMarkerClickListener = null;
        mInfoWindowClickListener = null;
        mInfoWindowAdapter = null;
    }

    // ---------------------------------------------------------------- listener types

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * This interface is empty in the stub, while the real SDK declares onFinish and onCancel on
     * it.
     */
    public interface CancelableCallback {
    }
}
