/*
 * Backs a form for publishing a new service or editing an existing one. It holds the form state
 * the view keeps no record of: the chosen three-level category, the service type list, the picture
 * list, the intended area, the price unit, the weekdays and the merchant store info. It turns view
 * events into view updates and network requests. Setup runs in order: the view first builds the
 * weekday and service type lists, then initPublishUserStatus or initEditUserStatus loads the
 * merchant store info. When editing, it also loads the saved service, which fills the form back
 * in. On submit the fields are validated and a request is built, any local pictures are compressed
 * and uploaded, and then either a publish or an edit is posted depending on mServiceId.
 */
package com.garvavan.merchant.module.service.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.TimeUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.base.helper.BitmapHelper;
import com.garvavan.merchant.module.main.model.CategoryModel;
import com.garvavan.merchant.module.main.model.UploadPictureModel;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.module.main.model.bean.UploadPicResponseBean;
import com.garvavan.merchant.module.main.model.bean.UploadResponseBean;
import com.garvavan.merchant.module.service.model.ServiceModel;
import com.garvavan.merchant.module.service.model.requestbean.PublishEditRequestBean;
import com.garvavan.merchant.module.service.model.requestbean.PublishServiceRequestBean;
import com.garvavan.merchant.module.service.model.requestbean.ServiceEditRequestBean;
import com.garvavan.merchant.module.service.model.responsebean.CategoryDetailBean;
import com.garvavan.merchant.module.service.model.responsebean.MerchantCategoryBean;
import com.garvavan.merchant.module.service.model.responsebean.MethodBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceEditBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceInfoBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceNetPicBean;
import com.garvavan.merchant.module.service.model.responsebean.ServicePicBean;
import com.garvavan.merchant.module.service.model.responsebean.ServiceUnitBean;
import com.garvavan.merchant.module.service.model.responsebean.WeekBean;
import com.garvavan.merchant.module.service.view.IPublishServiceView;
import com.garvavan.merchant.utils.MoneyHelper;
import com.garvavan.merchant.utils.MoneyUtil;
import com.garvavan.picture.entity.LocalMedia;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The three service type constants become MethodBean ids, and category responses are matched
 * against them as text. The picture limit counts the trailing add-picture placeholder too, because
 * checkCurrentPictureSize subtracts the full list size from it.
 */
public class PublishServicePresenter implements IPresenter {

  //图片上限
  private static final int FLAG_PICTURE_MAX_SIZE = 6;

  //上门服务
  private static final int FLAG_SERVICE_TYPE_HOME = 1;
  //到店服务
  private static final int FLAG_SERVICE_TYPE_SHOP = 2;
  //远程服务
  private static final int FLAG_SERVICE_TYPE_REMOTE = 3;

  /**
   * Built once by handleBusinessCategory from the merchant's store categories and reused on later
   * category picks; null or empty means it has not been built yet.
   */
  private ArrayList<CategoryBean> mBusinessCategoryList;
  //一级品类
  private CategoryBean mMainSortBean;
  //二级品类
  private CategoryBean.SecondSortBean mSecondSortBean;
  //三级品类
  private CategoryBean.SecondSortBean.ThirdSortBean mThirdSortBean;

  private ServiceModel mServiceModel;
  private CategoryModel mCategoryModel;
  private UploadPictureModel mUploadPictureModel;

  private IPublishServiceView mView;
  /**
   * Built by handleMethodData and changed in place by category and edit handling; the view
   * receives this same list, so enable and select flags are shared with it.
   */
  private List<MethodBean> mServiceTypeList;

  /**
   * handlePicturePickerInit adds the add-picture placeholder, and each new photo is inserted just
   * before the last element so the placeholder stays at the end.
   */
  private List<ServicePicBean> mPictureList = new ArrayList<>();

  //到店服务用户填写地址
  private ProvinceAreaBean mServiceProvince;
  private ProvinceAreaBean.CityBean mServiceCity;
  /**
   * Starts empty and is cleared and refilled in place rather than replaced, so it is never null.
   */
  private List<ProvinceAreaBean.CityBean.DistrictBean> mServiceDistrict = new ArrayList<>();

  /**
   * Must be set by initPriceUnit or handleSelectUnitResult before handlePublishPicService runs,
   * because that method reads its unit id directly.
   */
  private ServiceUnitBean mServiceUnitBean;
  /**
   * Created by handleWeekData; handleServiceInfoEdit marks entries of this same list as selected,
   * so handleWeekData has to run before an edit response arrives.
   */
  private List<WeekBean> mWeekList;

  //当前价格模式
  private int priceMode;
  /**
   * Read once in the constructor. It chooses between the personal flow (phone shown, only home and
   * remote types, all categories) and the merchant flow (store info loaded, three types, only the
   * merchant's own categories).
   */
  private boolean isPersonalMerchant;

  //商家到店服务地址
  private ServiceInfoBean mServiceInfoBean;
  //编辑服务ID
  private long mServiceId = 0;

  /**
   * Creates its own model instances, so each presenter owns the requests it later cancels in
   * clear.
   */
  public PublishServicePresenter(IPublishServiceView view) {
    mView = view;
    mServiceModel = new ServiceModel();
    mCategoryModel = new CategoryModel();
    mUploadPictureModel = new UploadPictureModel();
    isPersonalMerchant =
        WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant();
  }

  /**
   * 初始化当前发布服务用户状态，若个人用户则初始化个人信息，商家则查询商家到店服务信息
   */
  public void initPublishUserStatus() {
    // For merchants, the store info request also supplies the category ids used by
    // handleBusinessCategory, so merchant category picking depends on this call having succeeded.
    if (isPersonalMerchant) {
      //个人用户显示手机号码
      mView.setCurrentPersonalMerchant(WoMerchantAppInfo.getInstance().getUserInfoBean().getPhone());
    } else {
      //商家用户则需查询添加的商家地址
      requestServiceMerInfo(false);
    }
  }

  /**
   * @return 是否是一口价模式
   */
  private boolean isOnePriceMode() {
    // Value 2 matches servicePriceType 2, the one-price type in requests and edit responses; any
    // other value, including the initial 0, is treated as deposit mode.
    return priceMode == 2;
  }

  /**
   * 设置价格模式
   *
   * @param priceMode 价格模式
   */
  public void setPriceMode(int priceMode) {
    this.priceMode = priceMode;
  }

