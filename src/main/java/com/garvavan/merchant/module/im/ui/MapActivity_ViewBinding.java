/*
 * Connects MapActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each required view by id, stores the map view and the three image buttons
 * in the activity, and attaches debouncing listeners that call mapLarge, mapSmall, mapLocation and
 * handleBack. The clicked views are kept in fields so unbind can detach their listeners and clear
 * every reference, and unbind may run only once.
 */
package com.garvavan.merchant.module.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garvavan.merchant.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View largeImgView;
  private View smallImgView;
  private View locationImgView;
  private View backImgView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // The one-argument form searches the whole window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    View view;
    // findRequiredView throws if the id is absent, using the description string to name the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.map_large_img, "field 'mLargeImg' and method 'mapLarge'");
    target.mLargeImg = Utils.castView(view, R.id.map_large_img, "field 'mLargeImg'", ImageView.class);
    largeImgView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap zooms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapLarge();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_small_img, "field 'mSmallImg' and method 'mapSmall'");
    target.mSmallImg = Utils.castView(view, R.id.map_small_img, "field 'mSmallImg'", ImageView.class);
    smallImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapSmall();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_img, "field 'mLocationImg' and method 'mapLocation'");
    target.mLocationImg = Utils.castView(view, R.id.map_location_img, "field 'mLocationImg'", ImageView.class);
    locationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapLocation();
      }
    });
    // The back button has no field, only a click method, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.map_back_img, "method 'handleBack'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mLargeImg = null;
    target.mSmallImg = null;
    target.mLocationImg = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    largeImgView.setOnClickListener(null);
    largeImgView = null;
    smallImgView.setOnClickListener(null);
    smallImgView = null;
    locationImgView.setOnClickListener(null);
    locationImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
