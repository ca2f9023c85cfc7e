/*
 * Shows a full-screen map centred on a destination read from the launching intent and, when a
 * start point is also given, asks the route search service asynchronously for a driving route and
 * draws the first path it returns. onCreate binds the views; initView then reads the extras, sets
 * up the map controls, and either only centres the camera or places start and end markers and
 * starts the search. onDriveRouteSearched later replaces those markers with the route overlay and
 * an end marker whose info window offers a navigation link. That link opens a picker dialog whose
 * choices call openBaiDuMap, openGaoDeMap or openTencentMap, which pass the destination and
 * address to MapHelper, or reopen the picker when the chosen app is missing. The MapView receives
 * each activity lifecycle call forwarded from here.
 */
package com.garvavan.merchant.module.im.ui;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.im.component.overlay.DrivingRouteOverlay;
import com.garvavan.merchant.module.im.component.widget.MapSelectDialog;
import com.garvavan.merchant.module.im.helper.MapHelper;
import com.garvavan.merchant.module.im.presenter.MapPresenter;
import com.garvavan.merchant.module.im.view.IMapView;
import com.garvavan.statusbarlib.StatusBarCompat;

public class MapActivity extends AppBaseActivity<MapPresenter, IMapView> implements IMapView,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener {
    /**
     * Intent extra keys: the two points are read as parcelable LatLonPoint values and the address
     * as a string. A missing start point switches the screen to single-point mode, while the end
     * point is needed in every mode to centre the camera.
     */
    public static final String EXTRA_START_POINT = "start_latlng_point";
    public static final String EXTRA_END_POINT = "end_latlng_point";
    public static final String EXTRA_DETAIL_ADDRESS = "detail_address";