  /**
   * 设置服务品类信息
   * @param mainSortBean 一级品类
   * @param secondSortBean 二级品类
   * @param thirdSortBean 三级品类
   * @param categoryDetailBean 品类详情
   */
  public void setCategoryInfo(CategoryBean mainSortBean,
      CategoryBean.SecondSortBean secondSortBean, CategoryBean.SecondSortBean.ThirdSortBean thirdSortBean,
      CategoryDetailBean categoryDetailBean) {
    // The fields are assigned before the null check, so a call with a null argument still replaces
    // the remembered category, and that category later decides whether publishing passes its
    // category check.
    mMainSortBean = mainSortBean;
    mSecondSortBean = secondSortBean;
    mThirdSortBean = thirdSortBean;
    if (mMainSortBean == null || mSecondSortBean == null || mThirdSortBean == null
        || categoryDetailBean == null) {
      return;
    }

    mView.setSelectSort(mMainSortBean.getCategoryName(), mSecondSortBean.getCategoryName(),
        mThirdSortBean.getCategoryName(), categoryDetailBean.getOrderCommssion());

    // Joins all allowed service type keys into one string; keys "1" and "3" give "13", and a type
    // is enabled when its id as text appears in that string.
    StringBuilder enableSelectId = new StringBuilder("");
    for (CategoryDetailBean.ServiceType typeInfo : categoryDetailBean.getServiceTypeList()) {
      enableSelectId.append(typeInfo.getKey());
    }

    //根据外部判断条件是否需要禁用
    for (MethodBean serviceType : mServiceTypeList) {
      // Requires mServiceTypeList from handleMethodData. Every type loses its selection, so
      // picking a category always starts with no service type chosen; only the enable flag depends
      // on the keys.
      serviceType.setEnable(false);
      serviceType.setSelected(false);
      if (enableSelectId.toString().contains(String.valueOf(serviceType.getId()))) {
        serviceType.setEnable(true);
      } else {
        //禁止已禁用的被选中
        serviceType.setEnable(false);
      }
    }

    //刷新数据
    mView.showMethodData(mServiceTypeList);
  }

  /**
   * 初始化编辑服务信息
   *
   * @param serviceId 编辑的服务id
   */
  public void initEditUserStatus(long serviceId) {
    // Stored before any request so that publishService later sees a positive id and sends an edit
    // instead of a new publish.
    mServiceId = serviceId;

    //判断加载类型
    if (isPersonalMerchant) {
      //个人用户，直接查询服务详情信息
      requestEditServiceInfo();
    } else {
      //商家用户，需要查询商家到店地址信息
      requestServiceMerInfo(true);
    }
  }

  /**
   * 处理周数据的显示
   *
   * @param weekArray 服务可用时间
   */
  public void handleWeekData(String[] weekArray) {
    // Ids start at 1: seven names get ids 1 to 7 in array order, and these are the day ids sent as
    // serviceDay and parsed back in handleServiceInfoEdit.
    mWeekList = new ArrayList<>();
    for (int i = 1; i < weekArray.length + 1; i++) {
      mWeekList.add(new WeekBean(weekArray[i - 1], i));
    }
    mView.showWeekData(mWeekList);
  }

  /**
   * 处理服务类别数据的初始化，默认设置都为禁用状态，即无法设置选中
   *
   * @param methodArray 服务类别名称
   * @param personalServiceArray 个人服务类别名称
   * @param initEdit 是否是编辑视图
   */
  public void handleMethodData(String[] methodArray, String[] personalServiceArray,
      boolean initEdit) {
    //清除原有的数据
    mServiceTypeList = new ArrayList<>();
    // Array slots map to fixed ids. For personal users, slot 0 is home (1) and slot 1 is remote
    // (3); for merchants, slots 0, 1 and 2 are home, shop and remote. Slots after the first are
    // skipped when blank, and each call replaces the list.
    if (isPersonalMerchant) {
      //个人服务只有上门服务和远程服务
      if (personalServiceArray.length > 0) {
        mServiceTypeList.add(new MethodBean(personalServiceArray[0], FLAG_SERVICE_TYPE_HOME, false,
            initEdit));
      }
      if (personalServiceArray.length > 1 && !StringUtil.isNull(personalServiceArray[1])) {
        mServiceTypeList.add(
            new MethodBean(personalServiceArray[1], FLAG_SERVICE_TYPE_REMOTE, false, initEdit));
      }
    } else {
      if (methodArray.length > 0) {
        mServiceTypeList.add(new MethodBean(methodArray[0], FLAG_SERVICE_TYPE_HOME, false, initEdit));
      }
      if (methodArray.length > 1 && !StringUtil.isNull(methodArray[1])) {
        mServiceTypeList.add(new MethodBean(methodArray[1], FLAG_SERVICE_TYPE_SHOP, false, initEdit));
      }
      if (methodArray.length > 2 && !StringUtil.isNull(methodArray[2])) {
        mServiceTypeList
            .add(new MethodBean(methodArray[2], FLAG_SERVICE_TYPE_REMOTE, false, initEdit));
      }
    }
    mView.showMethodData(mServiceTypeList);
  }

  /**
   * 初始化默认添加图片
   *
   * @param defRes 默认图片资源
   */
  public void handlePicturePickerInit(int defRes) {
    // Flagged as not a photo, which keeps the placeholder out of the picture count checked at
    // publish time.
    ServicePicBean picBean = new ServicePicBean();
    picBean.setPhoto(false);
    picBean.setDefaultImgRes(defRes);
    // Must run before any photo is added, because later inserts go to size - 1 and rely on this
    // cell being last.
    mPictureList.add(picBean);
    mView.refreshPictureList(mPictureList);
  }

  /**
   * 初始化价格单位
   * @param unitName 单位名称
   * @param unitId 单位id
   */
  public void initPriceUnit(String unitName, int unitId) {
    mServiceUnitBean = new ServiceUnitBean();
    mServiceUnitBean.setUnitName(unitName);
    mServiceUnitBean.setUnitId(unitId);
    mView.setSelectUnit(unitName);
  }

  /**
   * 处理发布服务文本编辑内容变化
   *
   * @param desc 服务描述
   */
  public void handleEditTxtChange(String desc) {
    // Text that StringUtil.isNull treats as blank shows a count of 0; otherwise the raw length is
    // shown.
    if (StringUtil.isNull(desc)) {
      mView.setPublishMsgCount(0);
    } else {
      mView.setPublishMsgCount(desc.length());
    }
  }

  /**
   * 检查需要选择的图片数量，并发起图片选择
   */
  public void checkCurrentPictureSize() {
    // The placeholder is part of the size: two photos plus the placeholder make 3, so the gallery
    // may return up to 3 more.
    int count = FLAG_PICTURE_MAX_SIZE - mPictureList.size();
    mView.startToGallery(count);
  }

  /**
   * 删除图片并刷新列表
   *
   * @param position 删除的位置
   */
  public void handleDeletePicture(int position) {
    // The position indexes mPictureList directly, placeholder included, so the view's positions
    // must match this list.
    mPictureList.remove(position);
    mView.refreshPictureList(mPictureList);
  }

  /**
   * 更新图片选择结果
   *
   * @param result 结果集
   */
  public void handleTakePhotoResult(List<LocalMedia> result) {
    if (result == null || result.isEmpty()) {
      return;
    }
    // Cropped images use the crop output path and others their original path; neither starts with
    // http, so startUploadPicture treats them as new files to upload.
    for (LocalMedia media : result) {
      ServicePicBean picBean = new ServicePicBean();
      picBean.setPhoto(true);
      if (media.isCut()) {
        picBean.setImgFilePath(media.getCutPath());
      } else {
        picBean.setImgFilePath(media.getPath());
      }
      // Inserting at size - 1 places each photo just before the placeholder and keeps the
      // selection order; it needs the placeholder, since an empty list would give index -1.
      mPictureList.add(mPictureList.size() - 1, picBean);
    }
    mView.refreshPictureList(mPictureList);
  }

