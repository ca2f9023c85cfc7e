/*
 * Lets the user pick a province, then a city, then one district or several, on a three-page pager
 * holding ProvinceFragment, CityFragment and either DistrictFragment or MultiDistrictFragment.
 * Province and city taps go to AddressSelectPresenter, which answers through setProvinceList,
 * setCityList, setDistrictList and finishAddressSelect; the list setters fill a page and move the
 * pager to it. The previous choice comes in the launching Intent and is used to preselect rows and
 * to mark same-as-last beans. Back steps one page back, clearing that page, and only leaves from
 * the province page. The result Intent carries province, city and either one district or a
 * district list.
 */
package com.garvavan.merchant.module.certified.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.commonlib.component.adapter.CommonFragmentAdapter;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.ScrollForbidViewPager;
import com.garvavan.merchant.module.certified.presenter.AddressSelectPresenter;
import com.garvavan.merchant.module.certified.view.IAddressSelectView;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as listener for province and city taps and for page changes;
 * district picks are not pushed by a listener but read from the fragment when the menu text is
 * clicked.
 */
public class AddressSelectActivity extends AppBaseActivity<AddressSelectPresenter, IAddressSelectView> implements IAddressSelectView,
        ProvinceFragment.OnProvinceSelectListener, CityFragment.OnCitySelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.common_toolbar_center_txt)
    TextView mTitleTxt;
    @BindView(R.id.common_toolbar_menu_txt)
    TextView mMenuTxt;
    /**
     * Page index 0 is province, 1 city, 2 district; every navigation in this class switches pages
     * by these fixed indices.
     */
    @BindView(R.id.address_view_pager)
    ScrollForbidViewPager mViewPager;
    private CommonFragmentAdapter mFragmentAdapter;
    private CityFragment mCityFragment;
    private DistrictFragment mDistrictFragment;
    private ProvinceFragment mProvinceFragment;
    private MultiDistrictFragment mMultiDistrictFragment;

    /**
     * Previous selection from the launching Intent; each may be null when its extra is absent.
     */
    private String mLastProvince;
    private String mLastCity;
    private String mLastDistrict;
    private ArrayList<String> mLastDistrictList;
    /**
     * Read once from extra_is_multi; decides which district fragment is built, so only one of
     * mDistrictFragment and mMultiDistrictFragment is ever set.
     */
    private boolean isMultiSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        ButterKnife.bind(this);
        initAddressView();
    }

    @Override
    public void onBackPressed() {
        // Page 2 returns to cities after clearing whichever district fragment is in use; page 1
        // clears cities and returns to provinces; page 0 clears provinces and closes with a
        // slide-down animation.
        if (mViewPager.getCurrentItem() == 2){
            if (isMultiSelect){
                mMultiDistrictFragment.clearData();
            }else {
                mDistrictFragment.clearData();
            }
            mViewPager.setCurrentItem(1);
        }else if (mViewPager.getCurrentItem() == 1){
            mCityFragment.clearData();
            mViewPager.setCurrentItem(0);
        }else {
            mProvinceFragment.clearData();
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_out_no_anim, R.anim.slide_out_to_bottom);
        }
    }

    @Override
    public void setProvinceList(ArrayList<ProvinceAreaBean> provinceList) {
        mProvinceFragment.setProvinceList(provinceList, mLastProvince);
        // The adapter is attached only once the province list has arrived, so the pager has no
        // pages before the first load.
        mViewPager.setAdapter(mFragmentAdapter);
    }

    @Override
    public void setCityList(List<ProvinceAreaBean.CityBean> cityList, boolean isLoadMore) {
        mCityFragment.setCityData(cityList, isLoadMore, mLastCity);
        // Filling the city page also moves the pager forward to it; isLoadMore is passed to the
        // fragment unchanged.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void setDistrictList(List<ProvinceAreaBean.CityBean.DistrictBean> districtList, boolean isLoadMore) {
        if (isMultiSelect){
            // A null previous list becomes an empty list, so the multi-select fragment never
            // receives null as its preselection.
            mMultiDistrictFragment.setDistrictData(districtList, isLoadMore,
                    mLastDistrictList == null ? new ArrayList<>() : mLastDistrictList);
        }else {
            mDistrictFragment.setDistrictData(districtList, isLoadMore, mLastDistrict);
        }

        mViewPager.setCurrentItem(2);
    }

    @Override
    public void finishAddressSelect(ProvinceAreaBean province, ProvinceAreaBean.CityBean city) {
        // The cast picks the List overload; passing null leaves the district-list extra null for a
        // choice that stops at the city.
        setResultAddress(province, city, (List<ProvinceAreaBean.CityBean.DistrictBean>)null);
    }

    @Override
    public void finishAddressSelect(ProvinceAreaBean province, ProvinceAreaBean.CityBean city, ProvinceAreaBean.CityBean.DistrictBean district) {
        // A single district is sent under extra_address_district, not the list key, so the caller
        // must read the key matching the mode it asked for.
        setResultAddressList(province, city, district);
    }

    @Override
    public void finishAddressSelect(ProvinceAreaBean province, ProvinceAreaBean.CityBean city, List<ProvinceAreaBean.CityBean.DistrictBean> districtList) {
        setResultAddress(province, city, districtList);
    }

    private void setResultAddressList(ProvinceAreaBean province, ProvinceAreaBean.CityBean city, ProvinceAreaBean.CityBean.DistrictBean district) {
        Intent intent = new Intent();
        intent.putExtra("extra_address_province", province);
        intent.putExtra("extra_address_city", city);
        intent.putExtra("extra_address_district", district);
        setResult(RESULT_OK, intent);
        finishCurrentPage();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The confirm menu text is shown only on the district page, the only page where
        // onMenuTxtClick has a selection to submit.
        if (position == 0 || position == 1){
            mMenuTxt.setVisibility(View.GONE);
        }else if (position == 2){
            mMenuTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setResultAddress(ProvinceAreaBean province, ProvinceAreaBean.CityBean city, List<ProvinceAreaBean.CityBean.DistrictBean> districtList) {
        Intent intent = new Intent();
        intent.putExtra("extra_address_province", province);
        intent.putExtra("extra_address_city", city);
        intent.putExtra("extra_address_district_list", (Serializable)districtList);
        setResult(RESULT_OK, intent);
        finishCurrentPage();
    }

    @Override
    public void onProvinceSelected(ProvinceAreaBean province) {
        // Marks the bean when its name equals the previous province; e.g. with
        // extra_address_province set and the user tapping that same province, sameAsLast becomes
        // true before the presenter sees it.
        if (TextUtils.equals(mLastProvince, province.getName())){
            province.setSameAsLast(true);
        }
        mPresenter.handleProvinceSelected(province);
    }

    @Override
    public void onCitySelected(ProvinceAreaBean.CityBean city) {
        if (TextUtils.equals(mLastCity, city.getName())){
            city.setSameAsLast(true);
        }
        mPresenter.handleCitySelected(city);
    }

    /**
     * 响应事件==返回图片按钮
     */
    @OnClick(R.id.common_toolbar_back_img)
    public void onBackImgPress() {
        onBackPressed();
    }

    /**
     * 响应事件==菜单文本案例
     */
    @Override
    @OnClick(R.id.common_toolbar_menu_txt)
    public void onMenuTxtClick() {
        // Reads the current choice from whichever district fragment is in use and hands it to the
        // presenter.
        if (isMultiSelect){
            mPresenter.handleMultiSelectDistrict(mMultiDistrictFragment.getSelectMultiDistrict());
        }else {
            mPresenter.handleSelectDistrict(mDistrictFragment.getSelectDistrict());
        }
    }

    /**
     * 初始化信息
     */
    private void initAddressView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        mTitleTxt.setText(R.string.certified_mer_info_district_title);
        Intent intent = getIntent();
        if (intent != null){
            // Without an Intent the screen stays single-select and every previous-choice field
            // stays null.
            isMultiSelect = intent.getBooleanExtra("extra_is_multi", false);
            mLastProvince = intent.getStringExtra("extra_address_province");
            mLastCity = intent.getStringExtra("extra_address_city");
            mLastDistrict = intent.getStringExtra("extra_address_district");
            mLastDistrictList = intent.getStringArrayListExtra("extra_address_district_list");
        }
        //初始化控件
        mFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager());
        // After recreation the FragmentManager may still hold the pager's fragments under the
        // switcher tag for each position; reusing them avoids a second instance beside the
        // restored one.
        mProvinceFragment = (ProvinceFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 0));
        if (mProvinceFragment == null){
            mProvinceFragment = new ProvinceFragment();
        }
        mFragmentAdapter.addFragment(mProvinceFragment);
        mCityFragment = (CityFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 1));
        if (mCityFragment == null){
            mCityFragment = new CityFragment();
        }
        mFragmentAdapter.addFragment(mCityFragment);
        if (isMultiSelect){
            mMultiDistrictFragment = (MultiDistrictFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 2));
            if (mMultiDistrictFragment == null){
                mMultiDistrictFragment = new MultiDistrictFragment();
                Bundle bundle = new Bundle();
                // Arguments are set only on a new fragment; a restored one keeps the arguments it
                // was first created with.
                bundle.putStringArrayList("extra_address_district_list", mLastDistrictList);
                mMultiDistrictFragment.setArguments(bundle);
            }
            mFragmentAdapter.addFragment(mMultiDistrictFragment);
        }else {
            mDistrictFragment = (DistrictFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 2));
            if (mDistrictFragment == null){
                mDistrictFragment = new DistrictFragment();
                Bundle bundle = new Bundle();
                bundle.putString("extra_address_district", mLastDistrict);
                mDistrictFragment.setArguments(bundle);
            }
            mFragmentAdapter.addFragment(mDistrictFragment);
        }


        // Listeners are set before the area load starts, so taps on the lists that load later
        // reach this activity.
        mProvinceFragment.setProvinceSelectListener(this);
        mCityFragment.setCitySelectListener(this);

        mPresenter.handleAreaInfo(isMultiSelect);
        mViewPager.addOnPageChangeListener(this);
    }

    private String makeFragmentTag(int id, long index) {
        // E.g. pager id 7 and index 2 give "android:switcher:7:2".
        return "android:switcher:" + id + ":" + index;
    }

    /**
     * 清空内容，关闭
     */
    private void finishCurrentPage() {
        // Only the province fragment is cleared here; the activity then finishes with the same
        // slide-down animation as leaving through back.
        mProvinceFragment.clearData();
        finish();
        overridePendingTransition(R.anim.slide_out_no_anim, R.anim.slide_out_to_bottom);
    }

    @Override
    protected Class<AddressSelectPresenter> getPresenterClass() {
        // The base class receives these classes; mPresenter used throughout this activity comes
        // from it.
        return AddressSelectPresenter.class;
    }

    @Override
    protected Class<IAddressSelectView> getViewClass() {
        return IAddressSelectView.class;
    }

}
