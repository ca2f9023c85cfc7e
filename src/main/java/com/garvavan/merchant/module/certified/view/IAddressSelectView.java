/*
 * View contract for a three-level province, city and district picker: the province, city and
 * district lists come in through the set methods, and a pick ends through one of three
 * finishAddressSelect overloads, which stop at a city, at one district, or at a list of districts.
 */
package com.garvavan.merchant.module.certified.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;

import java.util.ArrayList;
import java.util.List;

public interface IAddressSelectView extends IAppBaseView {
    //省
    int FLAG_ADDRESS_PROVINCE = 0;
    //市
    int FLAG_ADDRESS_CITY = 1;
    //区
    int FLAG_ADDRESS_DISTRICT = 2;

    /**
     * Keys for the picked province, city, district and district list, and for the multi-select
     * flag.
     */
    String EXTRA_ADDRESS_PROVINCE = "extra_address_province";
    String EXTRA_ADDRESS_CITY = "extra_address_city";
    String EXTRA_ADDRESS_DISTRICT = "extra_address_district";
    String EXTRA_ADDRESS_DISTRICT_LIST = "extra_address_district_list";
    String EXTRA_IS_MULTI = "extra_is_multi";
    void setProvinceList(ArrayList<ProvinceAreaBean> provinceAreaList);

    void setCityList(List<ProvinceAreaBean.CityBean> cityList,boolean isMulti);

    void setDistrictList(List<ProvinceAreaBean.CityBean.DistrictBean> districtList,boolean isMulti);

    void finishAddressSelect(ProvinceAreaBean provinceAreaBean, ProvinceAreaBean.CityBean cityBean, ProvinceAreaBean.CityBean.DistrictBean districtBean);

    void finishAddressSelect(ProvinceAreaBean provinceAreaBean, ProvinceAreaBean.CityBean cityBean);

    /**
     * Ending with a list of districts goes with isMulti being true.
     */
    void finishAddressSelect(ProvinceAreaBean provinceAreaBean, ProvinceAreaBean.CityBean cityBean,List<ProvinceAreaBean.CityBean.DistrictBean> districts);
}
