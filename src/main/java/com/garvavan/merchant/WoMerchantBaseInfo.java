/*
 * Keeps app-wide merchant state in one lazily created, process-wide instance: the
 * province/city/district tree, the chosen city with its district id and city code, the category
 * list, the user's chosen service, app version info and a flag for reloading the order count.
 * Every field except the area list is a plain slot that stays null, or true for the flag, until
 * its setter runs. Only the area list fills itself on first read: from memory, then from the cache
 * under the area key, then from the bundled local JSON.
 */
package com.garvavan.merchant;

import com.garvavan.cachelib.CacheManager;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.base.constant.CacheConstant;
import com.garvavan.merchant.module.main.model.LocationModel;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.marketing.model.responsebean.SelectServiceBean;

import java.util.ArrayList;
import java.util.List;

public class WoMerchantBaseInfo {
    //单例
    private static volatile WoMerchantBaseInfo sInstance;
    //地区列表
    private ArrayList<ProvinceAreaBean> mAreaList;
    //当前地址信息, 省市地区列表
    private List<ProvinceAreaBean.CityBean.DistrictBean> mCurrentCityList;
    //当前城市名字
    private String mCurrentCity;
    //当前地区id
    private String mCurrentDistrict;
    //当前城市code
    private String mCurrentCode;
    //当前分类列表
    private ArrayList<CategoryBean> mSortList;
    //是否需要刷新发单数量
    private boolean isNeedRefreshOrderCount = true;
    //用戶選擇的服務類型
    private SelectServiceBean mServiceInfo;
    //app版本信息
    private VersionBean mVersionInfoBean;

    /**
     * 构造函数
     */
    private WoMerchantBaseInfo() {
    }

    /**
     * 获取单例
     *
     * @return WoMerchantBaseInfo 单例
     */
    public static WoMerchantBaseInfo getInstance() {
        // Double-checked locking: the unlocked check keeps later calls off the lock, and the
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance. It relies on sInstance being volatile, so no thread can see a reference to a
        // partly built object.
        if (null == sInstance) {
            synchronized (WoMerchantBaseInfo.class) {
                if (null == sInstance) {
                    sInstance = new WoMerchantBaseInfo();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取地区列表信息
     *
     * @return ProvinceAreaBean的列表
     */
    public ArrayList<ProvinceAreaBean> getAreaList() {
        if (null == this.mAreaList) {
            Logger.d("Area info is null, so get from cache");
            // The cached object is cast straight to an ArrayList of ProvinceAreaBean, so whatever
            // was stored under this key must have that type.
            this.mAreaList = (ArrayList<ProvinceAreaBean>) CacheManager.getInstance()
                    .loadSerializable(CacheConstant.CACHE_KEY_AREA_INFO_NEW);
            // An empty cached list counts as missing, so a cache holding [] still falls through to
            // the local JSON instead of being returned.
            if (null == this.mAreaList || this.mAreaList.isEmpty()) {
                Logger.d("Area info is null, so get from local json");
                this.mAreaList = LocationModel.getAreaInfoFromLocalJson();
            }
        }
        // Only null triggers a reload on the next call. If the local JSON also yields an empty
        // list, that empty list is kept and returned from then on, while a null result is looked
        // up again on every call.
        return this.mAreaList;
    }

    /**
     * 保存地区列表信息
     *
     * @param areaList 地区列表
     */
    public void setAreaList(ArrayList<ProvinceAreaBean> areaList) {
        // Passing null here makes the next getAreaList go back through the cache and local JSON
        // lookup.
        this.mAreaList = areaList;
    }

    /**
     * 获取当前地区拥有的县区, 用于快速配置
     *
     * @return 地区列表
     */
    public List<ProvinceAreaBean.CityBean.DistrictBean> getCurrentCityList() {
        return this.mCurrentCityList;
    }

    /**
     * 保存当前地区拥有的县区, 用于快速配置
     *
     * @param cityList 地区列表
     */
    public void setCurrentCityList(List<ProvinceAreaBean.CityBean.DistrictBean> cityList) {
        this.mCurrentCityList = cityList;
    }

    /**
     * 获取当前城市名字
     *
     * @return 城市名字
     */
    public String getCurrentCity() {
        return this.mCurrentCity;
    }

    /**
     * 获取当前地区id
     *
     * @return 地区id
     */
    public String getCurrentDistrict() {
        return this.mCurrentDistrict;
    }

    /**
     * 获取当前城市code
     *
     * @return city code
     */
    public String getCurrentCityCode() {
        return this.mCurrentCode;
    }

    /**
     * 保存当前城市信息
     *
     * @param city     城市名
     * @param district 地区ID
     * @param code     城市code
     */
    public void setCurrentCity(String city, String district, String code) {
        // When StringUtil.isNull reports city or district, an empty string is stored instead, so
        // their getters return "" after this has run. The code gets no such check and is stored as
        // given.
        if (StringUtil.isNull(city)) {
            city = "";
        }
        if (StringUtil.isNull(district)) {
            district = "";
        }
        this.mCurrentCity = city;
        this.mCurrentDistrict = district;
        this.mCurrentCode = code;
        Logger.d("Current city is [" + this.mCurrentCity + "], district id [" + this.mCurrentDistrict
                + "], code is [" + this.mCurrentCode + "]");
    }

    /**
     * 获取分类列表信息
     *
     * @return 分类列表
     */
    public ArrayList<CategoryBean> getCategoryList() {
        // Returns whatever setSortList last stored, or null before any call, with no cache or file
        // fallback.
        return this.mSortList;
    }

    /**
     * 设置分类列表信息
     *
     * @param sortList 分类列表
     */
    public void setSortList(ArrayList<CategoryBean> sortList) {
        this.mSortList = sortList;
    }

    /**
     * 获取用户选择的服务信息
     *
     * @return SelectServiceBean
     */
    public SelectServiceBean getServiceInfo() {
        return this.mServiceInfo;
    }

    /**
     * 设置用户选择的服务信息
     *
     * @param serviceInfo SelectServiceBean
     */
    public void setServiceInfo(SelectServiceBean serviceInfo) {
        this.mServiceInfo = serviceInfo;
    }

    /**
     * 获取是否需要刷新发单数量标记
     *
     * @return 是否需要刷新标记
     */
    public boolean isNeedRefreshOrderCount() {
        // Starts true, so readers are told to refresh until setNeedRefreshOrderCount(false) is
        // called.
        return this.isNeedRefreshOrderCount;
    }

    /**
     * 设置获取是否需要刷新标记
     *
     * @param needRefreshOrderCount 是否需要刷新标記
     */
    public void setNeedRefreshOrderCount(boolean needRefreshOrderCount) {
        this.isNeedRefreshOrderCount = needRefreshOrderCount;
    }

    /**
     * 獲取app版本信息
     *
     * @return 版本信息
     */
    public VersionBean getVersionInfoBean() {
        return this.mVersionInfoBean;
    }

    /**
     * 設置app版本信息
     *
     * @param versionInfoBean 版本信息
     */
    public void setVersionInfoBean(VersionBean versionInfoBean) {
        this.mVersionInfoBean = versionInfoBean;
    }
}