  /**
   * 编辑的图片更新
   *
   * @param picList 图片地址集
   */
  public void handleEditPhotoResult(List<ServiceNetPicBean> picList) {
    // Used when filling in an edit, after the placeholder has been added, so the saved pictures
    // land in front of it.
    for (ServiceNetPicBean picture : picList) {
      ServicePicBean picBean = new ServicePicBean();
      picBean.setPhoto(true);
      // The full URL is shown and starts with http, which makes startUploadPicture send the stored
      // relative path instead of uploading the picture again.
      picBean.setImgFilePath(picture.getCompleteUrl());
      picBean.setHttpPath(picture.getRelativeUrl());
      mPictureList.add(mPictureList.size() - 1, picBean);
    }
    mView.refreshPictureList(mPictureList);
  }

  /**
   * 更新服务地址选择
   *
   * @param province 省份
   * @param city 城市
   * @param districts 区县
   */
  public void handleAddressSelected(ProvinceAreaBean province, ProvinceAreaBean.CityBean city,
      List<ProvinceAreaBean.CityBean.DistrictBean> districts) {
    mServiceProvince = province;
    mServiceCity = city;
    // The districts are cleared, then the given ones are copied in, so later changes to the
    // caller's list do not alter the stored districts.
    mServiceDistrict.clear();
    if (districts != null && !districts.isEmpty()) {
      mServiceDistrict.addAll(districts);
    }

    // Names are joined with the enumeration mark and the last mark is cut off: districts A and B
    // give "A、B、" and then "A、B". With no districts the third part is empty. Province and city
    // must be non-null here.
    if (mServiceDistrict != null && mServiceDistrict.size() > 0) {
      StringBuilder districtBuilder = new StringBuilder();
      for (ProvinceAreaBean.CityBean.DistrictBean district : mServiceDistrict) {
        districtBuilder.append(district.getName());
        districtBuilder.append("、");
      }

      mView.setGoShopAddress(mServiceProvince.getName(), mServiceCity.getName(),
          districtBuilder.substring(0, districtBuilder.length() - 1));
    } else {
      mView.setGoShopAddress(mServiceProvince.getName(), mServiceCity.getName(), "");
    }
  }

  /**
   * 处理服务品类商品的选择
   */
  public void handleCategorySelect() {
    //首先获取内存数据品类是否保留
    List<CategoryBean> categoryList = WoMerchantBaseInfo.getInstance().getCategoryList();
    // Uses the app-wide cached category tree when present; otherwise requestCategoryInfo fetches
    // it and shows it with the same personal or merchant split.
    if (categoryList == null || categoryList.isEmpty()) {
      //品类数据为null，需要重新获取品类数据
      requestCategoryInfo();
    } else if (isPersonalMerchant) {
      //个人：直接展示品类
      handleCategoryShow(categoryList);
    } else {
      //商家：只展示商家品类
      handleBusinessCategory(categoryList);
    }
  }

  /**
   * 处理排序规则选择结果
   *
   * @param mainSortBean 一级品类
   * @param secondSortBean 二级品类
   * @param thirdSortBean 三级品类
   */
  public void handleSortSelectResult(CategoryBean mainSortBean,
      CategoryBean.SecondSortBean secondSortBean, CategoryBean.SecondSortBean.ThirdSortBean thirdSortBean) {
    // Unlike setCategoryInfo, a partial selection is ignored and leaves the previous category in
    // place.
    if (mainSortBean == null || secondSortBean == null || thirdSortBean == null) {
      return;
    }

    mMainSortBean = mainSortBean;
    mSecondSortBean = secondSortBean;
    mThirdSortBean = thirdSortBean;
    //查询品类结果
    querySortInfo(mThirdSortBean.getId());
  }

  /**
   * 处理地址选择点击事件
   */
  public void handleAddressClick() {
    // Only a complete selection with at least one district is passed back to preselect the picker;
    // otherwise the picker opens empty.
    if (mServiceProvince == null || mServiceCity == null || mServiceDistrict == null
        || mServiceDistrict.isEmpty()) {
      mView.startToAddressSelect();
    } else {
      //重新传递已经选择好的地址到地址选择页面
      ArrayList<String> districtNames = new ArrayList<>();
      for (ProvinceAreaBean.CityBean.DistrictBean districtBean : mServiceDistrict) {
        districtNames.add(districtBean.getName());
      }
      mView.startToAddressSelect(mServiceProvince.getName(), mServiceCity.getName(), districtNames);
    }
  }

  /**
   * 处理服务单位选择事件
   *
   * @param serviceUnitStrArray 服务单位名称
   */
  public void handleSelectUnit(String[] serviceUnitStrArray) {
    //先转换类型
    List<ServiceUnitBean> serviceUnitList = new ArrayList<>();
    // Unit ids are 1-based array positions, so the third name gets id 3. The edit flow parses the
    // saved unit key back into this id.
    for (int i = 0; i < serviceUnitStrArray.length; i++) {
      ServiceUnitBean unitBean = new ServiceUnitBean();
      //单位id与名称
      unitBean.setUnitId(i + 1);
      unitBean.setUnitName(serviceUnitStrArray[i]);

      serviceUnitList.add(unitBean);
    }
    mView.showUnitSelectView(serviceUnitList);
  }

  /**
   * 处理服务单位选择结果
   *
   * @param serviceUnitBean 服务单位
   */
  public void handleSelectUnitResult(ServiceUnitBean serviceUnitBean) {
    mServiceUnitBean = serviceUnitBean;
    mView.setSelectUnit(mServiceUnitBean.getUnitName());
  }

  /**
   * 处理小时的开始选择事件
   *
   * @param hours 小时列表
   * @param minutes 分钟列表
   */
  public void handleHourStartEvent(List<String> hours, List<String> minutes) {
    // Each hour gets the same minutes list object, so the picker shows one identical minute column
    // for every hour.
    List<List<String>> minuteList = new ArrayList<>();
    for (String hour : hours) {
      minuteList.add(minutes);
    }
    mView.showHourStartPickerView(hours, minuteList);
  }

  /**
   * 处理小时的结束选择事件
   *
   * @param hours 小时列表
   * @param minutes 分钟列表
   */
  public void handleHourEndEvent(List<String> hours, List<String> minutes) {
    List<List<String>> minuteList = new ArrayList<>();
    for (String hour : hours) {
      minuteList.add(minutes);
    }
    mView.showHourEndPickerView(hours, minuteList);
  }

  /**
   * 处理小时的结束时间的选择结果，若开始时间不小于结束时间，则提示并不更新UI
   *
   * @param endTime 结束时间
   * @param startTime 开始时间
   */
  public void handleHourEndSelect(String endTime, String startTime) {
    //判断开始时间是否有值
    if (!StringUtil.isNull(startTime)) {
      // Both times are parsed with the same HH:mm pattern, so only hour and minute count. The
      // check is strict: start 09:00 with end 09:00 shows the error tip, and the new end value is
      // not applied.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
      long startTimeMills = TimeUtil.string2Milliseconds(startTime, simpleDateFormat);
      long endTimeMills = TimeUtil.string2Milliseconds(endTime, simpleDateFormat);
      //验证开始时间小于结束时间
      if (startTimeMills < endTimeMills) {
        mView.setHourEndSelectResult(endTime);
      } else {
        mView.showHourSelectErrorTip();
      }
    } else {
      //开始时间未选择，直接使用结果时间
      mView.setHourEndSelectResult(endTime);
    }
  }