    /**
     * The only route type searchRouteResult handles; any other value builds the FromAndTo but
     * starts no query.
     */
    private final int ROUTE_TYPE_DRIVE = 2;

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.map_large_img)
    ImageView mLargeImg;
    @BindView(R.id.map_small_img)
    ImageView mSmallImg;
    @BindView(R.id.map_location_img)
    ImageView mLocationImg;

    private AMap mAMap;
    /**
     * Rebuilt on every getInfoWindow call; mNavigationTxt points at the link inside the latest one
     * and stays null until an info window has first been shown, which is why onResume checks it.
     */
    private View mInfoWindow;
    private TextView mNavigationTxt;

    // 路径规划类
    private RouteSearch mRouteSearch;

    // 起始点
    private LatLonPoint mStartPoint;
    // 终点
    private LatLonPoint mEndPoint;

    // 详细地址
    private String mDetailAddress;

    // 地图选择对话框
    private MapSelectDialog mMapSelectDialog;

    /**
     * Application context set in onCreate and handed to DrivingRouteOverlay in place of the
     * activity.
     */
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before ButterKnife.bind, which looks up the map and button views
        // inside it.
        setContentView(R.layout.activity_map);
        // 绑定view
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        // initView uses the bound mMapView, so it must come after bind; it also receives the saved
        // state for the MapView to restore from.
        initView(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // View outlines exist only from Lollipop on, hence the version guard around a method
            // marked as requiring that level.
            initShadow();
        }
    }

    // 启用阴影
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initShadow() {
        // One provider shared by the three buttons: each outline is a rounded rectangle with a 5
        // px radius covering the whole view at half alpha, so the shadow follows the button's
        // current size.
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.5f);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        5);
            }
        };
        mLocationImg.setOutlineProvider(outlineProvider);
        mLargeImg.setOutlineProvider(outlineProvider);
        mSmallImg.setOutlineProvider(outlineProvider);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each lifecycle call forwarded; this call and those in onPause,
        // onDestroy and onSaveInstanceState keep it in step with the activity.
        mMapView.onResume();
        // Rechecked on each return to the screen, for example after a map app was installed
        // elsewhere: the link is visible only while MapHelper finds one. getInfoWindow disables it
        // instead, so the two checks act on different properties.
        if (null != mNavigationTxt) {
            mNavigationTxt.setVisibility(MapHelper.hasMapAppInstall(this) ? View.VISIBLE : View
                    .GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The picker is dismissed so it does not stay attached to a window that is being
        // destroyed.
        if (null != mMapSelectDialog) {
            mMapSelectDialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 返回
     */
    @OnClick(R.id.map_back_img)
    public void handleBack() {
        onBackPressed();
        // Called after onBackPressed so the finishing activity leaves with the slide animations
        // rather than the default transition.
        overridePendingTransition(R.anim.side_left_in, R.anim.side_right_out);
    }

    /**
     * 地图放大
     */
    @OnClick(R.id.map_large_img)
    public void mapLarge() {
        if (null != mAMap) {
            // Zooms at once without animation, unlike mapLocation; mapSmall mirrors this with
            // zoomOut.
            mAMap.moveCamera(CameraUpdateFactory.zoomIn());
        }
    }

    /**
     * 地图缩小
     */
    @OnClick(R.id.map_small_img)
    public void mapSmall() {
        if (null != mAMap) {
            mAMap.moveCamera(CameraUpdateFactory.zoomOut());
        }
    }

    /**
     * 定位到终点
     */
    @OnClick(R.id.map_location_img)
    public void mapLocation() {
        // 以目的地为中心点
        CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition(convertToLatLng(mEndPoint), 15, 0, 0));
        // Animates over 300 ms to the destination at zoom 15 with no tilt or rotation, the same
        // view that initView and the route callback jump to directly; the null callback means
        // nothing runs when the animation ends.
        mAMap.animateCamera(center, 300, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated each time a window is shown, with no reuse, and mNavigationTxt is
        // re-pointed at its link.
        mInfoWindow = getLayoutInflater().inflate(R.layout.layout_map_infowindow, null);
        mNavigationTxt = mInfoWindow.findViewById(R.id.info_window_navigation_txt);
        // Disabled rather than hidden when no map app is installed; onResume later controls
        // visibility instead.
        mNavigationTxt.setEnabled(MapHelper.hasMapAppInstall(this));
        mNavigationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectMapDialog();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout layout = mInfoWindow.findViewById(R.id.info_window_layout);
            layout.setOutlineProvider(new ViewOutlineProvider() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setAlpha(0.5f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            5);
                }
            });
        }

        // The text comes from the marker's snippet, which only the end marker added in
        // onDriveRouteSearched sets.
        render(marker, mInfoWindow);
        return mInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 渲染Info的view
     */
    private void render(Marker marker, View view) {
        // 显示地址
        TextView addressTxt = view.findViewById(R.id.snippet);
        addressTxt.setText(marker.getSnippet());
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map neither shows an info window nor moves the
        // camera; the only info window appears through showInfoWindow in onDriveRouteSearched.
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code with no paths draws nothing and logs nothing, leaving the two plain
            // markers from setFromAndToMarker in place.
            if (null != driveRouteResult && null != driveRouteResult.getPaths() && driveRouteResult
                    .getPaths().size() > 0) {
                // Clears everything, including the start and end markers from setFromAndToMarker,
                // only once there is a route to draw. After a failed search both markers stay.
                mAMap.clear();// 清理地图上的所有覆盖物
                // Only the first returned path is drawn; start and target for the overlay come
                // from the result rather than from the fields.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(mContext, mAMap,
                        drivePath, driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos(), null);
                // 线条的宽度
                drivingRouteOverlay.setRouteWidth(16);
                // 不显示转向的小圆点
                drivingRouteOverlay.setNodeIconVisibility(false);
                // 不按照路况显示彩色线条
                drivingRouteOverlay.setIsColorfulline(false);

                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                // 终点打点
                mAMap.addMarker(new MarkerOptions()
                        .position(convertToLatLng(mEndPoint))
                        .snippet(mDetailAddress)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_finish))
                ).showInfoWindow();
                // 以目的地为中心点
                CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition(convertToLatLng(mEndPoint), 15, 0, 0));
                // The camera jumps to the destination at zoom 15, tilt 0, bearing 0, rather than
                // fitting the whole route.
                mAMap.moveCamera(center);
            }
        } else {
            // Failures are only logged; the map keeps the start and end markers.
            Logger.w("MapActivity, draw path error. Error code:" + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    // 初始化界面view
    private void initView(Bundle bundle) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_status_bar));
        // 地图view
        mMapView.onCreate(bundle);
        // getMap comes after the MapView has received onCreate; initControls needs mAMap set.
        if (null == mAMap) {
            mAMap = mMapView.getMap();
        }
        initControls();

        // 起点和终点
        mStartPoint = getIntent().getParcelableExtra(EXTRA_START_POINT);
        mEndPoint = getIntent().getParcelableExtra(EXTRA_END_POINT);
        mDetailAddress = getIntent().getStringExtra(EXTRA_DETAIL_ADDRESS);

        // Without a start point, no listeners, markers or RouteSearch are created and mRouteSearch
        // stays null, so the map shows only the centred destination.
        if (null == mStartPoint) {  // 只显示单点
            // 以目的地为中心点
            CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition(convertToLatLng(mEndPoint), 15, 0, 0));
            mAMap.moveCamera(center);
        } else {
            // The RouteSearch takes this activity as its listener, so the driving result comes
            // back through onDriveRouteSearched.
            registerListener();
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
            // 在地图中设置地点的marker
            setFromAndToMarker();
            // Mode 0 is passed through unchanged as the driving mode of DriveRouteQuery.
            searchRouteResult(ROUTE_TYPE_DRIVE, 0);
        }
    }

    // 初始化控件
    private void initControls() {
        // 去除放大缩小按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // With this activity as adapter, every info window is built by getInfoWindow.
        mAMap.setInfoWindowAdapter(this);
        mAMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        // The logo margins are pixel offsets read from dimension resources, placing the logo near
        // the bottom-left corner.
        mAMap.getUiSettings().setLogoBottomMargin(getResources().getDimensionPixelOffset(R.dimen.common_len_20px));
        mAMap.getUiSettings().setLogoLeftMargin(getResources().getDimensionPixelOffset(R.dimen.common_len_30px));
    }

    // 注册监听
    private void registerListener() {
        mAMap.setOnMapClickListener(this);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnInfoWindowClickListener(this);
    }

    // 在地图上添加起点和终点Marker
    private void setFromAndToMarker() {
        // These markers carry no snippet; mAMap.clear removes them once a route is drawn.
        mAMap.addMarker(new MarkerOptions()
                .position(convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_origin))
        );
        mAMap.addMarker(new MarkerOptions()
                .position(convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_finish))
        );
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mEndPoint == null) {
            Logger.w("MapActivity, draw path mEndPoint is null.");
        }
        // The three null or empty arguments after mode add no via points, avoided areas or avoided
        // roads.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // Returns at once; the result and its error code arrive later through
            // onDriveRouteSearched.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 经纬度转换
     *
     * @param point 需要转换的经纬度
     * @return 转换后的经纬度
     */
    private LatLng convertToLatLng(LatLonPoint point) {
        // Copies latitude and longitude unchanged from the search-service point type to the map
        // type; a null point throws NullPointerException.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 打开百度地图
     */
    @Override
    public void openBaiDuMap() {
        // Check then launch: if MapHelper does not find the app, the picker is shown again;
        // otherwise the destination and address go to MapHelper to open it.
        if (!MapHelper.haveBaiDuMap(this)) {  // 判断百度地图app是否存在
            // 展示对话框
            showSelectMapDialog();
            return;
        }
        MapHelper.openBaiDuMap(this, new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()), mDetailAddress);
    }

    /**
     * 打开高德地图
     */
    @Override
    public void openGaoDeMap() {
        // Same pattern as openBaiDuMap, using the app checked by haveGaoDeMap.
        if (!MapHelper.haveGaoDeMap(this)) {  // 判断高德地图app是否存在
            // 展示对话框
            showSelectMapDialog();
            return;
        }
        MapHelper.openGaoDeMap(this, new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()), mDetailAddress);
    }

    /**
     * 打开腾讯地图
     */
    @Override
    public void openTencentMap() {
        // Same pattern as openBaiDuMap, using the app checked by haveTencentMap.
        if (!MapHelper.haveTencentMap(this)) {  // 判断腾讯地图app是否存在
            // 展示对话框
            showSelectMapDialog();
            return;
        }
        MapHelper.openTencentMap(this, new LatLng(mEndPoint.getLatitude(), mEndPoint.getLongitude()), mDetailAddress);
    }

    @Override
    public void showSelectMapDialog() {
        // Any earlier picker is dismissed first, so at most one is showing; each call builds a
        // fresh dialog whose listener sends the three choices to the open methods.
        if (null != mMapSelectDialog) {
            mMapSelectDialog.dismiss();
        }
        mMapSelectDialog = new MapSelectDialog(this);
        mMapSelectDialog.setSelectListener(new MapSelectDialog.OnMapSelectListener() {
            @Override
            public void onBaiduMapSelected() {
                openBaiDuMap();
            }

            @Override
            public void onGaodeMapSelected() {
                openGaoDeMap();
            }

            @Override
            public void onTencentMapSelected() {
                openTencentMap();
            }
        });
        mMapSelectDialog.show();
    }

    @Override
    protected Class<MapPresenter> getPresenterClass() {
        // These two methods name the presenter class and the view interface for AppBaseActivity.
        return MapPresenter.class;
    }

    @Override
    protected Class<IMapView> getViewClass() {
        return IMapView.class;
    }
}
