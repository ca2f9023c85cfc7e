/*
 * Supplies the province, city and district tree and reports device location. Area data comes from
 * the network through requestAreaInfo, from the in-memory holder WoMerchantBaseInfo, or from a
 * JSON file in assets. That file is parsed by resolveAreaData, and the parsed tree is stored back
 * into the holder. handleCurrentCity searches the tree for a located area code and writes a short
 * candidate list into WoMerchantBaseInfo as the current city list. Two Retrofit services share one
 * interface but target different base URLs: area queries use the service URL and GPS uploads use
 * the merchant URL.
 */
package com.garvavan.merchant.module.main.model;

import android.text.TextUtils;

import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.helper.FileHelper;
import com.garvavan.merchant.module.login.model.requestbean.LocationBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.module.main.model.service.LocationService;
import com.garvavan.retrofitlib.RetrofitManager;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;
import com.garvavan.retrofitlib.transfer.HttpRxFun;
import com.garvavan.retrofitlib.transfer.RxComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * model for location request
 */

public class LocationModel {
    /**
     * Bound to the service base URL and used only for area queries.
     */
    private LocationService mLocationService;
    //上传GPS信息服务
    private LocationService mGpsLocationService;

    public LocationModel(){
       mLocationService = RetrofitManager.getInstance().getSpecialUrlRetrofit(HttpConstant.HTTP_SERVICE_URL).create(LocationService.class);
       // Same interface as mLocationService, created against the merchant base URL; only uploadGps
       // calls through it.
       mGpsLocationService = RetrofitManager.getInstance().getSpecialUrlRetrofit(HttpConstant.HTTP_MERCHANT_URL).create(LocationService.class);
    }

