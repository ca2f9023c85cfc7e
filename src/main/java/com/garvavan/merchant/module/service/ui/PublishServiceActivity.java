/*
 * Runs a form for publishing a new service listing or editing an existing one, covering title,
 * three-level category, description, pictures, pricing, contacts, service methods, weekdays and
 * hours. It is the view half of an MVP pair: each click and text change goes to
 * PublishServicePresenter, and the presenter calls back through IPublishServiceView to fill lists,
 * open pickers, write results and show tips. handlePublishIntent picks edit or new mode from the
 * launch Intent. Address and picture pickers run as separate activities, and their results come
 * back through onActivityResult to the presenter. The option pickers and the photo dialog are
 * built on first use and then reused, and onBackPressed closes whichever of them is open before it
 * leaves the screen.
 */
package com.garvavan.merchant.module.service.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hwangjr.rxbus.RxBus;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.component.widget.dialog.CommonToastDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.helper.PictureSelectorHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.base.widget.Itemdecoration.HorizontalDecoration;
import com.garvavan.merchant.base.widget.MoneyNormalChangeListener;
import com.garvavan.merchant.base.widget.PreviewBuilder;
import com.garvavan.merchant.module.certified.component.widget.PhotoOrGalleryDialog;
import com.garvavan.merchant.module.certified.ui.AddressSelectActivity;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.module.service.component.adapter.MethodAdapter;
import com.garvavan.merchant.module.service.component.adapter.PicturePickerAdapter;
import com.garvavan.merchant.module.service.component.adapter.WeekAdapter;
import com.garvavan.merchant.module.service.component.event.ServiceUpdateEvent;
import com.garvavan.merchant.module.service.model.responsebean.CategoryDetailBean;
import com.garvavan.merchant.module.service.model.responsebean.MethodBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceInfoBean;
import com.garvavan.merchant.module.service.model.responsebean.ServicePicBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceUnitBean;
import com.garvavan.merchant.module.service.model.responsebean.WeekBean;
import com.garvavan.merchant.module.service.presenter.PublishServicePresenter;
import com.garvavan.merchant.module.service.view.IPublishServiceView;
import com.garvavan.merchant.utils.DateUtils;
import com.garvavan.merchant.utils.HideUtil;
import com.garvavan.picture.PictureSelector;
import com.garvavan.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the picture adapter listener, the photo-or-gallery dialog listener and the
 * touch listener of the description box, so all of those callbacks arrive here and are passed on
 * to mPresenter.
 */