  /**
   * 处理小时的开始时间的选择结果，若开始时间不小于结束时间，则提示并不更新UI
   *
   * @param startTime 开始时间
   * @param endTime 结束时间
   */
  public void handleHourStartSelect(String startTime, String endTime) {
    //判断结束时间是否有值
    if (!StringUtil.isNull(endTime)) {
      // Mirrors handleHourEndSelect: start 10:00 against end 09:30 is rejected, and the start is
      // applied only when it is strictly earlier than the end.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

      long startTimeMills = TimeUtil.string2Milliseconds(startTime, simpleDateFormat);
      long endTimeMills = TimeUtil.string2Milliseconds(endTime, simpleDateFormat);
      //验证开始时间小于结束时间
      if (startTimeMills < endTimeMills) {
        mView.setHourStartSelectResult(startTime);
      } else {
        mView.showHourSelectErrorTip();
      }
    } else {
      //结束时间未选择，直接使用结果时间
      mView.setHourStartSelectResult(startTime);
    }
  }

  /**
   * 处理服务类别选择
   *
   * @param serviceTypeStrArray 服务类别
   */
  public void handleServiceTypeSelect(List<MethodBean> serviceTypeStrArray) {
    // Only selected home and shop types change the view; a selected remote type shows neither the
    // intended area nor the store section.
    boolean hasShop = false, hasHome = false;

    //根据服务类型判断是否需要刷新到店地址
    for (MethodBean serviceType : serviceTypeStrArray) {
      if (serviceType.isSelected()) {
        if (serviceType.getId() == FLAG_SERVICE_TYPE_HOME) {
          hasHome = true;
        }
        if (serviceType.getId() == FLAG_SERVICE_TYPE_SHOP) {
          hasShop = true;
        }
      }
    }
    //根据选择刷新视图
    mView.setIntentionalAreaVisible(hasHome);

    mView.setMerchantStoreVisible(hasShop);
  }

  /**
   * 处理发布图文服务验证
   *
   * @param serviceTitle 服务标题
   * @param serviceDesc 服务描述
   * @param servicePrice 服务价格
   * @param serviceDeposit 服务定金
   * @param serviceOnePrice 服务一口价
   * @param contactName 联系人姓名
   * @param contactPhone 联系人电话
   * @param serviceBeginTime 服务开始时间
   * @param serviceEndTime 服务结束时间
   * @param methodArray 服务类别
   * @param photoList 服务图片
   * @param weekList 服务可用时间
   */
  public void handlePublishPicService(String serviceTitle, String serviceDesc, String servicePrice,
      String serviceDeposit, String serviceOnePrice, String contactName, String contactPhone,
      String serviceBeginTime, String serviceEndTime, List<MethodBean> methodArray,
      List<ServicePicBean> photoList, List<WeekBean> weekList) {
    // Ids of selected types are kept in list order and sent as the service type list; hasHome and
    // hasShop later decide which address fields are filled.
    List<Integer> methodList = new ArrayList<>();
    boolean hasHome = false, hasShop = false;
    //服务方式
    for (MethodBean method : methodArray) {
      if (method.isSelected()) {
        if (method.getId() == FLAG_SERVICE_TYPE_HOME) {
          hasHome = true;
        }
        if (method.getId() == FLAG_SERVICE_TYPE_SHOP) {
          hasShop = true;
        }
        //保存选择方式
        methodList.add(method.getId());
      }
    }

    //服务可用时间
    List<Integer> weekDays = new ArrayList<>();
    for (WeekBean week : weekList) {
      if (week.isSelected()) {
        weekDays.add(week.getId());
      }
    }

    //遍历图片
    List<ServicePicBean> picList = new ArrayList<>();
    // Drops the placeholder, so the photo checks below count real pictures only.
    for (ServicePicBean picBean : photoList) {
      if (picBean.isPhoto()) {
        picList.add(picBean);
      }
    }

    //服务内容提示非空
    if (StringUtil.isNull(serviceTitle)) {
      // The checks run in form order and stop at the first failure, so each attempt shows only one
      // tip and nothing is sent until every check passes.
      mView.showTitleEmptyTip();
      return;
    }
    //服务品类
    if (mThirdSortBean == null) {
      mView.showSortEmptyTip();
      return;
    }
    //服务描述
    if (StringUtil.isNull(serviceDesc)) {
      mView.showDescEmptyTip();
      return;
    }
    //服务图片
    if (picList.isEmpty()) {
      mView.showPhotoEmptyTip();
      return;
    } else if (picList.size() < 3) {
      mView.showPhotoSizeTip();
      return;
    }
    //服务方式
    if (methodList.isEmpty()) {
      mView.showTypeEmptyTip();
      return;
    }

    // One-price mode needs a non-blank price whose converted value is not 0, and a 0 value shows
    // the zero tip; deposit mode only needs a non-blank deposit.
    if (isOnePriceMode()) {
      //服务一口价
      if (StringUtil.isNull(serviceOnePrice)) {
        //服务价格点击一口价时显示单独提示
        mView.showPriceEmptyTip();
        return;
      } else if (MoneyUtil.formatMoneyStrToLong(serviceOnePrice) == 0) {
        mView.showPriceZeroTip();
        return;
      }
    } else {
      //服务定金
      if (StringUtil.isNull(serviceDeposit)) {
        mView.showPrePriceEmptyTip();
        return;
      }
    }

    //服务地点
    if (hasHome) {
      // Only the province is checked; handleAddressSelected always sets the city together with it.
      if (mServiceProvince == null) {
        mView.showLocationEmptyTip();
        return;
      }
    }
    //服务联系人
    if (StringUtil.isNull(contactName)) {
      mView.showContactEmptyTip();
      return;
    }
    //服务联系电话
    if (StringUtil.isNull(contactPhone)) {
      mView.showPhoneEmptyTip();
      return;
    }
    //服务日期
    if (weekDays.isEmpty()) {
      mView.showWeekEmptyTip();
      return;
    }

    //服务时间(小时)
    if (StringUtil.isNull(serviceBeginTime) || StringUtil.isNull(serviceEndTime)) {
      mView.showHourEmptyTip();
      return;
    }

    PublishServiceRequestBean publishServiceRequestBean = new PublishServiceRequestBean();
    //服务标题
    publishServiceRequestBean.setServiceTitle(serviceTitle);
    //服务描述
    publishServiceRequestBean.setServiceDesc(serviceDesc);
    //服务品类Id
    publishServiceRequestBean.setCategoryId(mThirdSortBean.getId());
    //服务方式
    publishServiceRequestBean.setServiceType(methodList);
    //服务价格类型
    if (isOnePriceMode()) {
      // Type 2 carries only the one-price amount. Type 1, below, carries the price and the
      // deposit, and a blank deposit becomes 0.
      publishServiceRequestBean.setServicePriceType(2);
      //服务一口价
      publishServiceRequestBean.setServicePrice(
          MoneyUtil.formatMoneyStrToLongWithBigDecimal(serviceOnePrice));
    } else {
      publishServiceRequestBean.setServicePriceType(1);
      //服务价格
      publishServiceRequestBean
          .setServicePrice(MoneyUtil.formatMoneyStrToLongWithBigDecimal(servicePrice));
      //服务定金
      publishServiceRequestBean.setDeposit(StringUtil.isNull(serviceDeposit) ? 0
          : MoneyUtil.formatMoneyStrToLongWithBigDecimal(serviceDeposit));
    }

    //服务计价单位
    publishServiceRequestBean.setServicePriceUnit(mServiceUnitBean.getUnitId());
    //服务上门地址
    if (hasHome) {
      // Area codes are sent, not names, and the district list is set only when at least one
      // district was chosen.
      if (mServiceProvince != null) {
        publishServiceRequestBean.setDoorIntentionProvince(mServiceProvince.getAdcode());
      }

      if (mServiceCity != null) {
        publishServiceRequestBean.setDoorIntentionCity(mServiceCity.getAdcode());
      }

      List<String> districtList = new ArrayList<>();
      for (ProvinceAreaBean.CityBean.DistrictBean districtBean : mServiceDistrict) {
        districtList.add(districtBean.getAdcode());
      }
      if (districtList.size() > 0) {
        publishServiceRequestBean.setDoorIntentionDistrict(districtList);
      }
    }
    //服务到店地址
    if (hasShop && mServiceInfoBean != null) {
      // The store address comes from the merchant info loaded by requestServiceMerInfo; if that
      // never loaded, a shop service is sent without these fields.
      publishServiceRequestBean.setArrivalAddressProvince(mServiceInfoBean.getAddressProvince());
      publishServiceRequestBean.setArrivalAddressCity(mServiceInfoBean.getAddressCity());
      publishServiceRequestBean
          .setArrivalAddressDistrict(mServiceInfoBean.getAddressDistrict());
      publishServiceRequestBean.setArrivalAddressDetail(mServiceInfoBean.getAddressStreetDetail());
    }
    //服务联系人姓名
    publishServiceRequestBean.setContactsName(contactName);
    //服务联系人电话
    publishServiceRequestBean.setContactsTel(contactPhone);
    //服务可用日期
    publishServiceRequestBean.setServiceDay(weekDays);
    //服务开始时间
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    // Times are sent as the millisecond values TimeUtil returns for the HH:mm text under this
    // pattern.
    long startTime = TimeUtil.string2Milliseconds(serviceBeginTime, simpleDateFormat);
    long endTime = TimeUtil.string2Milliseconds(serviceEndTime, simpleDateFormat);
    //服务时间
    publishServiceRequestBean.setServiceBeginTime(startTime);
    //服务结束时间
    publishServiceRequestBean.setServiceEndTime(endTime);
    //开始上传图片
    startUploadPicture(picList, publishServiceRequestBean);
  }

