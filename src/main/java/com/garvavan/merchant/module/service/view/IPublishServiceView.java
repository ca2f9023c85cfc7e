/*
 * Declares what a screen for entering a service's details must offer its presenter. It holds
 * constants for request codes and extra keys, and callbacks that fill in pictures, categories,
 * units, addresses, week days, service methods and hours. It also has one tip method for each
 * failed input check. It extends the app's base view, so implementers carry those methods as well.
 */
package com.garvavan.merchant.module.service.view;

import com.garvavan.merchant.base.ui.IAppBaseView;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.service.model.responsebean.MethodBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceInfoBean;
import com.garvavan.merchant.module.service.model.responsebean.ServicePicBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceUnitBean;
import com.garvavan.merchant.module.service.model.responsebean.WeekBean;

import java.util.ArrayList;
import java.util.List;

public interface IPublishServiceView extends IAppBaseView {

    int FLAG_DEFAULT_UNIT = 1;//默认单位
    int FLAG_PHOTO_VIEW_ANIM = 300;
    /**
     * The three request codes, 546, 1365 and 1092, all differ, so a result callback can tell the
     * address, camera and gallery flows apart. Keep any new code distinct from them.
     */
    int ADDRESS_REQUEST_CODE = 546;//地址选择

    //配置
    int TAKE_PHOTO_REQUEST_CODE = 1365;//拍照
    int GALLERY_SELECT_REQUEST_CODE = 1092;//相册选择

    /**
     * Extra keys are matched by exact text. EXTRA_SERVICE_ID here is a different string from the
     * one in IServiceListView, so the two constants are not interchangeable.
     */
    String EXTRA_MERCHANT_INFO = "extra_merchant_info";//服务对应的商户信息
    String EXTRA_SERVICE_ID = "extra_service_id";//服务id
    String EXTRA_FIRST_CATEGORY = "extra_first_category";
    String EXTRA_SECOND_CATEGORY = "extra_second_category";
    String EXTRA_THIRD_CATEGORY = "extra_third_category";
    String EXTRA_COMMSSION = "extra_commssion";
    String TAKE_PHOTO_RESULT_KEY="result";//拍照的返回

    void refreshPictureList(List<ServicePicBean> list);

    void onPublishOnePriceClick();

    void onPublishPrePriceClick();

    void showSortCommission(int commission);

    void showServiceInfo(ServiceInfoBean servicesBean, boolean type);

    /**
     * Takes thirteen parameters, all strings except priceMode, so arguments passed in the wrong
     * order still compile. Keep each caller's order matched to this signature.
     */
    void setServiceInfo(String title, String describe, String volume,
                        String servicePrice, String refPrice, String prepayment, int priceMode, String serviceUnit,
                        String serviceAddress, String contactsTel, String contactsNumber, String week,
                        String timeStart);

    /**
     * Each argument nests one list level deeper than the one before it, in step with the first,
     * second and third category levels.
     */
    void showSortSelectView(List<CategoryBean> categoryList, List<List<CategoryBean.SecondSortBean>> firstPositionList,
                            List<List<List<CategoryBean.SecondSortBean.ThirdSortBean>>> secondPositionList);

    void setSelectSort(String firstSort, String secondSort,
                       String thirdSort, int commission);

    void showUnitSelectView(List<ServiceUnitBean> list);

    void setEditUnit(String unit, int flag);

    void setSelectUnit(String unit);

    void startToAddressSelect();

    void setGoShopAddress(String provinceName, String cityName, String districtName);

    /**
     * Overload of the no-argument form above. This one takes a province, a city and a list of
     * district names.
     */
    void startToAddressSelect(String provinceName, String cityName, ArrayList<String>
            districtList);

    void handlePublishServiceSuccess(boolean handle);

    void startToGallery(int requestCode);

    void setPublishMsgCount(int msgCount);

    void setCurrentPersonalMerchant(String merchantName);

    void setIntentionalAreaVisible(boolean visible);

    void setMerchantStoreVisible(boolean visible);

    void showWeekData(List<WeekBean> weekList);

    void showMethodData(List<MethodBean> methodList);

    /**
     * The minute argument sits one list level deeper than the hour list, which gives a two-level
     * choice.
     */
    void showHourStartPickerView(List<String> hourHtartList, List<List<String>> minuteHtartList);

    void setHourStartSelectResult(String hourStartSelect);

    void showHourEndPickerView(List<String> hourEndList, List<List<String>> minuteEndList);

    void setHourEndSelectResult(String hourEndSelect);

    /**
     * From here on, each tip method reports one failed input check. A new check needs its own
     * method here and in every implementer.
     */
    void showPhotoEmptyTip();

    void showTitleEmptyTip();

    void showSortEmptyTip();

    void showDescEmptyTip();

    void showPriceEmptyTip();

    void showPriceZeroTip();

    void showPhoneEmptyTip();

    void showContactEmptyTip();

    void showLocationEmptyTip();

    void showHourEmptyTip();

    void showWeekEmptyTip();

    void showTypeEmptyTip();

    void showSortTypeEmptyTip();

    void showMerchantSortTypeEmptyTip();

    void showPhotoSizeTip();

    void showHourSelectErrorTip();

    void showPrePriceEmptyTip();
}
