/*
 * Lets a merchant fill in, edit and submit basic certification details: portrait, merchant and
 * store names, categories, region and street address, a map location, phone numbers, contact
 * identity and three ID photos. On creation the presenter is asked for saved data, which comes
 * back through showBasicInfo and fills every field. Picker screens (category, region, map, camera
 * or gallery) return through onActivityResult and update the matching fields. Saving validates
 * with checkInfoComplete; for entry channel 2 it then chains checkIdentity, checkMainInfoChange
 * (with an optional SMS code step) and checkAnnexInfoChange before uploadImg, while other channels
 * go straight to uploadImg. Upload results replace local image paths in a fixed order before
 * handleSaveBasicInfo sends everything.
 */
package com.garvavan.merchant.module.certified.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.RegularUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.event.LoginWithoutMainEvent;
import com.garvavan.merchant.base.helper.PermissionRequestHelper;
import com.garvavan.merchant.base.helper.PictureSelectorHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.roundimageview.RoundedImageView;
import com.garvavan.merchant.module.certified.component.widget.CertifiedRelativeLayout;
import com.garvavan.merchant.module.certified.component.widget.PhotoOrGalleryDialog;
import com.garvavan.merchant.module.certified.component.widget.WebSignVerifyDialog;
import com.garvavan.merchant.module.certified.model.bean.PicBean;
import com.garvavan.merchant.module.certified.model.responsebean.CertifiedMerBasicBean;
import com.garvavan.merchant.module.certified.model.responsebean.SendCodeResponseBean;
import com.garvavan.merchant.module.certified.presenter.CertifiedMerBasicPresenter;
import com.garvavan.merchant.module.certified.view.ICertifiedMerBasicView;
import com.garvavan.merchant.module.im.ui.MapPickerActivity;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;
import com.garvavan.merchant.utils.HideUtil;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 认证-基础信息ui
 */
public class CertifiedMerBasicActivity extends AppBaseActivity<CertifiedMerBasicPresenter, ICertifiedMerBasicView> implements ICertifiedMerBasicView, PhotoOrGalleryDialog.OnPhotoOrGallerySelectListener {

    @BindView(R.id.certified_basic_mer_contact_edit)
    EditText mMerContactEdit;
    @BindView(R.id.certified_basic_mer_id_no_edit)
    EditText mContactIdNoEdit;
    @BindView(R.id.certified_basic_contact_phone_edit)
    EditText mContactPhoneEdit;
    @BindView(R.id.certified_basic_mer_email_edit)
    EditText mMerEmailEdit;
    @BindView(R.id.certified_basic_mer_info_nev_id_card_img)
    RoundedImageView mNegativeIDCardImg;
    @BindView(R.id.certified_basic_mer_info_pos_id_card_img)
    RoundedImageView mPositiveIDCardImg;
    @BindView(R.id.certified_basic_mer_id_photo_img)
    RoundedImageView mHandledIDPhotoImg;
    @BindView(R.id.content_scrollview)
    ScrollView mContentScrollview;
    @BindView(R.id.certified_basic_head_img)
    ImageView mHeadImg;
    @BindView(R.id.certified_basic_mer_name_edit)
    EditText mMerNameEdit;
    @BindView(R.id.certified_basic_store_name_edit)
    EditText mStoreNameEdit;
    @BindView(R.id.certified_basic_category_txt)
    TextView mCategoryTxt;
    @BindView(R.id.certified_basic_store_detail_edit)
    EditText mStoreDetailEdit;
    @BindView(R.id.certified_basic_store_detail_num_txt)
    TextView mStoreDetailNumTxt;
    @BindView(R.id.certified_basic_address_txt)
    TextView mAddressTxt;
    @BindView(R.id.certified_basic_address_detail_edit)
    EditText mAddressDetailEdit;
    @BindView(R.id.certified_basic_store_phone_edit)
    EditText mStorePhoneEdit;
    @BindView(R.id.certified_basic_store_area_code_edit)
    EditText mStoreAreaCodeEdit;
    @BindView(R.id.certified_basic_store_fixed_line_edit)
    EditText mStoreFixedLineEdit;
    @BindView(R.id.certified_basic_store_extension_edit)
    EditText mStoreExtensionEdit;
    @BindView(R.id.certified_basic_navigation_map)
    TextureMapView mMapView;
    @BindView(R.id.certified_basic_navigation_layout)
    CertifiedRelativeLayout mMapViewLayout;
    @BindView(R.id.certified_basic_navigation_hint)
    TextView mNavigationHint;
    /**
     * Holds a local file path after a new pick, or a domain-less server path after loading or
     * uploading; isHeadImgNew tells which of the two it is.
     */
    private String mHeadImgPath;
    private PhotoOrGalleryDialog mPhotoOrGalleryDialog;
    /**
     * Like the other image paths, this is local while its "New" flag is true and a server path
     * otherwise; checkInfoComplete requires it to be non-empty.
     */
    private String mNegativeIDCardPath;
    private String mPositiveIDCardPath;
    private String mHandledIDPhotoPath;
    /**
     * Created in initView and used both to open the camera or gallery and to clear its cache after
     * a save request.
     */
    private PictureSelectorHelper mPictureSelectorHelper;
    //相机(文件拍照或相册选择)requestCode，用于指明当前拍照对应的类型
    private int mCurrentRequestCode = -1;
    //可以拍照或从相册选择图片总数
    private int mRemainNum;
    /**
     * Sent to the category picker as the default selection and replaced by the picker's result;
     * setCategoryList rebuilds it from loaded ids.
     */
    private ArrayList<CategoryBean> mCategoryList;
    /**
     * Comma-joined category ids, for example "3,7"; this string, not mCategoryList, is what gets
     * compared and submitted.
     */
    private String mCategoryIds;
    /**
     * 省
     */
    private String mProvinceName;
    /**
     * Area code of the chosen province; an empty value blocks both saving and opening the map
     * picker.
     */
    private String mProvinceCode;
    /**
     * 市
     */
    private String mCityName;
    private String mCityCode;
    /**
     * 区
     */
    private String mDistrictName;
    private String mDistrictCode;
    /**
     * Stays 0 until a location is loaded or picked, and checkInfoComplete rejects any value at or
     * below 0.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Zoom of the last camera move, submitted together with the coordinates.
     */
    private float mZoomLevel;

