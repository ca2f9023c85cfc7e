/*
 * Drives a province, city, district picker in three stages. handleAreaInfo loads the area tree
 * from cache, falling back to bundled JSON, and hands the provinces to the view.
 * handleProvinceSelected and handleCitySelected then narrow the tree by matching ids, keeping the
 * matched province and city in fields. Selection ends through finishAddressSelect: with province
 * and city alone when a city has no districts, or with one district, or with a list of districts.
 * The calls must follow that order, since each stage reads state the previous one stored.
 */
package com.garvavan.merchant.module.certified.presenter;

import android.text.TextUtils;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.certified.view.IAddressSelectView;
import com.garvavan.merchant.module.main.model.LocationModel;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:地址选择页面的控制中心
 */
public class AddressSelectPresenter implements IPresenter {
    private IAddressSelectView mView;

    private LocationModel mModel;

    private boolean isMultiSelect;
    //最初的省市区列表集合
    private ArrayList<ProvinceAreaBean> mProvinceAreaList;
    //当前选中的省
    private ProvinceAreaBean mSelectProvince;
    private List<ProvinceAreaBean.CityBean> mCityList;
    private ProvinceAreaBean.CityBean mSelectCity;
    private List<ProvinceAreaBean.CityBean.DistrictBean> mDistrictList;


    public AddressSelectPresenter(IAddressSelectView view) {
        this.mView = view;
        mModel = new LocationModel();
    }

    public void handleAreaInfo(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
        // Cache is tried first; only a null result triggers the JSON read, so an empty cached list
        // is passed on as is.
        mProvinceAreaList = LocationModel.getAreaInfoFromCache();
        if (null == mProvinceAreaList) {
            Logger.d("Cache has no area info, so get from local json");
            mProvinceAreaList = LocationModel.getAreaInfoFromLocalJson();
        }
        mView.setProvinceList(mProvinceAreaList);
    }

    /**
     * Relies on handleAreaInfo having filled mProvinceAreaList. The bean kept is the one from the
     * loaded list, not the argument, so its ranges come from the loaded tree; only isSameAsLast is
     * read from the argument. An id with no match changes nothing and calls no view method.
     */
    public void handleProvinceSelected(ProvinceAreaBean selectProvince) {
        for (ProvinceAreaBean areaBean : mProvinceAreaList) {
            if (TextUtils.equals(selectProvince.getId(), areaBean.getId())) {
                mSelectProvince = areaBean;
                mCityList = areaBean.getRanges();

                mView.setCityList(mCityList, selectProvince.isSameAsLast());
                break;
            }
        }
    }

    public void handleCitySelected(ProvinceAreaBean.CityBean selectCity) {
        for (ProvinceAreaBean.CityBean cityBean : mCityList) {
            if (TextUtils.equals(selectCity.getId(), cityBean.getId())) {
                mSelectCity = cityBean;
                mDistrictList = cityBean.getRanges();
                //重置所有区县为未选中状态
                if (null != mDistrictList) {
                    for (ProvinceAreaBean.CityBean.DistrictBean districtBean : mDistrictList) {
                        districtBean.setSelected(false);
                    }
                }
                // A city whose districts are null or an empty list ends the flow here, with no
                // district.
                if (null == mDistrictList || mDistrictList.isEmpty()) {
                    mView.finishAddressSelect(mSelectProvince, mSelectCity);
                } else {
                    mView.setDistrictList(mDistrictList, selectCity.isSameAsLast());
                }
                break;
            }
        }
    }

    public void handleSelectDistrict(ProvinceAreaBean.CityBean.DistrictBean selectBean) {
        if (null == selectBean) {
            return;
        }
        // Uses the province and city stored by the earlier calls, so this is only meaningful after
        // handleCitySelected.
        mView.finishAddressSelect(mSelectProvince, mSelectCity, selectBean);
    }

    public void handleMultiSelectDistrict(List<ProvinceAreaBean.CityBean.DistrictBean> districtBeanList) {
        if (null == districtBeanList || districtBeanList.size() <= 0) {
            return;
        }
        mView.finishAddressSelect(mSelectProvince, mSelectCity, districtBeanList);
    }

    @Override
    public void clear() {
    }
}