public class PublishServiceActivity extends AppBaseActivity<PublishServicePresenter, IPublishServiceView> implements IPublishServiceView, PicturePickerAdapter.OnPictureClickListener
        , PhotoOrGalleryDialog.OnPhotoOrGallerySelectListener, View.OnTouchListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null until
     * setContentView and bind have run.
     */
    @BindView(R.id.publish_title_edit)
    InputWithClearEditText mPublishTitleEdit;
    @BindView(R.id.publish_second_category_txt)
    TextView mSecondCategoryTxt;
    @BindView(R.id.publish_msg_edit)
    EditText mMsgEdit;
    @BindView(R.id.publish_msg_count_txt)
    TextView mMsgCountTxt;
    @BindView(R.id.publish_picture_recycler_view)
    RecyclerView mPictureRecyclerView;
    @BindView(R.id.publish_address_edit_txt)
    TextView mAddressTxt;
    @BindView(R.id.publish_address_layout)
    LinearLayout mIntentionalAreaLayout;
    /**
     * The reference price box; together with mPrePayPriceEdit it is the field pair used in price
     * mode 1, while mOnePriceEdit alone is used in price mode 2 (see setServiceInfo).
     */
    @BindView(R.id.publish_ref_price_edit)
    EditText mPayPriceEdit;
    @BindView(R.id.publish_pay_price_edit)
    EditText mPrePayPriceEdit;
    @BindView(R.id.publish_contacts_name_edit)
    InputWithClearEditText mNameEdit;
    @BindView(R.id.publish_contacts_phone_edit)
    InputWithClearEditText mPhoneEdit;
    @BindView(R.id.publish_hour_start_txt)
    TextView mHourStartTxt;
    @BindView(R.id.publish_hour_end_txt)
    TextView mHourEndTxt;
    @BindView(R.id.publish_first_category_txt)
    TextView mFirstCategoryTxt;
    @BindView(R.id.publish_third_category_txt)
    TextView mThirdCategoryTxt;
    @BindView(R.id.publish_one_price_edit)
    EditText mOnePriceEdit;
    /**
     * Tapping this label opens the unit picker. setSelectUnit and setServiceInfo write the chosen
     * unit back into it.
     */
    @BindView(R.id.publish_ref_price_unit_txt)
    TextView mPriceUnitTxt;
    @BindView(R.id.publish_sort_commission_txt)
    TextView mCommissionTxt;
    @BindView(R.id.publish_pre_price_txt)
    TextView mPrePriceTxt;
    @BindView(R.id.publish_one_price_txt)
    TextView mOnePriceTxt;
    @BindView(R.id.publish_pre_price_layout)
    LinearLayout mPrePriceLayout;
    @BindView(R.id.publish_one_price_layout)
    RelativeLayout mOnePriceLayout;
    @BindView(R.id.publish_merchant_address_layout)
    LinearLayout mMerchantAddressLayout;
    @BindView(R.id.publish_merchant_address_detail_txt)
    TextView mMerchantAddressDetailTxt;
    @BindView(R.id.publish_service_scroll_view)
    ScrollView mServiceScrollView;
    @BindView(R.id.publish_method_recycler_view)
    RecyclerView mMethodRecyclerView;
    @BindView(R.id.publish_week_recycler_view)
    RecyclerView mWeekRecyclerView;
    /**
     * Created in initServiceWeek and initServiceType. Their content lists hold the per-item
     * selected flags that onPublishServiceTxtClick reads back at submit time.
     */
    private WeekAdapter mWeekAdapter;
    private MethodAdapter mMethodAdapter;
    /**
     * Each picker stays null until its show method runs for the first time, which is why
     * onBackPressed checks for null before calling isShowing.
     */
    private OptionsPickerView mTimeStartPickerView;
    private OptionsPickerView mTimeEndPickerView;
    private OptionsPickerView mSortPickerView;
    private OptionsPickerView mUnitPickerView;
    /**
     * Created in onAddPictureClick on first use, with this activity as its select listener.
     */
    private PhotoOrGalleryDialog mPhotoOrGalleryDialog;
    /**
     * Created in initView. It launches the camera and gallery and clears its cache after a
     * successful publish.
     */
    private PictureSelectorHelper mPictureSelectorHelper;
    private PicturePickerAdapter mPicturePickerAdapter;
    /**
     * Resolves the img tags that showServiceInfo puts into the merchant address text. The tag
     * source is a drawable resource id written as a decimal string.
     */
    private Html.ImageGetter mImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Only the resource id written by showServiceInfo reaches this getter, so the source
            // is always numeric here.
            int id = Integer.parseInt(source);
            //根据id从资源文件中获取图片对象
            Drawable d = ContextCompat.getDrawable(PublishServiceActivity.this.getApplicationContext(), id);
            if (d != null) {
                // Html places an image by its bounds, so the intrinsic size is set here; a null
                // drawable is returned as it is.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
            return d;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView
        // because initView uses the bound views.
        setContentView(R.layout.activity_publish_service);
        ButterKnife.bind(this);
        HideUtil.init(this);
        initView();
    }

    /**
     * Only RESULT_OK with a non-null Intent is handled; cancelled pickers change nothing. The
     * address extras are read for every request code but used only for ADDRESS_REQUEST_CODE. Each
     * request code here must match the one used to launch: ADDRESS_REQUEST_CODE in
     * startToAddressSelect, TAKE_PHOTO_REQUEST_CODE in onPhotoSelected, GALLERY_SELECT_REQUEST_CODE
     * in startToGallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && null != data) {
            ProvinceAreaBean provinceAreaBean = (ProvinceAreaBean) data.getSerializableExtra("extra_address_province");
            ProvinceAreaBean.CityBean cityAreaBean = (ProvinceAreaBean.CityBean) data.getSerializableExtra("extra_address_city");
            List<ProvinceAreaBean.CityBean.DistrictBean> districtList = (List<ProvinceAreaBean.CityBean.DistrictBean>) data.getSerializableExtra("extra_address_district_list");
            if (requestCode == ADDRESS_REQUEST_CODE) {
                mPresenter.handleAddressSelected(provinceAreaBean, cityAreaBean, districtList);
            } else if (requestCode == TAKE_PHOTO_REQUEST_CODE) {
                // Camera and gallery results are handled by the same presenter method, so a taken
                // photo and picked images are treated alike.
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                mPresenter.handleTakePhotoResult(mediaList);
            } else if (requestCode == GALLERY_SELECT_REQUEST_CODE) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                mPresenter.handleTakePhotoResult(mediaList);
            }
        }
    }

    /**
     * Each press closes at most one open overlay, checked in a fixed order: sort picker, unit
     * picker, photo dialog, start-hour picker, end-hour picker. The exit confirmation is shown
     * only when none of them is showing.
     */
    @Override
    public void onBackPressed() {
        if (null != mSortPickerView && mSortPickerView.isShowing()) {
            mSortPickerView.dismiss();
        } else if (null != mUnitPickerView && mUnitPickerView.isShowing()) {
            mUnitPickerView.dismiss();
        } else if (null != mPhotoOrGalleryDialog && mPhotoOrGalleryDialog.isShowing()) {
            mPhotoOrGalleryDialog.dismiss();
        } else if (null != mTimeStartPickerView && mTimeStartPickerView.isShowing()) {
            mTimeStartPickerView.dismiss();
        } else if (null != mTimeEndPickerView && mTimeEndPickerView.isShowing()) {
            mTimeEndPickerView.dismiss();
        } else {
            // The positive button calls the superclass onBackPressed directly, which finishes the
            // screen without coming back into this override. The negative button only closes the
            // dialog.
            DialogUtils.commonDialog(this).content(R.string.certified_back_info).
                    positiveText(R.string.common_str_ok).
                    negativeText(R.string.common_str_cancel).callback(new CommonDialog.ButtonCallback() {
                @Override
                public void onPositive(Dialog dialog) {
                    super.onPositive(dialog);
                    PublishServiceActivity.super.onBackPressed();
                }

                @Override
                public void onNegative(Dialog dialog) {
                    super.onNegative(dialog);
                }
            }).build().showDialog(this);
        }
    }

    /**
     * Runs on every change to the description and once from initView. The text is trimmed first,
     * so leading and trailing spaces are not passed to the presenter.
     */
    @OnTextChanged(R.id.publish_msg_edit)
    public void onMsgEditChange() {
        mPresenter.handleEditTxtChange(mMsgEdit.getText().toString().trim());
    }

    @OnClick(R.id.publish_address_layout)
    public void onAddressClick() {
        mPresenter.handleAddressClick();
    }

    /**
     * Both the unit label and the commission image open unit selection, with the unit names taken
     * from the unit_array resource.
     */
    @OnClick({R.id.publish_ref_price_unit_txt, R.id.publish_sort_commission_img})
    public void onPayPriceSelectImgClick() {
        mPresenter.handleSelectUnit(getResources().getStringArray(R.array.unit_array));
    }

    @OnClick(R.id.publish_hour_start_txt)
    public void onHourStartClick() {
        // New hour and minute lists are built on every tap. The picker in showHourStartPickerView
        // keeps the lists from its first build, though, so later lists are not shown.
        mPresenter.handleHourStartEvent(DateUtils.getHourList(getString(R.string.common_str_zero)), DateUtils.getMinuteList(getString(R.string.common_str_zero)));
    }

    @OnClick(R.id.publish_hour_end_txt)
    public void onHourEndClick() {
        mPresenter.handleHourEndEvent(DateUtils.getHourList(getString(R.string.common_str_zero)), DateUtils.getMinuteList(getString(R.string.common_str_zero)));
    }

    @OnClick(R.id.publish_service_txt)
    public void onPublishServiceTxtClick() {
        // Collects every form value in one call. The prices and hours are trimmed but the
        // description is not, and the method, picture and weekday lists are passed with their
        // selected flags as they are.
        mPresenter.handlePublishPicService(mPublishTitleEdit.getText(), mMsgEdit.getText().toString()
                , mPayPriceEdit.getText().toString().trim(), mPrePayPriceEdit.getText().toString().trim(), mOnePriceEdit.getText().toString().trim()
                , mNameEdit.getText(), mPhoneEdit.getText(), mHourStartTxt.getText().toString().trim(), mHourEndTxt.getText().toString().trim(),
                mMethodAdapter.getContentList(), mPicturePickerAdapter.getContentList(), mWeekAdapter.getContentList());
    }

    /**
     * Price mode 2 means a single price: the one-price text turns white on the selected shape, and
     * only the one-price input layout stays visible. initView calls this, so a new form starts in
     * this mode.
     */
    @Override
    @OnClick(R.id.publish_one_price_txt)
    public void onPublishOnePriceClick() {
        mPresenter.setPriceMode(2);
        mOnePriceTxt.setTextColor(ContextCompat.getColor(this, R.color.color_common_white));
        mPrePriceTxt.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        mOnePriceTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_publish_price));
        mPrePriceTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_publish_pre_price));
        mOnePriceLayout.setVisibility(View.VISIBLE);
        mPrePriceLayout.setVisibility(View.GONE);
    }

    /**
     * Price mode 1 means a reference price plus a prepaid price. It mirrors onPublishOnePriceClick
     * by swapping the colours, the backgrounds and the visible layout.
     */
    @Override
    @OnClick(R.id.publish_pre_price_txt)
    public void onPublishPrePriceClick() {
        mPresenter.setPriceMode(1);
        mOnePriceTxt.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        mPrePriceTxt.setTextColor(ContextCompat.getColor(this, R.color.color_common_white));
        mOnePriceTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_publish_pre_price));
        mPrePriceTxt.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_publish_price));
        mOnePriceLayout.setVisibility(View.GONE);
        mPrePriceLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Adds the items without clearing first, unlike showMethodData.
     */
    @Override
    public void showWeekData(List<WeekBean> weekBeans) {
        mWeekAdapter.addItems(weekBeans);
    }

    @Override
    public void showMethodData(List<MethodBean> methodBeanList) {
        // The adapter is cleared before the new items are added, so calling this again replaces
        // the method list instead of growing it.
        mMethodAdapter.clear();
        mMethodAdapter.addItems(methodBeanList);
        // The freshly loaded list is reported at once so the presenter sees the initial selection
        // state, as it does after each toggle in initServiceType.
        mPresenter.handleServiceTypeSelect(mMethodAdapter.getContentList());
    }

    @Override
    public void refreshPictureList(List<ServicePicBean> beanList) {
        mPicturePickerAdapter.addItems(beanList);
    }

    @Override
    public void setSelectUnit(String unit) {
        mPriceUnitTxt.setText(unit);
    }

    /**
     * The commission line is the formatted commission title followed by the percent string. For
     * example, commission 5 is put into the title format and the percent sign is appended after
     * it.
     */
    @Override
    public void setSelectSort(String firstSort, String secondSort, String thirdSort, int commission) {
        mFirstCategoryTxt.setText(firstSort);
        mSecondCategoryTxt.setText(secondSort);
        mThirdCategoryTxt.setText(thirdSort);
        mCommissionTxt.setText(getString(R.string.publish_service_sort_commission_title, commission) + getString(R.string.common_str_per_cent));
    }

    @Override
    public void setPublishMsgCount(int msgCount) {
        mMsgCountTxt.setText(getString(R.string.publish_service_max_count_title, msgCount));
    }

    /**
     * Registered in initView for the description box only.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.publish_msg_edit) {
            // 解决ScrollView中嵌套EditText导致无法上下滚动
            if (canVerticalScroll(mMsgEdit)) {
                // 垂直滚动时，不允许ScrollView截取焦点
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 垂直滚动结束时，允许ScrollView截取焦点
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText handle the event itself, so typing, cursor moves and
        // its own scrolling keep working.
        return false;
    }

    @Override
    public void onPictureDelete(int position) {
        mPresenter.handleDeletePicture(position);
    }

    /**
     * Opens the full-screen preview at the tapped index over the adapter's list of picture paths.
     */
    @Override
    public void onPictureClick(int position, List<String> list) {
        PreviewBuilder.from(this).setCurrentIndex(position).setData(list).start();
    }

    @Override
    public void onAddPictureClick() {
        // Created on the first tap and reused after that, so the listener is set only once.
        if (null == mPhotoOrGalleryDialog) {
            mPhotoOrGalleryDialog = new PhotoOrGalleryDialog(this);
            mPhotoOrGalleryDialog.setSelectListener(this);
        }
        mPhotoOrGalleryDialog.show();
    }

    @Override
    public void onPhotoSelected() {
        // TAKE_PHOTO_REQUEST_CODE routes the shot to handleTakePhotoResult in onActivityResult.
        mPictureSelectorHelper.takePhoto(this, true, 4, 3, TAKE_PHOTO_REQUEST_CODE);
    }

    @Override
    public void onGallerySelected() {
        // Opens nothing itself; the picture count check goes to the presenter, and the gallery is
        // launched through startToGallery.
        mPresenter.checkCurrentPictureSize();
    }

    /**
     * selectCount caps how many images can be picked this time. The request code must match the
     * onActivityResult branch.
     */
    @Override
    public void startToGallery(int selectCount) {
        mPictureSelectorHelper.selectGalleryMulti(this, selectCount, 0, true, 4, 3, GALLERY_SELECT_REQUEST_CODE);
    }

    @Override
    public void setGoShopAddress(String provinceName, String cityName, String districtName) {
        // Joins province, city and district into one label through a string format.
        mAddressTxt.setText(getString(R.string.publish_service_address_remote_result_title, provinceName, cityName, districtName));
    }

    @Override
    public void showServiceInfo(ServiceInfoBean bean, boolean isStore) {
        // Store merchants get the form hidden at this point. Other merchants see it, along with
        // the merchant address text and the prefilled phone.
        mServiceScrollView.setVisibility(isStore ? View.GONE : View.VISIBLE);
        String fullAddress = getString(R.string.publish_service_address_result_title, bean.getAddressProvinceName(), bean.getAddressCityName()
                , bean.getAddressDistrictName(), bean.getAddressStreetDetail());
        // The location icon is put in front of the address as an inline img tag whose source is
        // the drawable id, and mImageGetter resolves it.
        mMerchantAddressDetailTxt.setText(Html.fromHtml("<img src='" + R.drawable.ic_location + "'/>" + fullAddress, mImageGetter, null));
        mPhoneEdit.setText(bean.getContactsTel());
    }

    @Override
    public void setCurrentPersonalMerchant(String phone) {
        // Personal merchants always see the form but never the merchant address block, and the
        // given phone is prefilled.
        mServiceScrollView.setVisibility(View.VISIBLE);
        mMerchantAddressLayout.setVisibility(View.GONE);
        mPhoneEdit.setText(phone);
    }

    /**
     * The three lists are parallel: secondList.get(i) holds the second level under
     * sortList.get(i), and thirdSortList.get(i).get(j) holds the third level under that
     * second-level entry.
     */
    @Override
    public void showSortSelectView(final List<CategoryBean> sortList, final List<List<CategoryBean.SecondSortBean>> secondList
            , final List<List<List<CategoryBean.SecondSortBean.ThirdSortBean>>> thirdSortList) {
        // The keyboard is hidden first so it does not cover the bottom picker.
        hideSoftInputFromWindow(mMsgEdit);
        // The picker and its listener keep the lists passed on the first call. Later calls only
        // show it again.
        if (null == mSortPickerView) {
            mSortPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Each chosen index selects within its parent level. For example, options (1,
                    // 0, 2) yields sortList[1], secondList[1][0] and thirdSortList[1][0][2].
                    mPresenter.handleSortSelectResult(sortList.get(options1), secondList.get(options1).get(options2), thirdSortList.get(options1).get(options2).get(options3));
                }
            }).setSubmitColor(ContextCompat.getColor(this, R.color.color_4C92F2))
                    .setDividerColor(ContextCompat.getColor(this, R.color.color_666666))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
                    .setContentTextSize(13)
                    .setSubCalSize(16)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3)
                    .setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.color_common_white))
                    .setSubmitText(getString(R.string.common_str_confirm))
                    .build();
            mSortPickerView.setPicker(sortList, secondList, thirdSortList);
        }
        mSortPickerView.show();
    }

    /**
     * A single-level picker. The chosen index selects straight from unitList and the chosen unit
     * goes to the presenter.
     */
    @Override
    public void showUnitSelectView(final List<ServiceUnitBean> unitList) {
        hideSoftInputFromWindow(mMsgEdit);
        if (null == mUnitPickerView) {
            mUnitPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    mPresenter.handleSelectUnitResult(unitList.get(options1));
                }
            }).setSubmitColor(ContextCompat.getColor(this, R.color.color_4C92F2))
                    .setDividerColor(ContextCompat.getColor(this, R.color.color_666666))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
                    .setContentTextSize(13)
                    .setSubCalSize(16)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3)
                    .setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.color_common_white))
                    .setSubmitText(getString(R.string.common_str_confirm))
                    .build();
            mUnitPickerView.setPicker(unitList);
        }
        mUnitPickerView.show();
    }

    /**
     * minuteList.get(h) holds the minutes offered for hour h. Like the other pickers, this one is
     * built once with the first lists it receives.
     */
    @Override
    public void showHourStartPickerView(final List<String> hourList, final List<List<String>> minuteList) {
        hideSoftInputFromWindow(mMsgEdit);
        if (null == mTimeStartPickerView) {
            mTimeStartPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The picked hour and minute are formatted into one string and passed together
                    // with the current end-hour text. For example, options (8, 3) gives
                    // hourList[8] and minuteList[8][3], so the presenter can compare the new start
                    // against the end already chosen.
                    mPresenter.handleHourStartSelect(getString(R.string.publish_require_hour_result_title,
                            hourList.get(options1), minuteList.get(options1).get(options2)), mHourEndTxt.getText().toString());

                }
            }).setSubmitColor(ContextCompat.getColor(this, R.color.color_4C92F2))
                    .setDividerColor(ContextCompat.getColor(this, R.color.color_666666))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
                    .setContentTextSize(13)
                    .setSubCalSize(16)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3)
                    .setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.color_common_white))
                    .setSubmitText(getString(R.string.common_str_confirm))
                    .build();
            mTimeStartPickerView.setPicker(hourList, minuteList);
        }
        mTimeStartPickerView.show();
    }

    /**
     * Mirrors showHourStartPickerView for the end time.
     */
    @Override
    public void showHourEndPickerView(final List<String> hourList, final List<List<String>> minuteList) {
        hideSoftInputFromWindow(mMsgEdit);
        if (null == mTimeEndPickerView) {
            mTimeEndPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Passes the current start-hour text along with the new end so the two can be
                    // compared. showHourSelectErrorTip reports an invalid pair.
                    mPresenter.handleHourEndSelect(getString(R.string.publish_require_hour_result_title,
                            hourList.get(options1), minuteList.get(options1).get(options2)), mHourStartTxt.getText().toString());
                }
            }).setSubmitColor(ContextCompat.getColor(this, R.color.color_4C92F2))
                    .setDividerColor(ContextCompat.getColor(this, R.color.color_666666))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
                    .setContentTextSize(13)
                    .setSubCalSize(16)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                    .setLineSpacingMultiplier(3)
                    .setBgColor(ContextCompat.getColor(this, R.color.color_F5F5F5))
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.color_common_white))
                    .setSubmitText(getString(R.string.common_str_confirm))
                    .build();
            mTimeEndPickerView.setPicker(hourList, minuteList);
        }
        mTimeEndPickerView.show();
    }

    @Override
    public void setHourEndSelectResult(String hour) {
        mHourEndTxt.setText(hour);
    }

    @Override
    public void showHourSelectErrorTip() {
        showToast(R.string.publish_service_end_hour_error_title);
    }

    /**
     * Wraps the raw unit in the price-unit format before giving it to the presenter along with the
     * price mode. initView calls this with the default unit and mode 1.
     */
    @Override
    public void setEditUnit(String unit, int priceMode) {
        mPresenter.initPriceUnit(getString(R.string.publish_service_price_unit_title, unit), priceMode);
    }

    @Override
    public void setHourStartSelectResult(String hour) {
        mHourStartTxt.setText(hour);
    }

    /**
     * Makes the commission label visible and fills it the same way setSelectSort does.
     */
    @Override
    public void showSortCommission(int commission) {
        mCommissionTxt.setVisibility(View.VISIBLE);
        mCommissionTxt.setText(getString(R.string.publish_service_sort_commission_title, commission) + getString(R.string.common_str_per_cent));
    }

    @Override
    public void showSortTypeEmptyTip() {
        showToast(R.string.publish_service_empty_type_title);
    }

    @Override
    public void showMerchantSortTypeEmptyTip() {
        showToast(R.string.publish_service_merchant_empty_type_title);
    }

    /**
     * Both overloads use ADDRESS_REQUEST_CODE and multi-select, so either result lands in
     * handleAddressSelected. This one opens with nothing preselected.
     */
    @Override
    public void startToAddressSelect() {
        Intent intent = new Intent(this, AddressSelectActivity.class);
        intent.putExtra("extra_is_multi", true);
        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_no_anim);
    }

    @Override
    public void startToAddressSelect(String provinceName, String cityName, ArrayList<String> districtList) {
        Intent intent = new Intent(this, AddressSelectActivity.class);
        intent.putExtra("extra_is_multi", true);
        intent.putExtra("extra_address_province", provinceName);
        intent.putExtra("extra_address_city", cityName);
        intent.putExtra("extra_address_district_list", districtList);
        startActivityForResult(intent, ADDRESS_REQUEST_CODE);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_no_anim);
    }

    /**
     * The ServiceUpdateEvent carries isEdit so that subscribers can tell a new listing from an
     * edit.
     */
    @Override
    public void handlePublishServiceSuccess(boolean isEdit) {
        RxBus.get().post(new ServiceUpdateEvent(isEdit));
        // The dialog cannot be cancelled, so the screen stays until OK is pressed. OK calls the
        // superclass onBackPressed, which leaves without the exit confirmation.
        DialogUtils.commonToastDialog(this).content(R.string.publish_service_success_title)
                .okStr(R.string.common_str_know).canCancel(false).callback(new CommonToastDialog.OkCallback() {
            @Override
            public void onOkClick(Dialog dialog) {
                super.onOkClick(dialog);
                PublishServiceActivity.super.onBackPressed();
            }
        }).build().showDialog(this);
        // Runs right after the dialog is shown, not after OK is pressed.
        mPictureSelectorHelper.deleteCache(this);
    }

    @Override
    public void setIntentionalAreaVisible(boolean needShow) {
        mIntentionalAreaLayout.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMerchantStoreVisible(boolean notEmpty) {
        mMerchantAddressLayout.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the form in edit mode. Only the inputs for the given price mode are written: mode 2
     * sets the single price, and mode 1 sets the unit, the reference price and the prepaid price.
     * Any other mode leaves all price fields empty.
     */
    @Override
    public void setServiceInfo(String serviceTitle, String firstSort, String secondSort, String thirdSort, String msg, String unit
            , int priceMode, String realPrice, String prePrice, String contactsName, String contactsPhone, String beginTime, String endTime) {
        mServiceScrollView.setVisibility(View.VISIBLE);
        mPublishTitleEdit.setText(serviceTitle);
        mFirstCategoryTxt.setText(firstSort);
        mSecondCategoryTxt.setText(secondSort);
        mThirdCategoryTxt.setText(thirdSort);
        mMsgEdit.setText(msg);
        if (priceMode == 2) {
            mOnePriceEdit.setText(realPrice);
        } else if (priceMode == 1) {
            mPriceUnitTxt.setText(getString(R.string.publish_service_price_unit_title, unit));
            mPayPriceEdit.setText(realPrice);
            mPrePayPriceEdit.setText(prePrice);
        }
        mNameEdit.setText(contactsName);
        mPhoneEdit.setText(contactsPhone);
        mHourStartTxt.setText(beginTime);
        mHourEndTxt.setText(endTime);
        // Focus is cleared after setText so the title does not come up focused.
        mPublishTitleEdit.clearFocus();
    }

    @Override
    public void showTitleEmptyTip() {
        showMissInfoTip(R.string.publish_service_title_empty_title);
    }

    @Override
    public void showSortEmptyTip() {
        showMissInfoTip(R.string.publish_service_sort_empty_title);
    }

    @Override
    public void showDescEmptyTip() {
        showMissInfoTip(R.string.publish_service_desc_empty_title);
    }

    @Override
    public void showPhotoEmptyTip() {
        showMissInfoTip(R.string.publish_service_photo_empty_title);
    }

    @Override
    public void showPhotoSizeTip() {
        showMissInfoTip(R.string.publish_service_photo_size_title);
    }

    @Override
    public void showTypeEmptyTip() {
        showMissInfoTip(R.string.publish_service_type_empty_title);
    }

    @Override
    public void showPriceEmptyTip() {
        showMissInfoTip(R.string.publish_service_price_empty_title);
    }

    @Override
    public void showPrePriceEmptyTip() {
        showMissInfoTip(R.string.publish_service_pre_price_empty_title);
    }

    @Override
    public void showPriceZeroTip() {
        showMissInfoTip(R.string.publish_service_price_zero_title);
    }

    @Override
    public void showLocationEmptyTip() {
        showMissInfoTip(R.string.publish_service_location_empty_title);
    }

    @Override
    public void showContactEmptyTip() {
        showMissInfoTip(R.string.publish_service_contact_empty_title);
    }

    @Override
    public void showPhoneEmptyTip() {
        showMissInfoTip(R.string.publish_service_phone_empty_title);
    }

    @Override
    public void showWeekEmptyTip() {
        showMissInfoTip(R.string.publish_service_week_empty_title);
    }

    @Override
    public void showHourEmptyTip() {
        showMissInfoTip(R.string.publish_service_hour_empty_title);
    }

    @OnClick(R.id.publish_service_advance_about_img)
    public void onAdvanceAboutClick() {
        DialogUtils.commonToastDialog(this).content(R.string.publish_service_advance_about_title).okStr(R.string.common_str_know).
                canCancel(true).build().showDialog(this);
    }

    /**
     * The order matters: the adapters are built before the presenter is given data, the default
     * unit and one-price mode are set before the intent is read, and onMsgEditChange runs once so
     * the character count starts from the empty box.
     */
    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        mPictureSelectorHelper = new PictureSelectorHelper();
        // Each price box gets its own MoneyNormalChangeListener bound to that box.
        mPayPriceEdit.addTextChangedListener(new MoneyNormalChangeListener(mPayPriceEdit));//添加对输入改变监听
        mOnePriceEdit.addTextChangedListener(new MoneyNormalChangeListener(mOnePriceEdit));//添加对输入改变监听
        mPrePayPriceEdit.addTextChangedListener(new MoneyNormalChangeListener(mPrePayPriceEdit));//添加对输入改变监听
        mMsgEdit.setOnTouchListener(this);
        initServiceWeek();
        initServiceType();
        initServicePicture();
        setEditUnit(getString(R.string.publish_service_default_unit), 1);
        onMsgEditChange();
        onPublishOnePriceClick();
        // Runs last, so edit-mode data loaded by the presenter can overwrite the defaults set
        // above.
        handlePublishIntent();
    }

    /**
     * Edit mode is chosen when extra_service_id is greater than 0. When it is missing or 0, a new
     * service is published using the category extras.
     */
    private void handlePublishIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            long serviceId = intent.getLongExtra("extra_service_id", 0);
            if (serviceId > 0) {
                showTitle(R.string.publish_edit_title);
                mPresenter.initEditUserStatus(serviceId);
            } else {
                showTitle(R.string.publish_service_title);
                // getSerializableExtra returns null for a missing key, so any category or the
                // commission may reach setCategoryInfo as null.
                CategoryBean firstCategory = (CategoryBean) intent.getSerializableExtra("extra_first_category");
                CategoryBean.SecondSortBean secondSortBean = (CategoryBean.SecondSortBean) intent.getSerializableExtra("extra_second_category");
                CategoryBean.SecondSortBean.ThirdSortBean thirdSortBean = (CategoryBean.SecondSortBean.ThirdSortBean) intent.getSerializableExtra("extra_third_category");
                CategoryDetailBean commission = (CategoryDetailBean) intent.getSerializableExtra("extra_commssion");
                mPresenter.setCategoryInfo(firstCategory, secondSortBean, thirdSortBean, commission);
                mPresenter.initPublishUserStatus();
            }
        }
    }

    /**
     * Lays out the method list horizontally with a 20px gap and asks the presenter to build it
     * from the two method string arrays.
     */
    private void initServiceType() {
        mMethodAdapter = new MethodAdapter(this);
        mMethodAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                hideSoftInputFromWindow(mMsgEdit);
                // Each tap flips only the tapped item's selected flag and refreshes only that row.
                mMethodAdapter.getContentList().get(position).setSelected(!mMethodAdapter.getContentList().get(position).isSelected());
                mMethodAdapter.notifyItemChanged(position);
                // The whole list is reported after every toggle so the presenter can react to the
                // current set of selected methods.
                mPresenter.handleServiceTypeSelect(mMethodAdapter.getContentList());
            }
        });
        LinearLayoutManager merchantManager = new LinearLayoutManager(this);
        merchantManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMethodRecyclerView.setLayoutManager(merchantManager);
        mMethodRecyclerView.addItemDecoration(new HorizontalDecoration(0, getResources().getDimensionPixelSize(R.dimen.common_len_20px)));
        mMethodRecyclerView.setAdapter(mMethodAdapter);
        mPresenter.handleMethodData(getResources().getStringArray(R.array.method_array), getResources().getStringArray(R.array.personal_method_array), false);
    }

    /**
     * The picture list scrolls only sideways. The presenter is given the placeholder drawable used
     * for the add-picture item.
     */
    private void initServicePicture() {
        mPicturePickerAdapter = new PicturePickerAdapter(this);
        mPicturePickerAdapter.setPictureListener(this);
        // Vertical scrolling is turned off so the outer ScrollView handles vertical drags.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPictureRecyclerView.addItemDecoration(new HorizontalDecoration(getResources().getDimensionPixelSize(R.dimen.common_len_30px), 0));
        mPictureRecyclerView.setLayoutManager(manager);
        mPictureRecyclerView.setAdapter(mPicturePickerAdapter);
        mPresenter.handlePicturePickerInit(R.drawable.service_img);
    }

    /**
     * Weekday taps toggle selection locally without telling the presenter; the selection is read
     * only when the form is submitted.
     */
    private void initServiceWeek() {
        mWeekAdapter = new WeekAdapter(this);
        mWeekAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                hideSoftInputFromWindow(mMsgEdit);
                mWeekAdapter.getContentList().get(position).setSelected(!mWeekAdapter.getContentList().get(position).isSelected());
                mWeekAdapter.notifyItemChanged(position);
            }
        });
        // Seven columns, so seven weekday items fill one row, and vertical scrolling is off so the
        // grid does not take vertical drags from the ScrollView.
        GridLayoutManager weekManager = new GridLayoutManager(this, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mWeekRecyclerView.setLayoutManager(weekManager);
        mWeekRecyclerView.addItemDecoration(new HorizontalDecoration(0, getResources().getDimensionPixelSize(R.dimen.common_len_20px)));
        mWeekRecyclerView.setAdapter(mWeekAdapter);
        mPresenter.handleWeekData(getResources().getStringArray(R.array.week_array));
    }

    /**
     * Missing-field tips use a cancellable dialog with an acknowledge button, while the sort and
     * hour errors above use showToast.
     */
    private void showMissInfoTip(int resId) {
        DialogUtils.commonToastDialog(this).content(getString(resId)).
                okStr(R.string.common_str_know).canCancel(true).build().showDialog(this);
    }

    /**
     * Reports whether the box has text to scroll in either direction. scrollRange is the laid-out
     * text height and scrollExtent is the visible height inside the padding. For example, with a
     * range of 300 and an extent of 200 the difference is 100, and any scrollY from 0 to 100
     * returns true.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // When the text fits exactly, nothing can scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // When the text is shorter than the box the difference is negative. For example, with a
        // difference of -50 and scrollY 0, both tests fail and the result is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Both class getters match the type arguments given to AppBaseActivity.
     */
    @Override
    protected Class<PublishServicePresenter> getPresenterClass() {
        return PublishServicePresenter.class;
    }

    @Override
    protected Class<IPublishServiceView> getViewClass() {
        return IPublishServiceView.class;
    }

}