    /**
     * Taken from mMapView in initView and used only to move the camera.
     */
    private AMap mAMap;
    //图片域名
    private String mDomain;
    /**
     * True from a new local pick until handleUploadImgSuccess swaps in the uploaded path;
     * uploadImg sends only the images whose flag is set.
     */
    private boolean isHeadImgNew;
    private boolean isNegativeIDCardNew;
    private boolean isPositiveIDCardNew;
    private boolean isHandledIDPhotoNew;
    /**
     * Set only once showBasicInfo receives data; until then back exits without the unsaved-changes
     * prompt.
     */
    private boolean isInit;
    /**
     * 入驻渠道
     */
    private int mEnterChannel;
    /**
     * 回退确定框
     */
    private CommonDialog mBackDialog;
    /**
     * 短信验证框
     */
    private WebSignVerifyDialog mVerifyDialog;
    //未更改图片
    private boolean isNoChangePic = true;

    /**
     * ButterKnife.bind must come before mMapView.onCreate because the map view is a bound field,
     * and initView needs the map already created to call getMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified_mer_basic);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        HideUtil.init(this);
        initArgument();
        initView();
        initData();
        // Registration is what lets loginWithoutMain receive events; onDestroy removes it.
        RxBus.get().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume (), 实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause (), 实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Dismisses the reused back dialog so it does not outlive the window, then stops event
     * delivery.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mBackDialog != null) {
            mBackDialog.dismiss();
        }
        RxBus.get().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Prompts only once data has loaded and the presenter or a new picture shows a change;
        // otherwise the default back runs.
        if (isInit && !isNotModify()) {
            showBackDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Region picker result: any missing level becomes "" so the shown address and the codes
        // are never null, and an empty code later fails checkInfoComplete.
        if (REQUEST_CODE_ADDRESS_SELECTED == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                ProvinceAreaBean province = (ProvinceAreaBean) data.getSerializableExtra("extra_address_province");
                ProvinceAreaBean.CityBean city = (ProvinceAreaBean.CityBean) data.getSerializableExtra("extra_address_city");
                ProvinceAreaBean.CityBean.DistrictBean district = (ProvinceAreaBean.CityBean.DistrictBean) data.getSerializableExtra("extra_address_district");
                mProvinceName = province == null ? "" : province.getName();
                mCityName = city == null ? "" : city.getName();
                mDistrictName = district == null ? "" : district.getName();
                // Names are joined with no separator, for example province "A", city "B", district
                // "C" show as "ABC".
                String address = mProvinceName + mCityName + mDistrictName;
                mAddressTxt.setText(address);
                mProvinceCode = province == null ? "" : province.getAdcode();
                mCityCode = city == null ? "" : city.getAdcode();
                mDistrictCode = district == null ? "" : district.getAdcode();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (REQUEST_CODE_CATEGORY == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // The selected list replaces the old one; the loop below rebuilds the shown names
                // and the id string from it.
                mCategoryList = (ArrayList<CategoryBean>) data.getSerializableExtra("extra_selected_category");
                Logger.d("get category size is [" + mCategoryList.size() + "]");
                StringBuilder categoryBuilder = new StringBuilder();
                StringBuilder categoryIdBuilder = new StringBuilder();
                if (mCategoryList != null && mCategoryList.size() > 0) {
                    for (CategoryBean categoryBean : mCategoryList) {
                        // The first item goes in without a comma because the builder is still
                        // empty, so names A, B with ids 3, 7 give "A,B" and "3,7".
                        categoryBuilder.append(StringUtil.isNull(categoryBuilder.toString().trim()) ? categoryBean.getCategoryName() : "," + categoryBean.getCategoryName());
                        categoryIdBuilder.append(StringUtil.isNull(categoryIdBuilder.toString().trim()) ? categoryBean.getId() : "," + categoryBean.getId());
                    }
                }
                mCategoryTxt.setText(categoryBuilder.toString().trim());
                mCategoryIds = categoryIdBuilder.toString().trim();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (REQUEST_CODE_NAVIGATION == requestCode) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // Each value falls back to 0 when its extra is absent, which checkInfoComplete
                // then treats as no location.
                mLatitude = data.getDoubleExtra("latitude", 0);
                mLongitude = data.getDoubleExtra("longitude", 0);
                mZoomLevel = data.getFloatExtra("mapview", 0f);
                handleMoveMap(mZoomLevel);
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // Set before the empty-list check, so isNotModify reports a change even if nothing was
            // picked.
            isNoChangePic = false;
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.isEmpty()) {
                return;
            }

            //图片选择结果回调，相册为原requestCode，拍照为requestCode * 10
            LocalMedia localMedia = selectList.get(0);
            switch (requestCode) {
                case REQUEST_CODE_ID_CARD_NEV:
                case REQUEST_CODE_ID_CARD_NEV * REQUEST_CODE_TAKE_PHOTO_MUTI:
                    // The cropped file is preferred when cropping took place; the flag marks the
                    // path as local so uploadImg includes it.
                    mNegativeIDCardPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                    isNegativeIDCardNew = true;
                    WoImageLoader.getInstance().load(this, mNegativeIDCardImg, mNegativeIDCardPath, new ILoader.Options(R.drawable.authentication_id_just, R.drawable.authentication_id_just));
                    // Clears the pending target so a later stray result does not reuse it.
                    mCurrentRequestCode = -1;
                    break;
                case REQUEST_CODE_ID_CARD_POS:
                case REQUEST_CODE_ID_CARD_POS * REQUEST_CODE_TAKE_PHOTO_MUTI:
                    mPositiveIDCardPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                    isPositiveIDCardNew = true;
                    WoImageLoader.getInstance().load(this, mPositiveIDCardImg, mPositiveIDCardPath, new ILoader.Options(R.drawable.authentication_id_back, R.drawable.authentication_id_back));
                    mCurrentRequestCode = -1;
                    break;
                case REQUEST_CODE_HANDHELD_ID_CARD:
                case REQUEST_CODE_HANDHELD_ID_CARD * REQUEST_CODE_TAKE_PHOTO_MUTI:
                    mHandledIDPhotoPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                    isHandledIDPhotoNew = true;
                    WoImageLoader.getInstance().load(this, mHandledIDPhotoImg, mHandledIDPhotoPath, new ILoader.Options(R.drawable.authentication_id_just, R.drawable.authentication_id_just));
                    mCurrentRequestCode = -1;
                    break;
                case REQUEST_CODE_HEAD:
                case REQUEST_CODE_HEAD * REQUEST_CODE_TAKE_PHOTO_MUTI:
                    mHeadImgPath = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                    // The portrait is shown as a circle through setPortraitUrl.
                    setPortraitUrl(mHeadImgPath);
                    isHeadImgNew = true;
                    mCurrentRequestCode = -1;
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理展示地图数据
     */
    private void handleMoveMap(float mapZoomLevel) {
        // Hides the prompt and shows the static map, then jumps the camera to the stored
        // coordinates at the given zoom without animation.
        mNavigationHint.setVisibility(View.GONE);
        mMapViewLayout.setVisibility(View.VISIBLE);
        LatLng latLng = new LatLng(mLatitude, mLongitude);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mapZoomLevel));
    }

    /**
     * 初始化输入参数
     */
    private void initArgument() {
        // Falls back to channel 2 when the caller passes no channel; that value switches on the
        // extra identity and change checks.
        mEnterChannel = getIntent().getIntExtra("extra_enter_channel", 2);
    }

    /**
     * UI初始化
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        showTitle(R.string.certified_basic);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        mPictureSelectorHelper = new PictureSelectorHelper();
        // Lets child edit fields take focus before the scroll view does.
        mContentScrollview.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // Any touch on the scroll area hides the soft keyboard; returning false leaves the event
        // to the normal scrolling.
        mContentScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager immHideKeyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (immHideKeyboard != null) {
                    immHideKeyboard.hideSoftInputFromWindow(CertifiedMerBasicActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }
                return false;
            }
        });
        mAMap = mMapView.getMap();
        UiSettings mUiSettings = mAMap.getUiSettings();
        // The map is a fixed preview with controls and gestures turned off; tapping it or its
        // layout opens the picker through onNavigationClicked.
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setAllGesturesEnabled(false);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // The reply comes back through showBasicInfo, which also makes the content visible.
        mPresenter.requestBasicInfo();
    }

    /**
     * 检测必填项信息是否填写完整
     *
     * @return 信息完整度
     */
    private boolean checkInfoComplete() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time; emptiness checks come before the format checks.
        if (StringUtil.isNull(mHeadImgPath)) {
            showCommonDialog(getString(R.string.shop_info_shop_portrait_empty));
            return false;
        }
        if (StringUtil.isNull(mMerNameEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_merchant_name_empty));
            return false;
        }
        if (StringUtil.isNull(mStoreNameEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.shop_info_shop_name_empty));
            return false;
        }
        if (StringUtil.isNull(mCategoryTxt.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_merchant_category_empty));
            return false;
        }
        // The shown address and all three area codes are required, so loaded data with text but no
        // codes still fails here.
        if (StringUtil.isNull(mAddressTxt.getText().toString().trim()) || StringUtil.isNull(mProvinceCode)
                || StringUtil.isNull(mCityCode) || StringUtil.isNull(mDistrictCode)) {
            showCommonDialog(getString(R.string.certified_mer_info_merchant_address_empty));
            return false;
        }
        if (StringUtil.isNull(mAddressDetailEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_merchant_address_empty));
            return false;
        }
        if (StringUtil.isNull(mStorePhoneEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_merchant_phone_empty));
            return false;
        }
        // Zero, the unset default, fails here, as does any negative coordinate.
        if (mLatitude <= 0 || mLongitude <= 0) {
            showCommonDialog(getString(R.string.certified_mer_info_navigation_empty));
            return false;
        }
        if (StringUtil.isNull(mMerContactEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_contacts_empty));
            return false;
        }
        if (StringUtil.isNull(mContactIdNoEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_per_id_no_empty));
            return false;
        }
        if (StringUtil.isNull(mContactPhoneEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_contact_phone_empty));
            return false;
        }
        if (StringUtil.isNull(mHandledIDPhotoPath)) {
            showCommonDialog(getString(R.string.certified_mer_info_per_id_per_img_empty));
            return false;
        }
        if (StringUtil.isNull(mNegativeIDCardPath) || StringUtil.isNull(mPositiveIDCardPath)) {
            showCommonDialog(getString(R.string.certified_mer_info_per_id_img_empty));
            return false;
        }
        // Format checks run only after every required field is present; both the store phone and
        // the contact phone must pass isMobileSimple.
        if (!RegularUtil.isMobileSimple(mStorePhoneEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_merchant_phone_format_error));
            return false;
        }
        if (!RegularUtil.isMobileSimple(mContactPhoneEdit.getText().toString().trim())) {
            showCommonDialog(getString(R.string.certified_mer_info_contact_phone_format_error));
            return false;
        }
        // The ID number must be exactly 18 letters or digits: 18 characters pass, 17 or 19 fail.
        String idCardFormat = "^[a-zA-Z0-9]{18}$";
        Pattern pattern = Pattern.compile(idCardFormat);
        if (!pattern.matcher(mContactIdNoEdit.getText().toString().trim()).matches()) {
            showCommonDialog(getString(R.string.certified_mer_info_per_id_no_error));
            return false;
        }

        // Email is optional; a non-empty value fails if it lacks "@" or has a space, and the space
        // check runs on the untrimmed text, so a trailing space also fails.
        boolean isEmailFormatEmpty = !StringUtil.isNull(mMerEmailEdit.getText().toString().trim())
                && (!mMerEmailEdit.getText().toString().contains("@") || mMerEmailEdit.getText().toString().contains(" "));
        if (isEmailFormatEmpty) {
            showCommonDialog(getString(R.string.certified_mer_info_contact_email_format_error));
            return false;
        }
        return true;
    }

    /**
     * 信息是否修改
     */
    private boolean isNotModify() {
        // The presenter compares the current text fields and category ids with the loaded values;
        // a picked picture makes the whole result false through isNoChangePic.
        return mPresenter.isNotContentChange(mMerNameEdit.getText().toString().trim(), mStoreNameEdit.getText().toString().trim(),
                mStoreDetailEdit.getText().toString().trim(), mCategoryIds, mAddressTxt.getText().toString().trim(), mAddressDetailEdit.getText().toString().trim(),
                mStorePhoneEdit.getText().toString().trim(), mStoreAreaCodeEdit.getText().toString().trim(), mStoreFixedLineEdit.getText().toString().trim(),
                mStoreExtensionEdit.getText().toString().trim(), mMerContactEdit.getText().toString().trim(), mContactIdNoEdit.getText().toString().trim(),
                mContactPhoneEdit.getText().toString().trim(), mMerEmailEdit.getText().toString().trim()) && isNoChangePic;
    }

    /**
     * 返回
     */
    private void showBackDialog() {
        // Built once and reused on later back presses; confirming leaves the screen.
        if (mBackDialog == null) {
            mBackDialog = DialogUtils.commonDialog(this).content(R.string.certified_back_info)
                    .positiveText(R.string.common_str_ok).negativeText(R.string.common_str_cancel)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            handleGoBack();
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            super.onNegative(dialog);
                        }
                    }).build();
        }
        mBackDialog.show();
    }

    /**
     * 处理退出页面
     */
    private void handleGoBack() {
        // Calls the base back handler directly to skip this class's onBackPressed, which would
        // otherwise show the dialog again.
        super.onBackPressed();
    }

    /**
     * 设置头像头像路径
     *
     * @param url 头像地址
     */
    public void setPortraitUrl(String url) {
        // Uses the portrait drawable as both placeholder and error image.
        WoImageLoader.getInstance().loadCircle(this, mHeadImg, url, new ILoader.Options(R.drawable.shop_info_portrait, R.drawable.shop_info_portrait));
    }

    /**
     * 打开相机或相册统一选择弹框
     */
    private void showPhotoOrGalleryDialog() {
        // Created lazily and reused; this activity receives the camera or gallery choice, which
        // uses mCurrentRequestCode set by the click handler.
        if (mPhotoOrGalleryDialog == null) {
            mPhotoOrGalleryDialog = new PhotoOrGalleryDialog(this);
            mPhotoOrGalleryDialog.setSelectListener(this);
        }
        mPhotoOrGalleryDialog.show();
    }

    /**
     * 获取转换后的品类列表，目前品类id的列表是用字符串组成，在这里用逗号分隔，要将其转化未CategoryBean列表
     *
     * @param lockedCategoryIds 不可编辑品类的id列表
     * @param categoryIds       品类id列表
     */
    private void setCategoryList(String lockedCategoryIds, String categoryIds) {
        // Each id becomes a CategoryBean holding only its id and a locked flag; for ids "3,7" and
        // locked "7", bean 3 stays editable and bean 7 is marked not editable. A non-numeric piece
        // makes Long.valueOf throw, and a null split result leaves mCategoryList unchanged.
        String[] categoryArray = StringUtil.splitStr(categoryIds, ",");
        if (categoryArray != null) {
            mCategoryList = new ArrayList<>();
            String[] lockedCategoryArray = StringUtil.splitStr(lockedCategoryIds, ",");
            for (String aCategoryArray : categoryArray) {
                CategoryBean categoryBean = new CategoryBean();
                if (lockedCategoryArray != null) {
                    for (String aLockedCategoryArray : lockedCategoryArray) {
                        if (aCategoryArray.equals(aLockedCategoryArray)) {
                            categoryBean.setNoEditable(true);
                        }
                    }
                }
                categoryBean.setId(Long.valueOf(aCategoryArray));
                mCategoryList.add(categoryBean);
            }
        }
    }

    /**
     * 展示图片
     */
    private void handleShowPic(String domain, ArrayList<PicBean> picBeans) {
        // picBeans must be non-null. Stored paths keep the domain-less value that will be
        // submitted, and the domain is prepended only for display; type 11 fills the negative
        // card, 12 the positive card, 13 the handheld photo and 21 the portrait.
        for (PicBean picBean : picBeans) {
            switch (picBean.getPictureType()) {
                case 11:
                    mNegativeIDCardPath = picBean.getPictureUrl();
                    WoImageLoader.getInstance().load(this, mNegativeIDCardImg, domain + mNegativeIDCardPath);
                    break;
                case 12:
                    mPositiveIDCardPath = picBean.getPictureUrl();
                    WoImageLoader.getInstance().load(this, mPositiveIDCardImg, domain + mPositiveIDCardPath);
                    break;
                case 13:
                    mHandledIDPhotoPath = picBean.getPictureUrl();
                    WoImageLoader.getInstance().load(this, mHandledIDPhotoImg, domain + mHandledIDPhotoPath);
                    break;
                case 21:
                    mHeadImgPath = picBean.getPictureUrl();
                    setPortraitUrl(domain + mHeadImgPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 图片上传
     */
    private void uploadImg() {
        // Only new images are added, always in the order portrait, negative card, positive card,
        // handheld photo; handleUploadImgSuccess reads the responses back in that same order. For
        // example, with only the positive card and handheld photo new, the list has those two, in
        // that order.
        ArrayList<String> imgList = new ArrayList<>();
        //1.头像 2.身份证反面 3.身份证正面 4.手持身份证
        if (isHeadImgNew) {
            imgList.add(mHeadImgPath);
        }
        if (isNegativeIDCardNew) {
            imgList.add(mNegativeIDCardPath);
        }
        if (isPositiveIDCardNew) {
            imgList.add(mPositiveIDCardPath);
        }
        if (isHandledIDPhotoNew) {
            imgList.add(mHandledIDPhotoPath);
        }
        // The presenter is called even with an empty list.
        mPresenter.uploadImg(imgList);
    }

    /**
     * 选择图片
     */
    @Override
    public void onPhotoSelected() {
        // The camera result code is the current code times REQUEST_CODE_TAKE_PHOTO_MUTI so
        // onActivityResult can tell camera from gallery; the boolean argument is true only for the
        // portrait.
        mPictureSelectorHelper.takePhoto(this, mCurrentRequestCode == REQUEST_CODE_HEAD,
                1, 1, mCurrentRequestCode * REQUEST_CODE_TAKE_PHOTO_MUTI);
    }

    @Override
    public void onGallerySelected() {
        // The gallery keeps the plain request code and allows mRemainNum items, which every caller
        // sets to 1.
        mPictureSelectorHelper.selectGalleryMulti(this, mRemainNum, 0,
                mCurrentRequestCode == REQUEST_CODE_HEAD, 1, 1, mCurrentRequestCode);
    }

    @OnClick(R.id.certified_basic_head_img)
    public void onPortraitClicked() {
        // Each image entry point sets the pending target and a count of 1 before showing the
        // shared camera or gallery dialog.
        mCurrentRequestCode = REQUEST_CODE_HEAD;
        mRemainNum = 1;
        showPhotoOrGalleryDialog();
    }

    @OnClick(R.id.certified_basic_category_select_content)
    public void handleSelectCategory() {
        // The current list is passed so the picker can preselect it; it may be null when nothing
        // was loaded.
        Intent startCategoryIntent = new Intent(this, CategorySelectActivity.class);
        startCategoryIntent.putExtra("extra_default_selected_category", mCategoryList);
        startActivityForResult(startCategoryIntent, REQUEST_CODE_CATEGORY);
    }

    /**
     * 店铺描述输入
     */
    @OnTextChanged(R.id.certified_basic_store_detail_edit)
    public void onShopDescriptionChange() {
        // The presenter works out the remaining character count and reports it through
        // showShopDesTextNum.
        mPresenter.handleShopDesTextChange(mStoreDetailEdit.getText().toString());
    }

    /**
     * 处理点击查找地址
     */
    @OnClick(R.id.certified_basic_address_select_content)
    public void handleSelectAddress() {
        // Channel 2 must confirm before the region picker opens and passes no current names; other
        // channels open it at once, prefilled when all three names are known.
        if (mEnterChannel == 2) {
            DialogUtils.commonDialog(this).positiveText(R.string.common_str_ok)
                    .negativeText(R.string.common_str_cancel)
                    .content(R.string.certified_basic_address_change_tip)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            Intent startAddressIntent = new Intent();
                            startAddressIntent.setClass(CertifiedMerBasicActivity.this, AddressSelectActivity.class);
                            startActivityForResult(startAddressIntent, REQUEST_CODE_ADDRESS_SELECTED);
                        }
                    }).build().show();
        } else {
            Intent startAddressIntent = new Intent();
            startAddressIntent.setClass(this, AddressSelectActivity.class);
            if (!StringUtil.isNull(mProvinceName) && !StringUtil.isNull(mCityName) && !StringUtil.isNull(mDistrictName)) {
                startAddressIntent.putExtra("extra_address_province", mProvinceName);
                startAddressIntent.putExtra("extra_address_city", mCityName);
                startAddressIntent.putExtra("extra_address_district", mDistrictName);
            }
            startActivityForResult(startAddressIntent, REQUEST_CODE_ADDRESS_SELECTED);
        }
    }

    /**
     * 获取并更新身份证反面照片
     */
    @OnClick(R.id.certified_basic_negative_id_card_layout)
    public void handleTakeNegativeIDCardPhoto() {
        // The result comes back under this code or its camera multiple and is handled in
        // onActivityResult.
        mCurrentRequestCode = REQUEST_CODE_ID_CARD_NEV;
        mRemainNum = 1;
        showPhotoOrGalleryDialog();
    }

    /**
     * 获取并更新身份证正面照片
     */
    @OnClick(R.id.certified_basic_positive_id_card_layout)
    public void handleTakePositiveIDCardPhoto() {
        mCurrentRequestCode = REQUEST_CODE_ID_CARD_POS;
        mRemainNum = 1;
        showPhotoOrGalleryDialog();
    }

    /**
     * 获取并更新手持身份证照片
     */
    @OnClick(R.id.certified_basic_mer_id_photo_layout)
    public void handleTakeHandledIDPhoto() {
        mCurrentRequestCode = REQUEST_CODE_HANDHELD_ID_CARD;
        mRemainNum = 1;
        showPhotoOrGalleryDialog();
    }


    /**
     * 点击保存
     */
    @OnClick(R.id.certified_basic_save)
    public void handleSave() {
        // Nothing is sent unless every check passes; channel 2 starts the identity check chain,
        // which ends in uploadImg, and other channels upload straight away.
        if (checkInfoComplete()) {
            if (mEnterChannel == 2) {
                mPresenter.checkIdentity(mMerContactEdit.getText().toString().trim(), mContactIdNoEdit.getText().toString().trim());
            } else {
                uploadImg();
            }
        }
    }

    /**
     * 点击导航
     *
     * @param view 导航视图
     */
    @OnClick({R.id.certified_basic_navigation_layout, R.id.certified_basic_navigation_map})
    public void onNavigationClicked(View view) {
        // The map picker needs a province first; after location permission is granted it opens
        // with a city-limited search, and a denial does nothing.
        if (StringUtil.isNull(mProvinceCode)) {
            showToast(R.string.certified_basic_choose_address_tip);
        } else {
            PermissionRequestHelper.requestMultiPermission(this, new PermissionRequestHelper.PermissionSuccessRequest() {
                @Override
                public void successRequest(List<String> dennedPermissions) {
                    Intent mapIntent = new Intent(CertifiedMerBasicActivity.this, MapPickerActivity.class);
                    mapIntent.putExtra("search_city_limit", true);
                    startActivityForResult(mapIntent, REQUEST_CODE_NAVIGATION);
                }
            }, new PermissionRequestHelper.PermissionFailRequest() {
                @Override
                public void failRequest(List<String> unPermissions) {

                }
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    /**
     * 基础信息回显
     *
     * @param basicInfo 基础信息
     */
    @Override
    public void showBasicInfo(CertifiedMerBasicBean basicInfo) {
        // A null reply returns early, leaving the content hidden and isInit false, so back then
        // exits without a prompt.
        if (basicInfo == null) {
            return;
        }
        isInit = true;
        mContentScrollview.setVisibility(View.VISIBLE);
        mMerNameEdit.setText(StringUtil.isNull(basicInfo.getBusinessName()) ? "" : basicInfo.getBusinessName());
        mStoreNameEdit.setText(StringUtil.isNull(basicInfo.getStoreName()) ? "" : basicInfo.getStoreName());
        // The id string is kept apart from the shown names, since isNotModify and the save use the
        // ids.
        mCategoryIds = basicInfo.getCategoryIds() == null ? "" : basicInfo.getCategoryIds();
        mCategoryTxt.setText(basicInfo.getCategoryNames() == null ? "" : basicInfo.getCategoryNames());
        mStoreDetailEdit.setText(StringUtil.isNull(basicInfo.getStoreDesc()) ? "" : basicInfo.getStoreDesc());
        String address = "";
        address += StringUtil.isNull(basicInfo.getProvinceName()) ? "" : basicInfo.getProvinceName();
        address += StringUtil.isNull(basicInfo.getCityName()) ? "" : basicInfo.getCityName();
        address += StringUtil.isNull(basicInfo.getDistrictName()) ? "" : basicInfo.getDistrictName();
        // Codes are copied as given and may be null, in which case checkInfoComplete blocks saving
        // until a region is picked.
        mProvinceCode = basicInfo.getAddressProvince();
        mCityCode = basicInfo.getAddressCity();
        mDistrictCode = basicInfo.getAddressDistrict();
        mAddressTxt.setText(address);
        mAddressDetailEdit.setText(StringUtil.isNull(basicInfo.getAddressStreetDetail()) ? "" : basicInfo.getAddressStreetDetail());
        mStorePhoneEdit.setText(StringUtil.isNull(basicInfo.getBusinessTel()) ? "" : basicInfo.getBusinessTel());
        mStoreAreaCodeEdit.setText(StringUtil.isNull(basicInfo.getBusinessPhonePre()) ? "" : basicInfo.getBusinessPhonePre());
        mStoreFixedLineEdit.setText(StringUtil.isNull(basicInfo.getBusinessPhone()) ? "" : basicInfo.getBusinessPhone());
        mStoreExtensionEdit.setText(StringUtil.isNull(basicInfo.getBusinessPhoneExt()) ? "" : basicInfo.getBusinessPhoneExt());
        mMerContactEdit.setText(StringUtil.isNull(basicInfo.getContactsName()) ? "" : basicInfo.getContactsName());
        mContactIdNoEdit.setText(StringUtil.isNull(basicInfo.getIdentityNumber()) ? "" : basicInfo.getIdentityNumber());
        mContactPhoneEdit.setText(StringUtil.isNull(basicInfo.getContactsTel()) ? "" : basicInfo.getContactsTel());
        mMerEmailEdit.setText(StringUtil.isNull(basicInfo.getContactsEmail()) ? "" : basicInfo.getContactsEmail());
        // Fills the four image paths with server values, so unchanged images are submitted as they
        // were loaded.
        handleShowPic(basicInfo.getDomain(), basicInfo.getPictures());
        // Must run after mCategoryIds is set above, since it builds the picker's default list from
        // it.
        setCategoryList(basicInfo.getLockedCategoryIds(), mCategoryIds);
        // The zoom starts at 15 and uses the server's value only if it is present and positive. If
        // parsing fails, fields set before the failure stay set; for example, a bad latitude
        // leaves mLongitude updated, mLatitude unchanged and the zoom at 15, and the camera still
        // moves.
        if (!StringUtil.isNull(basicInfo.getLatitude()) && !StringUtil.isNull(basicInfo.getLongitude())) {
            float zoomLevel = 15;
            try {
                mLongitude = Double.parseDouble(basicInfo.getLongitude());
                mLatitude = Double.parseDouble(basicInfo.getLatitude());
                if (basicInfo.getZoomLevel() != null && basicInfo.getZoomLevel() > 0) {
                    zoomLevel = basicInfo.getZoomLevel();
                }
            } catch (Exception e) {
                Logger.d("certified location longitude latitude is [" + e.getMessage() + "]");
            }
            mZoomLevel = zoomLevel;
            handleMoveMap(zoomLevel);
        }
    }

    /**
     * 店铺描述文字剩余输入文字展示
     *
     * @param remainNumber 剩余文字数
     */
    @Override
    public void showShopDesTextNum(int remainNumber) {
        // Called by the presenter after each description change.
        mStoreDetailNumTxt.setText(getString(R.string.certified_basic_store_detail_num, remainNumber));
    }

    /**
     * 主信息对比成功
     */
    @Override
    public void checkMainInfoChangeSuccess() {
        // Second stage of the channel 2 save: after the main details pass, the street, categories
        // and contact phone are checked, and success leads to uploadImg.
        mPresenter.checkAnnexInfoChange(mAddressDetailEdit.getText().toString().trim(), mCategoryIds, mContactPhoneEdit.getText().toString().trim());
    }

    /**
     * 副信息对比成功
     */
    @Override
    public void checkAnnexInfoChangeSuccess() {
        // Last check passed; upload any new images, then save.
        uploadImg();
    }

    /**
     * 显示主信息变化提醒
     */
    @Override
    public void showMainInfoChangeConfirmDialog() {
        // Confirming asks for an SMS code; cancelling ends this save attempt.
        DialogUtils.commonDialog(this).content(R.string.certified_main_info_change_dialog).positiveText(R.string.common_str_ok)
                .negativeText(R.string.common_str_cancel).callback(new CommonDialog.ButtonCallback() {
            @Override
            public void onPositive(Dialog dialog) {
                super.onPositive(dialog);
                //发送验证码
                mPresenter.sendVerifyCode();
            }
        }).build().show();
    }

    /**
     * 显示验证码框
     */
    @Override
    public void showVerifyCodeDialog(SendCodeResponseBean info) {
        // Created on the first call with that reply's phone and reused afterwards, so later
        // replies do not change the phone it shows.
        if (mVerifyDialog == null) {
            mVerifyDialog = new WebSignVerifyDialog(this, info.getPhone());
            mVerifyDialog.setTitleTxt(R.string.certified_verify_sms_code_title);
            mVerifyDialog.setOnWebSignEventListener(new WebSignVerifyDialog.OnWebSignEventListener() {
                @Override
                public void resend() {
                    mPresenter.sendVerifyCode();
                }

                @Override
                public void codeFinish(String code) {
                    // The presenter keeps the entered code for the later save, then the upload and
                    // save steps run.
                    mPresenter.setSmsCode(code);
                    uploadImg();
                }

                @Override
                public void dismiss() {

                }
            });
        }
        // A status of 0 clears the error and restarts the resend timer; any other status shows the
        // server's message.
        if (info.getSmsStatus() == 0) {
            mVerifyDialog.resetErrorMsg();
            mVerifyDialog.resetTimer();
        } else {
            mVerifyDialog.setErrorMsg(info.getSmsMessage());
        }
        if (!mVerifyDialog.isShowing()) {
            mVerifyDialog.show();
        }
    }

    @Override
    public void setErrorMsg(String errorMsg) {
        // Does nothing until the verify dialog has been created.
        if (mVerifyDialog != null) {
            mVerifyDialog.setErrorMsg(errorMsg);
        }
    }

    /**
     * 信息检测成功
     */
    @Override
    public void checkIdentitySuccess() {
        // Channel 2 goes on to compare the main identity and address details; other channels
        // upload at once.
        if (mEnterChannel == 2) {
            mPresenter.checkMainInfoChange(mMerNameEdit.getText().toString().trim(),
                    mProvinceCode, mCityCode, mDistrictCode,
                    mMerContactEdit.getText().toString().trim(), mContactIdNoEdit.getText().toString().trim());
        } else {
            uploadImg();
        }
    }

    /**
     * 处理图片上传成功
     */
    @Override
    public void handleUploadImgSuccess(ArrayList<UploadResponseBean> responseBeans) {
        // Responses are consumed front to back in uploadImg's order, each one clearing its "New"
        // flag. If fewer responses arrive than images were sent, the rest keep their flag and
        // their local path goes into the save request.
        if (responseBeans != null) {
            if (isHeadImgNew) {
                if (responseBeans.size() > 0 && responseBeans.get(0) != null) {
                    mHeadImgPath = responseBeans.get(0).getUri();
                    responseBeans.remove(0);
                    isHeadImgNew = false;
                }
            }
            if (isNegativeIDCardNew) {
                if (responseBeans.size() > 0 && responseBeans.get(0) != null) {
                    mNegativeIDCardPath = responseBeans.get(0).getUri();
                    responseBeans.remove(0);
                    isNegativeIDCardNew = false;
                }
            }
            if (isPositiveIDCardNew) {
                if (responseBeans.size() > 0 && responseBeans.get(0) != null) {
                    mPositiveIDCardPath = responseBeans.get(0).getUri();
                    responseBeans.remove(0);
                    isPositiveIDCardNew = false;
                }
            }
            if (isHandledIDPhotoNew) {
                if (responseBeans.size() > 0 && responseBeans.get(0) != null) {
                    mHandledIDPhotoPath = responseBeans.get(0).getUri();
                    responseBeans.remove(0);
                    isHandledIDPhotoNew = false;
                }
            }
        }
        // Runs even when responseBeans is null, sending whatever paths are stored at that moment.
        mPresenter.handleSaveBasicInfo(mHeadImgPath, mMerNameEdit.getText().toString().trim(), mStoreNameEdit.getText().toString().trim(),
                mStoreDetailEdit.getText().toString().trim(), mCategoryIds, mProvinceCode, mCityCode, mDistrictCode,
                mAddressDetailEdit.getText().toString().trim(), mStorePhoneEdit.getText().toString().trim(), mStoreAreaCodeEdit.getText().toString().trim(),
                mStoreFixedLineEdit.getText().toString().trim(), mStoreExtensionEdit.getText().toString().trim(), mMerContactEdit.getText().toString().trim(),
                mContactIdNoEdit.getText().toString().trim(), mContactPhoneEdit.getText().toString().trim(), mMerEmailEdit.getText().toString().trim(),
                mNegativeIDCardPath, mPositiveIDCardPath, mHandledIDPhotoPath, mLatitude, mLongitude, mZoomLevel);
        // The picker's cache is cleared once the save request has been sent.
        mPictureSelectorHelper.deleteCache(this);
    }

    /**
     * 提交成功
     */
    @Override
    public void handleSaveSuccess() {
        Intent intent = new Intent();
        // Reports a fill-in status of 1 to the caller along with RESULT_OK.
        intent.putExtra("extra_fill_in_status", 1);
        setResult(RESULT_OK, intent);
        finishCurrentActivity();
    }

    /**
     * 处理登录跳转
     */
    @Override
    public void handleToLogin() {
        // Channel 2 uses the standard login route; other channels use startToLoginWithoutMain,
        // whose event later closes this screen through loginWithoutMain.
        if (2 == mEnterChannel) {
            startToLogin();
        } else {
            startToLoginWithoutMain();
        }
    }

    /**
     * 错开登录跳转再次回到主界面
     */
    @Subscribe
    public void loginWithoutMain(LoginWithoutMainEvent event) {
        // Closes this screen when that event arrives; delivery depends on the RxBus registration
        // made in onCreate.
        finish();
    }

    /**
     * Gives the base activity the presenter and view types it works with.
     */
    @Override
    protected Class<CertifiedMerBasicPresenter> getPresenterClass() {
        return CertifiedMerBasicPresenter.class;
    }

    @Override
    protected Class<ICertifiedMerBasicView> getViewClass() {
        return ICertifiedMerBasicView.class;
    }
}
