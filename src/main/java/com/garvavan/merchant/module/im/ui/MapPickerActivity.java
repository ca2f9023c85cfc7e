/*
 * Lets the user pick a place on an AMap map and returns it to the caller as a result. On start it
 * locates the device once, moves the camera there and reverse-geocodes the point; that result
 * becomes the selected item, which drives a 3000 m nearby POI search whose results fill the
 * address list under the selected item. Dragging the map reverse-geocodes the new centre and
 * rebuilds the list the same way, while picking from the list or from the keyword search sets
 * isSelectLocationMove so that the camera move it causes is not geocoded again. Send takes a map
 * screenshot, saves it to a file and finishes with the coordinates, zoom, title and image path.
 */
package com.garvavan.merchant.module.im.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garvavan.commonlib.utils.StorageUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.handler.WeakHandler;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.Itemdecoration.VerticalDecoration;
import com.garvavan.merchant.module.im.component.adapter.AddressAdapter;
import com.garvavan.merchant.module.im.component.adapter.SearchAdapter;
import com.garvavan.merchant.module.im.model.bean.CustomPoiItem;
import com.garvavan.merchant.module.im.presenter.MapPickerPresenter;
import com.garvavan.merchant.module.im.view.IMapPickView;
import com.garvavan.merchant.utils.KeyboardUtils;
import com.garvavan.merchant.utils.LocationHelper;

import java.util.UUID;

/**
 * 地图选点页面
 */