  /**
   * 开始上送图片，若有新图片则先上传新图片
   */
  private void startUploadPicture(List<ServicePicBean> picList,
      PublishServiceRequestBean publishServiceRequestBean) {
    // Pictures whose shown path starts with http came from the saved service and are sent by their
    // relative path; all others are local files that go through compression and upload.
    final ArrayList<String> httpUrls = new ArrayList<>();
    ArrayList<String> pathList = new ArrayList<>();
    for (ServicePicBean picBean : picList) {
      if (picBean.getImgFilePath().startsWith("http")) {
        httpUrls.add(picBean.getHttpPath());
      } else {
        pathList.add(picBean.getImgFilePath());
      }
    }
    // With no local files, the request is sent at once with the existing paths only.
    if (pathList.isEmpty()) {
      handlePublishPicService(httpUrls, null, publishServiceRequestBean);
    } else {
      //创建上传订阅者
      HttpSubscriber<UploadPicResponseBean> httpSubscriber =
          new HttpSubscriber<UploadPicResponseBean>() {
            @Override
            public void onPreExecute() {
              mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
              mView.finishLoadView();
              mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(UploadPicResponseBean response) {
              // On an empty upload result nothing is published and the loading view is closed
              // here.
              if (response == null || response.getList() == null || response.getList().isEmpty()) {
                mView.finishLoadView();
                return;
              }
              // Existing relative paths come first and newly uploaded ones after them.
              handlePublishPicService(httpUrls, response.getList(), publishServiceRequestBean);
            }

            @Override
            public void onResponseError(String msg, String code) {
              mView.showErrorToast(code, msg);
              mView.finishLoadView();
            }

            @Override
            public void onNetworkError() {
              mView.showNetworkError();
              mView.finishLoadView();
            }

            // Left empty, so after a successful upload the loading view stays up until the publish
            // request's own onPostExecute closes it; each failure path above closes it itself.
            @Override
            public void onPostExecute() {
            }
          };
      //压缩后上传
      BitmapHelper.compressImages(pathList, new BitmapHelper.OnCompressImagesListener() {
        @Override
        public void onPreExecute() {
          mView.showLoadView();
        }

        @Override
        public void onCancel() {
          mView.finishLoadView();
        }

        @Override
        public void onPostExecute(List<File> files) {
          // Compression runs first and the files it produces are uploaded; onCancel only closes
          // the loading view, so nothing is published in that case.
          mUploadPictureModel.uploadPicture(files, httpSubscriber);
        }
      });
    }
  }

  /**
   * 处理服务发布
   *
   * @param requestBean 发布参数bean
   */
  private void handlePublishPicService(ArrayList<String> picList, ArrayList<UploadResponseBean> uploadList,
      PublishServiceRequestBean requestBean) {
    ArrayList<String> allPics = new ArrayList<>();
    if (picList != null && !picList.isEmpty()) {
      allPics.addAll(picList);
    }
    if (uploadList != null && !uploadList.isEmpty()) {
      for (UploadResponseBean response : uploadList) {
        allPics.add(response.getUri());
      }
    }

    // Copied into an array because the request stores image URLs as String[]; for example, two
    // existing paths and one upload give three entries in that order.
    String[] imageUrls = new String[allPics.size()];
    for (int i = 0; i < allPics.size(); i++) {
      imageUrls[i] = allPics.get(i);
    }

    requestBean.setImageUrls(imageUrls);
    publishService(requestBean);
  }

  /**
   * 发布或编辑服务
   *
   * @param requestBean 参数
   */
  private void publishService(PublishServiceRequestBean requestBean) {
    //创建发布订阅者
    HttpSubscriber<EmptyResponseBean> httpSubscriber = new HttpSubscriber<EmptyResponseBean>() {
      @Override
      public void onPreExecute() {
        mView.showLoadView();
      }

      @Override
      public void onNetworkUnavailable() {
        mView.showNetworkUnAvailable();
      }

      @Override
      public void onResponseSuccess(EmptyResponseBean response) {
        // Passes true when editing, so the view can tell an edit from a new publish.
        mView.handlePublishServiceSuccess(mServiceId > 0);
      }

      @Override
      public void onResponseError(String msg, String code) {
        // A response code of "000003" opens login instead of showing a toast. The same branch
        // appears in the other service requests, but not in requestCategoryInfo or the upload
        // subscriber.
        if (code.equals("000003")) {
          mView.startToLogin();
        } else {
          mView.showErrorToast(code, msg);
        }
      }

      @Override
      public void onNetworkError() {
        mView.showNetworkError();
      }

      @Override
      public void onPostExecute() {
        mView.finishLoadView();
      }
    };

    // An mServiceId of 0 (the initial value) publishes a new service; a positive id, set by
    // initEditUserStatus, converts the request with getServiceEditBean and sends an edit.
    if (mServiceId > 0) {
      //编辑服务
      mServiceModel.requestEditPublishService(getServiceEditBean(requestBean), httpSubscriber);
    } else {
      //发布服务
      mServiceModel.requestPublishService(requestBean, httpSubscriber);
    }
  }

  /**
   * 查询拉取服务信息
   */
  private void requestEditServiceInfo() {
    ServiceEditRequestBean requestBean = new ServiceEditRequestBean();
    requestBean.setServiceId(mServiceId);
    //创建订阅者
    HttpSubscriber<ServiceEditBean> mHttpSubscriber = new HttpSubscriber<ServiceEditBean>() {
      @Override
      public void onPreExecute() {
        mView.showLoadView();
      }

      @Override
      public void onNetworkUnavailable() {
        mView.showNetworkUnAvailable();
      }

      @Override
      public void onResponseSuccess(ServiceEditBean response) {
        // An empty response leaves the form unfilled without any tip.
        if (response == null || response.getServiceInfo() == null) {
          return;
        }
        //刷新UI信息
        handleServiceInfoEdit(response);
      }

      @Override
      public void onResponseError(String msg, String code) {
        if (code.equals("000003")) {
          mView.startToLogin();
        } else {
          mView.showErrorToast(code, msg);
        }
      }

      @Override
      public void onNetworkError() {
        mView.showNetworkError();
      }

      @Override
      public void onPostExecute() {
        mView.finishLoadView();
      }
    };

    mServiceModel.requestEditService(requestBean, mHttpSubscriber);
  }

  /**
   * 根据参数请求服务商家信息
   */
  private void requestServiceMerInfo(final boolean initEditView) {
    //创建订阅者
    HttpSubscriber<ServiceInfoBean> mHttpSubscriber = new HttpSubscriber<ServiceInfoBean>() {
      @Override
      public void onPreExecute() {
        mView.showLoadView();
      }

      @Override
      public void onNetworkUnavailable() {
        mView.showNetworkUnAvailable();
      }

      @Override
      public void onResponseSuccess(ServiceInfoBean response) {
        // Store info is kept only when it lists categories; otherwise mServiceInfoBean stays null,
        // the merchant edit chain stops here, and handleBusinessCategory shows no categories.
        if (response == null || response.getCategoryList() == null || response.getCategoryList()
            .isEmpty()) {
          return;
        }
        //刷新UI信息
        mServiceInfoBean = response;
        mView.showServiceInfo(mServiceInfoBean, initEditView);
        //若加载信息是编辑视图，加载完商家到店地址信息后显示编辑服务
        if (initEditView) {
          requestEditServiceInfo();
        }
      }

      @Override
      public void onResponseError(String msg, String code) {
        if (code.equals("000003")) {
          mView.startToLogin();
        } else {
          mView.showErrorToast(code, msg);
        }
      }

      @Override
      public void onNetworkError() {
        mView.showNetworkError();
      }

      @Override
      public void onPostExecute() {
        mView.finishLoadView();
      }
    };

    mServiceModel.getServiceMerInfo(mHttpSubscriber);
  }

  /**
   * 网络请求品类数据
   */
  private void requestCategoryInfo() {
    //创建订阅者
    HttpSubscriber<ArrayList<CategoryBean>> mHttpSubscriber =
        new HttpSubscriber<ArrayList<CategoryBean>>() {
          @Override
          public void onPreExecute() {
            mView.showLoadView();
          }

          @Override
          public void onNetworkUnavailable() {
            mView.showNetworkUnAvailable();
          }

          @Override
          public void onResponseSuccess(ArrayList<CategoryBean> response) {
            // The fetched list is shown directly and not stored in this class, so a merchant
            // without store info still sees nothing.
            if (response == null || response.isEmpty()) {
              return;
            }
            //判断配置
            if (isPersonalMerchant) {
              //个人：直接展示品类
              handleCategoryShow(response);
            } else {
              //商家：只展示商家品类
              handleBusinessCategory(response);
            }
          }

          @Override
          public void onResponseError(String msg, String code) {
            // Unlike the other requests, there is no login redirect here; every error is shown as
            // a toast.
            mView.showErrorToast(code, msg);
          }

          @Override
          public void onNetworkError() {
            mView.showNetworkError();
          }

          @Override
          public void onPostExecute() {
            mView.finishLoadView();
          }
        };

    mCategoryModel.requestSortList(mHttpSubscriber);
  }

  /**
   * 根据品类id查询品类服务方式等信息
   *
   * @param categoryId 品类id
   */
  private void querySortInfo(long categoryId) {
    HttpSubscriber<CategoryDetailBean> mHttpSubscriber =
        new HttpSubscriber<CategoryDetailBean>() {
          @Override
          public void onPreExecute() {
            mView.showLoadView();
          }

          @Override
          public void onNetworkUnavailable() {
            mView.showNetworkUnAvailable();
          }

          @Override
          public void onResponseSuccess(CategoryDetailBean response) {
            if (response == null) {
              return;
            }

            // A category without service types shows a tip and leaves the type list and category
            // labels unchanged, even though handleSortSelectResult has already replaced the
            // category fields.
            if (response.getServiceTypeList() == null || response.getServiceTypeList().isEmpty()) {
              //品类无可用服务方式，个人提示
              if (isPersonalMerchant) {
                mView.showSortTypeEmptyTip();
              } else {
                //商家提示
                mView.showMerchantSortTypeEmptyTip();
              }
              return;
            }

            // The fields were set by handleSortSelectResult before this request, so they match the
            // queried category unless another pick happened in between.
            if (mMainSortBean != null && mSecondSortBean != null && mThirdSortBean != null) {
              mView.setSelectSort(mMainSortBean.getCategoryName(),
                  mSecondSortBean.getCategoryName(), mThirdSortBean.getCategoryName(),
                  response.getOrderCommssion());
            }

            //记录有效的服务类型
            StringBuilder enableSelectId = new StringBuilder("");
            // Uses the same key matching as setCategoryInfo: keys "1" and "2" give "12", which
            // enables home and shop and disables remote.
            for (CategoryDetailBean.ServiceType serviceType : response.getServiceTypeList()) {
              enableSelectId.append(serviceType.getKey());
            }

            //根据外部判断条件是否需要禁用
            for (MethodBean serviceType : mServiceTypeList) {
              serviceType.setEnable(false);
              //禁用选中
              serviceType.setSelected(false);
              if (enableSelectId.toString().contains(String.valueOf(serviceType.getId()))) {
                serviceType.setEnable(true);
              } else {
                //禁止已禁用的被选中
                serviceType.setEnable(false);
              }
            }

            //刷新数据
            mView.showMethodData(mServiceTypeList);
          }

          @Override
          public void onResponseError(String msg, String code) {
            if (code.equals("000003")) {
              mView.startToLogin();
            } else {
              mView.showErrorToast(code, msg);
            }
          }

          @Override
          public void onNetworkError() {
            mView.showNetworkError();
          }

          @Override
          public void onPostExecute() {
            mView.finishLoadView();
          }
        };

    mServiceModel.requestCategoryDetail(categoryId, mHttpSubscriber);
  }

  /**
   * 处理编辑服务发布回显信息
   *
   * @param response 服务信息
   */
  private void handleServiceInfoEdit(ServiceEditBean response) {
    ServiceEditBean.ServiceInfoBean infoBean = response.getServiceInfo();

    // Any missing part of the response aborts the whole fill-in without a tip.
    if (response.getServiceTypeList()==null||infoBean == null || infoBean.getCategoryInfo() == null
        || infoBean.getServicePriceUnitObject() == null || infoBean.getServicePictureList() == null
        ||infoBean.getServiceTypeList()==null) {
      return;
    }

    // Price type 1 or 2 sets the mode and switches the view to the matching tab; any other value
    // leaves the current mode.
    if (infoBean.getServicePriceType() == 2) {
      setPriceMode(2);
      mView.onPublishOnePriceClick();
    } else if (infoBean.getServicePriceType() == 1) {
      setPriceMode(1);
      mView.onPublishPrePriceClick();
    }

    mView.setServiceInfo(infoBean.getServiceTitle(), infoBean.getCategoryInfo().getFirstLevelName(),
        infoBean.getCategoryInfo().getSecondLevelName(),
        infoBean.getCategoryInfo().getThirdLevelName(),
        infoBean.getServiceDesc(), infoBean.getServicePriceUnitObject().getValue(),
        infoBean.getServicePriceType(),
        MoneyHelper.formatMoneyNumber(infoBean.getServicePrice()),
        MoneyHelper.formatMoneyNumber(infoBean.getDeposit()),
        infoBean.getContactsName(), infoBean.getContactsTel(),
        infoBean.getServiceTimeBegin(), infoBean.getServiceTimeEnd());

    // Rebuilding the category beans from the saved codes lets a later submit pass the category
    // check and send the third-level code as the category id, without the user picking again.
    mMainSortBean = new CategoryBean();
    mMainSortBean.setCategoryName(infoBean.getCategoryInfo().getFirstLevelName());
    mMainSortBean.setId(infoBean.getCategoryInfo().getFirstLevelCode());

    mSecondSortBean = new CategoryBean.SecondSortBean();
    mSecondSortBean.setCategoryName(infoBean.getCategoryInfo().getSecondLevelName());
    mSecondSortBean.setId(infoBean.getCategoryInfo().getSecondLevelCode());

    mThirdSortBean = new CategoryBean.SecondSortBean.ThirdSortBean();
    mThirdSortBean.setCategoryName(infoBean.getCategoryInfo().getThirdLevelName());
    mThirdSortBean.setId(infoBean.getCategoryInfo().getThirdLevelCode());

    //单位初始化
    int unitId;
    try {
      // The unit key text becomes the unit id; a key that does not parse falls back to id 1, and
      // the shown label gets the "元/" prefix.
      unitId = Integer.parseInt(infoBean.getServicePriceUnitObject().getKey());
    } catch (Exception e) {
      Logger.e("Parse int error [" + e.getMessage() + "]");
      unitId = 1;
    }
    initPriceUnit("元/" + infoBean.getServicePriceUnitObject().getValue(), unitId);

    //图片初始化
    List<ServiceNetPicBean> netPicList = new ArrayList<>();
    for (ServiceEditBean.ServiceInfoBean.PictureBean pictureBean : infoBean
        .getServicePictureList()) {
      ServiceNetPicBean picBean = new ServiceNetPicBean();
      // The complete URL is the server's picture prefix plus the relative path; the relative path
      // is kept for resubmission.
      picBean.setCompleteUrl(response.getHttpPicture() + pictureBean.getPictureUrl());
      picBean.setRelativeUrl(pictureBean.getPictureUrl());
      netPicList.add(picBean);
    }
    handleEditPhotoResult(netPicList);

    //周初始化
    if (!StringUtil.isNull(infoBean.getServiceDay())) {
      // Day ids such as "1,3,5" select the WeekBean entries with the same ids from handleWeekData;
      // ids with no matching entry are ignored.
      String[] weekList = infoBean.getServiceDay().split(",");
      for (String s : weekList) {
        int weekId = Integer.parseInt(s);
        for (WeekBean week : mWeekList) {
          if (week.getId() == weekId) {
            week.setSelected(true);
          }
        }
      }
      mView.showWeekData(mWeekList);
    }

    //类型初始化
    StringBuilder myBuilder = new StringBuilder("");
    StringBuilder enableSelectId = new StringBuilder("");

    // myBuilder collects the service's saved type keys, and enableSelectId collects the keys its
    // category allows.
    for (ServiceEditBean.ServiceInfoBean.KeyValueBean typeInfo : infoBean.getServiceTypeList()) {
      myBuilder.append(typeInfo.getKey());
    }

    for (ServiceEditBean.ServiceInfoBean.KeyValueBean typeInfo : response.getServiceTypeList()) {
      enableSelectId.append(typeInfo.getKey());
    }

    //根据外部判断条件是否需要禁用
    for (MethodBean serviceType : mServiceTypeList) {
      //恢复全部可以选择
      serviceType.setEnable(true);
      //禁用选中
      serviceType.setSelected(false);
      // A type is selected only if it is both allowed and saved: with allowed "12" and saved "2",
      // home is enabled but not selected, shop is enabled and selected, and remote is disabled.
      if (enableSelectId.toString().contains(String.valueOf(serviceType.getId()))) {
        serviceType.setEnable(true);
      } else {
        //禁止已禁用的被选中
        serviceType.setEnable(false);
      }
      if (serviceType.isEnable() && myBuilder.toString().contains(String.valueOf(serviceType.getId()))) {
        serviceType.setSelected(true);
      } else {
        serviceType.setSelected(false);
      }
    }

    //当前选中服务类别
    mView.showMethodData(mServiceTypeList);

    // After this, handleServiceTypeSelect runs on the restored list so the intended-area and store
    // sections match the saved selection.
    mView.showSortCommission(response.getOrderCommssion());
    //联动相关操作
    handleServiceTypeSelect(mServiceTypeList);

    //上门服务地址初始化
    if (infoBean.getDoorIntentionProvince() != null
        && infoBean.getDoorIntentionCity() != null
        && infoBean.getDoorIntentionDistrict() != null) {
      //省份
      ProvinceAreaBean provinceAreaBean = new ProvinceAreaBean();
      // The key is the area code and the value the name, matching what handleAddressSelected
      // stores and handlePublishPicService sends.
      provinceAreaBean.setName(infoBean.getDoorIntentionProvince().getValue());
      provinceAreaBean.setAdcode(infoBean.getDoorIntentionProvince().getKey());
      //市
      ProvinceAreaBean.CityBean cityBean = new ProvinceAreaBean.CityBean();
      cityBean.setName(infoBean.getDoorIntentionCity().getValue());
      cityBean.setAdcode(infoBean.getDoorIntentionCity().getKey());
      //区县
      List<ProvinceAreaBean.CityBean.DistrictBean> districtList = new ArrayList<>();
      for (ServiceEditBean.ServiceInfoBean.KeyValueBean keyValueBean : infoBean
          .getDoorIntentionDistrict()) {
        ProvinceAreaBean.CityBean.DistrictBean districtBean =
            new ProvinceAreaBean.CityBean.DistrictBean();
        districtBean.setName(keyValueBean.getValue());
        districtBean.setAdcode(keyValueBean.getKey());
        districtList.add(districtBean);
      }
      //地址显示
      handleAddressSelected(provinceAreaBean, cityBean, districtList);
    }
  }

  /**
   * 获取编辑发布服务bean
   *
   * @param requestBean 原始发布服务bean
   */
  private PublishEditRequestBean getServiceEditBean(PublishServiceRequestBean requestBean) {
    // Copies every field of the publish request and adds mServiceId so the server knows which
    // service to update.
    PublishEditRequestBean editRequestBean = new PublishEditRequestBean();
    //复制所有信息
    editRequestBean.setServiceId(mServiceId);
    //基础信息
    editRequestBean.setServiceTitle(requestBean.getServiceTitle());
    editRequestBean.setServiceDesc(requestBean.getServiceDesc());
    editRequestBean.setCategoryId(requestBean.getCategoryId());
    editRequestBean.setImageUrls(requestBean.getImageUrls());
    //服务类型
    editRequestBean.setServiceType(requestBean.getServiceType());
    //服务价格模式
    editRequestBean.setServicePriceType(requestBean.getServicePriceType());
    // For one-price (type 2) the deposit is not copied; otherwise both price and deposit are.
    if (requestBean.getServicePriceType() == 2) {
      editRequestBean.setServicePrice(requestBean.getServicePrice());
    }else{
      editRequestBean.setDeposit(requestBean.getDeposit());
      editRequestBean.setServicePrice(requestBean.getServicePrice());
    }
    editRequestBean.setServicePriceUnit(requestBean.getServicePriceUnit());
    //上门服务地址
    if (!StringUtil.isNull(requestBean.getDoorIntentionProvince())) {
      editRequestBean.setDoorIntentionProvince(requestBean.getDoorIntentionProvince());
    }
    if (!StringUtil.isNull(requestBean.getDoorIntentionCity())) {
      editRequestBean.setDoorIntentionCity(requestBean.getDoorIntentionCity());
    }
    if (requestBean.getDoorIntentionDistrict() != null && !requestBean
        .getDoorIntentionDistrict().isEmpty()) {
      editRequestBean.setDoorIntentionDistrict(requestBean.getDoorIntentionDistrict());
    }
    //服务到店地址
    if (!StringUtil.isNull(requestBean.getArrivalAddressProvince())) {
      editRequestBean.setArrivalAddressProvince(requestBean.getArrivalAddressProvince());
    }
    if (!StringUtil.isNull(requestBean.getArrivalAddressCity())) {
      editRequestBean.setArrivalAddressCity(requestBean.getArrivalAddressCity());
    }
    if (!StringUtil.isNull(requestBean.getArrivalAddressDistrict())) {
      editRequestBean.setArrivalAddressDistrict(requestBean.getArrivalAddressDistrict());
    }
    if (!StringUtil.isNull(requestBean.getArrivalAddressDetail())) {
      editRequestBean.setArrivalAddressDetail(requestBean.getArrivalAddressDetail());
    }
    //服务联系人信息
    editRequestBean.setContactsName(requestBean.getContactsName());
    editRequestBean.setContactsTel(requestBean.getContactsTel());
    //服务时段
    editRequestBean.setServiceDay(requestBean.getServiceDay());
    editRequestBean.setServiceBeginTime(requestBean.getServiceBeginTime());
    editRequestBean.setServiceEndTime(requestBean.getServiceEndTime());

    return editRequestBean;
  }

  /**
   * 处理商家品类的展示
   *
   * @param response 商品品类
   */
  private void handleBusinessCategory(List<CategoryBean> response) {
    //判断数据是否已经转换
    if (mBusinessCategoryList == null || mBusinessCategoryList.isEmpty()) {
      //提取商家的有效品类
      if (mServiceInfoBean != null && mServiceInfoBean.getCategoryList() != null
          && !mServiceInfoBean.getCategoryList().isEmpty()) {
        //转换数据,只保留商家的一级品类
        mBusinessCategoryList = new ArrayList<>();
        // Keeps the top-level categories whose id matches a merchant category id, in the merchant
        // list's order. The inner break stops at the first match, and merchant ids with no match
        // are skipped.
        for (MerchantCategoryBean merchantCategory : mServiceInfoBean.getCategoryList()) {
          for (CategoryBean category : response) {
            if (category.getId() == merchantCategory.getCategoryId()) {
              mBusinessCategoryList.add(category);
              break;
            }
          }
        }
        handleCategoryShow(mBusinessCategoryList);
      }
    } else {
      //刷新商家选择品类
      handleCategoryShow(mBusinessCategoryList);
    }
  }

  /**
   * 处理品类展示的接口数据转换
   *
   * @param category 品类
   */
  private void handleCategoryShow(List<CategoryBean> category) {
    // Builds index-aligned lists for a three-column picker: secondSortList[i] holds the second
    // level of category i, and thirdSortList[i][j] holds the third level under its second-level
    // entry j.
    List<List<CategoryBean.SecondSortBean>> secondSortList = new ArrayList<>();
    List<List<List<CategoryBean.SecondSortBean.ThirdSortBean>>> thirdSortList = new ArrayList<>();
    //二级、三级数据转换
    for (CategoryBean categoryBean : category) {
      secondSortList.add(categoryBean.getRanges());
      List<List<CategoryBean.SecondSortBean.ThirdSortBean>> myThirdSortList = new ArrayList<>();
      for (CategoryBean.SecondSortBean secondSortBean : categoryBean.getRanges()) {
        myThirdSortList.add(secondSortBean.getRanges());
      }
      thirdSortList.add(myThirdSortList);
    }
    mView.showSortSelectView(category, secondSortList, thirdSortList);
  }

  @Override
  public void clear() {
    // Cancels each kind of request this presenter starts, plus image compression and picture
    // upload.
    mServiceModel.cancelServiceMerInfoRequest();
    mServiceModel.cancelCategoryDetail();
    mServiceModel.cancelPublishService();
    mServiceModel.cancelEditService();
    mCategoryModel.cancelCategory();
    BitmapHelper.cancelCompressImages();
    mUploadPictureModel.cancelUploadPicture();
  }
}