    /**
     * 请求区域信息
     * @param httpSubscriber httpSubscriber
     */
    public void requestAreaInfo(HttpSubscriber<ArrayList<ProvinceAreaBean>> httpSubscriber){
        // Uses subscribe rather than subscribeWith, so no handle is kept and this request cannot
        // be cancelled from this class.
        mLocationService.getAreaInfo(RetrofitManager.getInstance().createHeaders())
                .flatMap(new HttpRxFun<ArrayList<ProvinceAreaBean>>())
                .compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpSubscriber);
    }

    /**
     * 从缓存中获取地区信息
     * @return 地区信息
     */
    public static ArrayList<ProvinceAreaBean> getAreaInfoFromCache(){
        // Returns the holder's list as it is, which may be null or empty before either loader has
        // filled it; handleCurrentCity checks both cases.
        return WoMerchantBaseInfo.getInstance().getAreaList();
    }

    /**
     * 从assets目录读取地区信息
     * @return 地区信息
     */
    public static ArrayList<ProvinceAreaBean> getAreaInfoFromLocalJson(){
        String areaJson = FileHelper.getAreaInfoFromAssets();
        //解析json数据
        ArrayList<ProvinceAreaBean> provinceAreaBeans = new ArrayList<>();
        // Any parse failure, including invalid JSON, leaves the empty list created above as the
        // result and leaves the holder untouched, because setAreaList runs only after a complete
        // parse.
        try {
            provinceAreaBeans = resolveAreaData(areaJson);
            WoMerchantBaseInfo.getInstance().setAreaList(provinceAreaBeans);
        }catch (Exception e){
            // The error is only logged, so callers see an empty list rather than an exception.
            Logger.e("Get area info error is [" + e.getMessage() + "]");
        }
        return provinceAreaBeans;
    }

    /**
     * 将定位的城市存入可选城市列表
     * @param adCode 城市编码
     * @param isCity 判断是县还是城市
     * @param cityName 城市名称
     */
    public static void handleCurrentCity(String adCode,boolean isCity,String cityName){
        //获取所有的地区list，如果为空，那么重新加载
        ArrayList<ProvinceAreaBean> provinceAreaBeens = WoMerchantBaseInfo.getInstance().getAreaList();
        // Falls back to the bundled assets JSON, which also refills the holder for later calls.
        if (provinceAreaBeens == null || provinceAreaBeens.isEmpty()){
            //加载本地的ProvinceAreaBean
            provinceAreaBeens = getAreaInfoFromLocalJson();
        }
        //临时存储地区信息
        List<ProvinceAreaBean.CityBean.DistrictBean> temp = new ArrayList<>();
        // City case: the located code is matched against the city-level adcodes of every province.
        if(isCity){
            for (ProvinceAreaBean provinceAreaBean : provinceAreaBeens) {
                List<ProvinceAreaBean.CityBean> cityBeen = provinceAreaBean.getRanges();
                //for循环匹配定位的city
                for (ProvinceAreaBean.CityBean cityBean : cityBeen) {
                    // Adcodes are compared as strings with TextUtils.equals, which also treats two
                    // nulls as equal.
                    if(TextUtils.equals(cityBean.getAdcode(), adCode)) {
                        //找到了匹配的city
                        ProvinceAreaBean.CityBean.DistrictBean districtBean = new ProvinceAreaBean.CityBean.DistrictBean();
                        // The match is copied into a DistrictBean so it can sit in the same list
                        // as real districts; every field comes from the city except the name,
                        // which is the located cityName.
                        districtBean.setParentId(cityBean.getParentId());
                        districtBean.setAdcode(cityBean.getAdcode());
                        districtBean.setId(cityBean.getId());
                        districtBean.setLatitude(cityBean.getLatitude());
                        districtBean.setLevel(cityBean.getLevel());
                        districtBean.setLevelCount(cityBean.getLevelCount());
                        districtBean.setLongitude(cityBean.getLongitude());
                        //这个判断区有点多余，其实只要name和adcode不一样就行
                        districtBean.setName(cityName);
                        districtBean.setTypeId(cityBean.getTypeId());
                        //匹配的城市存进list中
                        temp.add(districtBean);
                        //能进来表示定位的并不是县,如果能找到县，那么也存进list
                        List<ProvinceAreaBean.CityBean.DistrictBean> ranges = cityBean.getRanges();
                        if (ranges != null && !ranges.isEmpty()){
                            // The result is the city entry first and then its districts, e.g. one
                            // city with three districts gives a list of four.
                            temp.addAll(ranges);
                        }
                        // Leaves only this province's city loop; the outer loop still scans the
                        // remaining provinces, so a code repeated in another province adds more
                        // entries.
                        break;
                    }
                }
            }
        }else {
            //定位来的是县 注意：暂时不处理区
            for (ProvinceAreaBean provinceAreaBean : provinceAreaBeens) {
                // District case: the district list of every city is scanned for the located code.
                List<ProvinceAreaBean.CityBean> cityBeen = provinceAreaBean.getRanges();
                //for循环匹配定位的city
                for (ProvinceAreaBean.CityBean cityBean : cityBeen) {
                    List<ProvinceAreaBean.CityBean.DistrictBean> districtBeen = cityBean.getRanges();
                    if (districtBeen != null && !districtBeen.isEmpty()){
                        for (ProvinceAreaBean.CityBean.DistrictBean districtBean : districtBeen) {
                            // On a match, the first entry added is built from the parent city's
                            // id, adcode, coordinates and level and named with the located
                            // cityName. All districts of that city follow it, including the
                            // matched one.
                            if(TextUtils.equals(districtBean.getAdcode(),adCode)){
                                //找到了匹配的city
                                ProvinceAreaBean.CityBean.DistrictBean districtBean1 = new ProvinceAreaBean.CityBean.DistrictBean();
                                //这里省份不准了，没办法，但是不影响接口运行
                                districtBean1.setParentId(cityBean.getParentId());
                                //这里才开始准确 区的id是市
                                districtBean1.setAdcode(cityBean.getAdcode());
                                districtBean1.setId(cityBean.getId());
                                districtBean1.setLatitude(cityBean.getLatitude());
                                districtBean1.setLevel(cityBean.getLevel());
                                districtBean1.setLevelCount(cityBean.getLevelCount());
                                districtBean1.setLongitude(cityBean.getLongitude());
                                //这个判断区有点多余，其实只要name和adcode不一样就行
                                districtBean1.setName(cityName);
                                districtBean1.setTypeId(cityBean.getTypeId());
                                //匹配的城市存进list中
                                temp.add(districtBean1);
                                //能进来表示定位的并不是县,如果能找到县，那么也存进list
                                if (!districtBeen.isEmpty()){
                                    temp.addAll(districtBeen);
                                }
                                // Stops scanning this city's districts; the remaining cities and
                                // provinces are still visited.
                                break;
                            }
                        }
                    }
                }
            }
        }
        //然后付给WoMerchantBaseInfo
        WoMerchantBaseInfo.getInstance().setCurrentCityList(temp);
        // A code with no match still stores an empty list before this size is logged.
        Logger.json("Get current city list size is [" + temp.size() + "]");
    }

    /**
     * 解析json数据
     * @param result json数据
     * @return 解析结果
     * @throws Exception 异常结果
     */
    private static ArrayList<ProvinceAreaBean> resolveAreaData(String result)throws Exception{
        // Parses a three-level JSON array of provinces whose ranges hold cities whose ranges hold
        // districts. Missing string keys become empty strings through optString, and an empty
        // top-level array yields an empty list.
        ArrayList<ProvinceAreaBean> provinceAreaBeanList = new ArrayList<>();
        JSONArray areaArray = new JSONArray(result);
        if(areaArray.length() > 0){
            // The loop index i becomes each city's parentId, so parentId is the province's
            // position in the array and not its id; e.g. cities of the third province get parentId
            // 2.
            for(int i = 0; i < areaArray.length();++i){
                //填充城市个省份信息
                ProvinceAreaBean provinceAreaBean = new ProvinceAreaBean();
                // optJSONObject returns null for an element that is not an object, so the next
                // line throws, and getAreaInfoFromLocalJson catches that as a parse failure.
                JSONObject object = areaArray.optJSONObject(i);
                provinceAreaBean.setId(object.optString("id"));
                provinceAreaBean.setName(object.optString("name"));
                provinceAreaBean.setAdcode(object.optString("adcode"));
                provinceAreaBean.setLatitude(object.optString("latitude"));
                provinceAreaBean.setLongitude(object.optString("longitude"));
                provinceAreaBean.setLevel(object.optString("level"));
                provinceAreaBean.setTypeId(object.optString("typeId"));
                provinceAreaBean.setLevelCount(object.optString("levelCount"));
                List<ProvinceAreaBean.CityBean> cityBeanList = new ArrayList<>();
                //填充下级城市信息
                JSONArray cityArray = object.optJSONArray("ranges");
                // A province with no ranges array, or an empty one, never has setRanges called, so
                // its ranges keep the bean's default.
                if(cityArray != null && cityArray.length() > 0){
                    for(int j = 0; j < cityArray.length(); ++j){
                        ProvinceAreaBean.CityBean cityBean = new ProvinceAreaBean.CityBean();
                        JSONObject cityObj = cityArray.optJSONObject(j);
                        cityBean.setParentId(i);
                        cityBean.setId(cityObj.optString("id"));
                        cityBean.setName(cityObj.optString("name"));
                        cityBean.setAdcode(cityObj.optString("adcode"));
                        cityBean.setLatitude(cityObj.optString("latitude"));
                        cityBean.setLongitude(cityObj.optString("longitude"));
                        cityBean.setLevel(cityObj.optString("level"));
                        cityBean.setTypeId(cityObj.optString("typeId"));
                        cityBean.setLevelCount(cityObj.optString("levelCount"));
                        List<ProvinceAreaBean.CityBean.DistrictBean> districtBeanList = new ArrayList<>();
                        //将区信息填充
                        JSONArray districtArray = cityObj.optJSONArray("ranges");
                        if(districtArray != null && districtArray.length() > 0){
                            for(int k = 0; k < districtArray.length();++k){
                                ProvinceAreaBean.CityBean.DistrictBean districtBean = new ProvinceAreaBean.CityBean.DistrictBean();
                                JSONObject districtObj = districtArray.optJSONObject(k);
                                // A district's parentId is the city's position j within its own
                                // province, so it is unique only together with the province.
                                districtBean.setParentId(j);
                                districtBean.setId(districtObj.optString("id"));
                                districtBean.setName(districtObj.optString("name"));
                                districtBean.setAdcode(districtObj.optString("adcode"));
                                districtBean.setLatitude(districtObj.optString("latitude"));
                                districtBean.setLongitude(districtObj.optString("longitude"));
                                districtBean.setLevel(districtObj.optString("level"));
                                districtBean.setTypeId(districtObj.optString("typeId"));
                                districtBean.setLevelCount(districtObj.optString("levelCount"));
                                districtBeanList.add(districtBean);
                            }
                            cityBean.setRanges(districtBeanList);
                        }
                        cityBeanList.add(cityBean);
                    }
                    provinceAreaBean.setRanges(cityBeanList);
                }
                provinceAreaBeanList.add(provinceAreaBean);
            }
        }
        return provinceAreaBeanList;
    }

    /**
     * 上传GPS信息
     * @param locationBean 位置信息
     * @param httpSubscriber http请求监听
     */
    public void uploadGps(LocationBean locationBean, HttpSubscriber<EmptyResponseBean> httpSubscriber){
        // Goes to the merchant base URL service; as with requestAreaInfo, no disposable is kept.
        mGpsLocationService.uploadGps(RetrofitManager.getInstance().createHeaders(),locationBean)
                .flatMap(new HttpRxFun<EmptyResponseBean>())
                .compose(RxComposer.applyIoSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpSubscriber);
    }
}