public class MapPickerActivity extends AppBaseActivity<MapPickerPresenter, IMapPickView>
        implements CommonRecyclerAdapter.OnItemClickListener, IMapPickView, PoiSearch.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener {
    @BindView(R.id.map_view)
    MapView mMapView;                           //地图控件
    /**
     * Obtained from mMapView in initData, so it is null until mMapView.onCreate has run.
     */
    private AMap mAMap;                         //地图控制器
    private LocationHelper mIMLocationHelper;           //定位辅助

    @BindView(R.id.locate_recycler_view)
    RecyclerView mRecyclerView;
    private AddressAdapter mAddressAdapter;

    @BindView(R.id.search_recycler_view)
    RecyclerView mSearchRecyclerView;
    private SearchAdapter mSearchAdapter;

    @BindView(R.id.iv_center_location)
    ImageView mIvCenterLocation;

    private ObjectAnimator mTransAnimator;          //底标移动动画

    private GeocodeSearch mGeocodeSearch;           //逆地址查询
    private PoiSearch mLocateSearch;
    private PoiSearch mKeyWordSearch;
    /**
     * The most recent nearby query; onPoiSearched matches results against it to route them to the
     * address list.
     */
    private PoiSearch.Query mLocateQuery;
    /**
     * Matched in onPoiSearched to route results to the search list.
     */
    private PoiSearch.Query mKeyWordQuery;          //关键字查询

    /**
     * Read once from the "search_city_limit" extra; false when the extra is missing.
     */
    private boolean mIsLimitSearchCity;             //是否限制城市搜索的范围
    /**
     * Null until the first location fix, and camera callbacks are ignored while it is null.
     */
    private AMapLocation mCurrentLocation;          //定位到的位置信息
    /**
     * Rebuilt by each reverse-geocode result (poiType 1) or search pick (poiType 2), and inserted
     * at index 0 of the address list by the next nearby search.
     */
    private CustomPoiItem mSelectPoiItem;           //选中的Item
    /**
     * Starts at 15, is used by every camera move and is updated only by onCameraChangeFinish for
     * moves that are not list picks; it is also returned as the "mapview" extra.
     */
    private float mZoomLevel = 15;                  //当前缩放级别

    /**
     * Set by list and search picks, cleared by any map touch, and checked in onCameraChangeFinish
     * to skip reverse-geocoding camera moves the code made itself.
     */
    private boolean isSelectLocationMove;           //是否是列表选中后导致的移动

    private Marker mLocationGpsMarker;              //定位坐标
    private Marker mSelectByListMarker;             //列表选中的坐标点

    @BindView(R.id.bt_send)
    TextView mBtnSend;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;                          //定位

    @BindView(R.id.location_select_layout)
    RelativeLayout mLocationSelectLayout;           //定位选择布局
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;                     //搜索布局
    @BindView(R.id.search_edit)
    EditText mSearchEdit;                           //搜索框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_picker);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        // Views must be bound before initData, which uses mMapView and the recycler views.
        ButterKnife.bind(this);

        initIntent();
        initData(savedInstanceState);
    }

    @Override
    protected Class<MapPickerPresenter> getPresenterClass() {
        return MapPickerPresenter.class;
    }

    @Override
    protected Class<IMapPickView> getViewClass() {
        return IMapPickView.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it, here and in the next three
        // callbacks.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Nulling mGeocodeSearch makes the delayed task posted in startLocation skip its reverse
        // geocode if it fires after the activity is destroyed.
        if (mKeyWordSearch != null) {
            mKeyWordSearch = null;
        }
        if (mLocateSearch != null) {
            mLocateSearch = null;
        }
        if (mGeocodeSearch != null) {
            mGeocodeSearch = null;
        }
        if (mIMLocationHelper != null) {
            mIMLocationHelper.destroyLocation();
        }
    }

    @OnClick({R.id.btn_back})
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.btn_search})
    public void onSearchClick() {
        mLocationSelectLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchRecyclerView.setVisibility(View.VISIBLE);
        // Hides the address panel and shows the search panel, then opens the keyboard on the
        // search box; onCancelClick reverses each of these steps.
        showSoftInputFromWindow(mSearchEdit);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        mLocationSelectLayout.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        // Clearing the text triggers onEditChanged, which empties the search list.
        mSearchEdit.setText("");
        mSearchRecyclerView.setVisibility(View.GONE);
        KeyboardUtils.closeSoftKeyboard(mSearchEdit);
    }

    @OnClick({R.id.btn_location})
    public void onLocationClick() {
        mIvLocation.setImageResource(R.drawable.map_pick_location);
        // The list-selection marker is hidden because the camera is about to return to the device
        // position.
        if (mSelectByListMarker != null) {
            mSelectByListMarker.setVisible(false);
        }
        //重新定位城市
        if (null == mCurrentLocation) {
            startLocation();
        } else {
            doGeocodeSearch(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
    }

    @OnClick({R.id.bt_send})
    public void onSendClick() {
        // Nothing is sent until the address adapter reports a selected item.
        final PoiItem poiItem = mAddressAdapter.getSelectLocation();
        if (null == poiItem) {
            return;
        }
        //隐藏定位坐标
        mLocationGpsMarker.setAlpha(0);

        mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // A random UUID name gives each screenshot its own file.
                final String tmpFileName = UUID.randomUUID().toString();
                String bitmapPath = BitmapHelper.saveBitmapToLocal(StorageUtils.getExternalDirectory(MapPickerActivity.this)
                        .getAbsolutePath(), bitmap, tmpFileName);

                //将选中的信息放入返回的Intent中
                final Intent intent = new Intent();
                // Stays 0.0 when the item has no coordinates.
                double latitude = 0.0;
                double longitude = 0.0;
                if (poiItem.getLatLonPoint() != null) {
                    latitude = poiItem.getLatLonPoint().getLatitude();
                    longitude = poiItem.getLatLonPoint().getLongitude();
                }
                String titlestreet = poiItem.getTitle();
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);
                intent.putExtra("mapview",mZoomLevel);
                intent.putExtra("street",titlestreet);
                intent.putExtra("path", bitmapPath);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.search_edit)
    public void onEditChanged() {
        // Every text change starts a new keyword search; an empty box just clears the search list.
        if (StringUtil.isNull(mSearchEdit.getText().toString())) {
            mSearchAdapter.clear();
            mSearchAdapter.notifyDataSetChanged();
        } else {
            doSearchByKey(mSearchEdit.getText().toString());
        }
    }

    private void initIntent() {
        if (null != getIntent()) {
            //是否限制城市搜索范围
            mIsLimitSearchCity = getIntent().getBooleanExtra("search_city_limit", false);
        }
    }

    private void initData(Bundle savedInstanceState) {
        // mMapView.onCreate must run before getMap, or mAMap may not be ready.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        //设置UI
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        mAMap.setMyLocationEnabled(false);
        //设置地图事件
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMapTouchListener(this);

        //实例化关键字查询，POI搜索回调
        mKeyWordSearch = new PoiSearch(this, null);
        mKeyWordSearch.setOnPoiSearchListener(this);
        mLocateSearch = new PoiSearch(this, null);
        mLocateSearch.setOnPoiSearchListener(this);
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);

        //实例化地址列表适配器
        mAddressAdapter = new AddressAdapter(this);
        mAddressAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        VerticalDecoration itemDecoration = new VerticalDecoration(0, getResources()
                .getDimensionPixelSize(R.dimen.common_len_1px));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(this);

        //实例化搜索适配器
        mSearchAdapter = new SearchAdapter(this);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(this);

        //实例化底标移动动画
        mTransAnimator = ObjectAnimator.ofFloat(mIvCenterLocation, View.TRANSLATION_Y, 0f,
                -getResources().getDimensionPixelSize(R.dimen.common_len_60px), 0f);
        mTransAnimator.setDuration(800);

        //定位，启动定位
        startLocation();
    }

    /**
     * Each call creates a new LocationHelper and requests one fix; the callback stores it, moves
     * the camera there and, 500 ms later, reverse-geocodes it.
     */
    private void startLocation() {
        //定位
        mIMLocationHelper = new LocationHelper(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                Logger.d("longitude is [ " + location.getLongitude() + " ]" + " latitude is [ " +
                        location.getLatitude() + " ]");
                mCurrentLocation = location;
                moveMapCamera(location.getLatitude(), location.getLongitude());
                //第一次逆地址，并在成功后刷新recyclerView
                WeakHandler weakHandler = new WeakHandler();
                // The check inside the task lets a fix that arrives just before onDestroy skip the
                // geocode once the search objects are gone.
                weakHandler.postDelayed(() -> {
                    if (null != mGeocodeSearch) {
                        doGeocodeSearch(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    }
                }, 500);
            }
        });
        mIMLocationHelper.locationOnce();
    }

    /**
     * Runs after a reverse geocode or a search pick and needs both a location fix and a selected
     * item with coordinates; it starts the nearby search around the selected point, centres the
     * camera on it and redraws the GPS marker at the device position.
     */
    private void doWhenLocationSuccess() {
        //判空
        if (null == mCurrentLocation || null == mSelectPoiItem || null == mSelectPoiItem.getLatLonPoint()) {
            return;
        }

        //先搜周边数据
        doSearchByLocate(new LatLonPoint(mSelectPoiItem.getLatLonPoint().getLatitude(), mSelectPoiItem.getLatLonPoint().getLongitude()));

        // 移动地图到选择的位置
        moveMapCamera(mSelectPoiItem.getLatLonPoint().getLatitude(), mSelectPoiItem.getLatLonPoint().getLongitude());

        //刷新定位坐标
        refreshLocationMark();
    }

    private void startTransAnimator() {
        // A running animation is not restarted, so quick camera moves don't cut off the bounce.
        if (null != mTransAnimator && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    private void moveMapCamera(double latitude, double longitude) {
        if (null != mAMap) {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), mZoomLevel));
        }
    }

    /**
     * 刷新地图标志
     */
    private void refreshLocationMark() {
        // The marker is created once, on the first call, and later calls just move it to the
        // current fix and make it opaque again after onSendClick hid it.
        if (null == mLocationGpsMarker) {
            mLocationGpsMarker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.drawable.location_local)))
                    .draggable(true));
        }
        mLocationGpsMarker.setAlpha(255);
        mLocationGpsMarker.setPosition(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
        mAMap.reloadMap();

    }

    /**
     * 刷新当前列表选中标记
     */
    private void refreshSelectByListMark(double latitude, double longitude) {
        // Created once and moved on each list pick, but always left hidden here, so it only holds
        // the picked position.
        if (null == mSelectByListMarker) {
            mSelectByListMarker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .draggable(true));
        }

        mSelectByListMarker.setPosition(new LatLng(latitude, longitude));
        mSelectByListMarker.setVisible(false);
        mAMap.reloadMap();
    }

    private void doGeocodeSearch(double latitude, double longitude) {
        // Asks for the address within 1000 m of the point, with "autonavi" as the coordinate type;
        // the answer arrives in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 1000,
                "autonavi");
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private void doSearchByLocate(LatLonPoint point) {
        //默认定位查询为周边
        mLocateQuery = new PoiSearch.Query("", "");
        //不限制当前城市
        mLocateQuery.setCityLimit(false);
        //距离排序
        mLocateQuery.setDistanceSort(true);
        mLocateQuery.setPageSize(50);
        mLocateQuery.setPageNum(1);

        if (point != null) {
            // Bound of 3000 m around the point; the last argument asks for results sorted by
            // distance.
            mLocateSearch.setBound(new PoiSearch.SearchBound(point, 3000, true));
        }
        mLocateSearch.setQuery(mLocateQuery);
        //异步查询
        mLocateSearch.searchPOIAsyn();
    }

    private void doSearchByKey(String keyWord) {
        //查询条件，查询关键词
        String cityCode = "";
        // The city code is preferred, the city name is the fallback, and with neither (or no fix
        // yet) the city argument stays empty.
        if (null != mCurrentLocation) {
            if (!StringUtil.isNull(mCurrentLocation.getCityCode())) {
                cityCode = mCurrentLocation.getCityCode();
            } else if (!StringUtil.isNull(mCurrentLocation.getCity())) {
                cityCode = mCurrentLocation.getCity();
            }
        }
        mKeyWordQuery = new PoiSearch.Query(keyWord, "", cityCode);
        mKeyWordQuery.setCityLimit(mIsLimitSearchCity);
        mKeyWordQuery.setPageSize(50);
        mKeyWordQuery.setPageNum(1);
        //设置查询条件，异步
        mKeyWordSearch.setQuery(mKeyWordQuery);
        mKeyWordSearch.searchPOIAsyn();
    }

    @SuppressWarnings("all")
    private void handleCurrentPoiItem(RegeocodeResult regeocodeResult) {
        if (null == regeocodeResult || null == regeocodeResult.getRegeocodeAddress()) {
            return;
        }

        // The building name fills the first argument, the geocoded point is the query point, and
        // the formatted address serves as both title and snippet.
        mSelectPoiItem = new CustomPoiItem(regeocodeResult.getRegeocodeAddress().getBuilding(),
                regeocodeResult.getRegeocodeQuery().getPoint(),
                regeocodeResult.getRegeocodeAddress().getFormatAddress(),
                regeocodeResult.getRegeocodeAddress().getFormatAddress());
        mSelectPoiItem.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
        mSelectPoiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
        mSelectPoiItem.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
        mSelectPoiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
        mSelectPoiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
        mSelectPoiItem.setPoiType(1);
    }

    private void handleSearchPoiItem(PoiItem poiItem) {
        if (null == poiItem) {
            return;
        }
        mSelectPoiItem = new CustomPoiItem(poiItem.getPoiId(), poiItem.getLatLonPoint(),
                poiItem.getTitle(), poiItem.getSnippet());
        mSelectPoiItem.setAdCode(poiItem.getAdCode());
        mSelectPoiItem.setAdName(poiItem.getAdName());
        mSelectPoiItem.setCityCode(poiItem.getCityCode());
        mSelectPoiItem.setCityName(poiItem.getCityName());
        mSelectPoiItem.setProvinceName(poiItem.getProvinceName());
        mSelectPoiItem.setPoiType(2);
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // The clicked view's parent tells which of the two lists was tapped, since both
            // adapters share this listener.
            if (view.getParent() == mRecyclerView) {
                //Adapter中列表点击
                isSelectLocationMove = true;
                // The list item is selected directly and the list is not rebuilt; only the camera
                // and hidden marker move.
                PoiItem clickPoiItem = mAddressAdapter.getContentList().get(position);
                //选中项刷新adapter
                mAddressAdapter.setSelectPosition(position);
                mIvLocation.setImageResource(R.drawable.map_pick_location);
                //移动地图camera
                moveMapCamera(clickPoiItem.getLatLonPoint().getLatitude(), clickPoiItem.getLatLonPoint().getLongitude());
                //刷新列表选中坐标
                refreshSelectByListMark(clickPoiItem.getLatLonPoint().getLatitude(), clickPoiItem.getLatLonPoint().getLongitude());
            } else if (view.getParent() == mSearchRecyclerView) {
                //搜索框点击
                //将当前信息拷贝出来
                PoiItem recyclerPoiItem = mSearchAdapter.getContentList().get(position);
                // The search result becomes the selected item, so the next nearby search places it
                // at the top of the address list.
                handleSearchPoiItem(recyclerPoiItem);
                //取消搜索
                onCancelClick();
                //将聚焦定位到点击的位置
                doWhenLocationSuccess();
                //标记为选中导致的移动，相机回调中不再重新逆地址
                isSelectLocationMove = true;
            }
        } catch (Exception e) {
            // Errors such as a bad position or a missing LatLonPoint are only logged and the click
            // is otherwise ignored.
            Logger.w("Map picker item click error is [" + e.getMessage() + "]");
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        // Any result code other than 1000 is dropped, as are results with no query.
        if (resultCode != 1000) {
            return;
        }

        if (null == result || null == result.getQuery()) {
            return;
        }
        // Results matching neither current query are dropped.
        if (result.getQuery().equals(mKeyWordQuery)) {
            //添加关键字查询的结果到adapter中
            mSearchAdapter.addItems(result.getPois());
            mSearchRecyclerView.smoothScrollToPosition(0);
        } else if (result.getQuery().equals(mLocateQuery)) {
            // The address list is cleared and its selection reset, then the selected item goes at
            // index 0 ahead of the nearby POIs.
            mAddressAdapter.clear();
            mAddressAdapter.notifyDataSetChanged();
            mAddressAdapter.resetSelectPosition();
            //周边搜索的结果，先加位置信息，再刷新adapter
            if (null != mSelectPoiItem) {
                mAddressAdapter.addItem(0, mSelectPoiItem);
            }
            mAddressAdapter.appendItems(result.getPois());
            mRecyclerView.smoothScrollToPosition(0);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Camera moves before the first location fix are ignored.
        if (null == mCurrentLocation || null == cameraPosition) {
            return;
        }

        if (isSelectLocationMove) {
            return;
        }

        mIvLocation.setImageResource(R.drawable.map_pick_location);
        //缩放级别
        mZoomLevel = cameraPosition.zoom;
        //隐藏选择的标志坐标，防止多个指示坐标
        if (null != mSelectByListMarker) {
            mSelectByListMarker.setVisible(false);
        }

        startTransAnimator();
        //逆地址查询
        doGeocodeSearch(cameraPosition.target.latitude, cameraPosition.target.longitude);

        isSelectLocationMove = false;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // Only a result code of 1000 with an address and a non-null POI list is used.
        if (resultCode != 1000) {
            return;
        }
        if (null == regeocodeResult || null == regeocodeResult.getRegeocodeAddress() ||
                null == regeocodeResult.getRegeocodeAddress().getPois()) {
            return;
        }
        // Builds the selected item from the address, then starts the nearby search and camera move
        // for it.
        handleCurrentPoiItem(regeocodeResult);
        //放置定位坐标点，将选中点移动到定位数组第一个，搜索poi
        doWhenLocationSuccess();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch marks the next camera move as user-made, so its end is reverse-geocoded again.
        isSelectLocationMove = false;
    }
}
