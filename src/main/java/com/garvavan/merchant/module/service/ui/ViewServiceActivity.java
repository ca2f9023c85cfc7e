/*
 * Shows one published service read-only. initView reads the service id from the intent and sets up
 * three lists: a horizontal picture strip, horizontal service-method chips and a seven-column
 * weekday grid. initData then asks the presenter for the data, which comes back through showView
 * to fill the texts, switch price and address sections on or off, and feed the lists. Tapping a
 * picture opens the PreviewBuilder gallery at that index. A separate full-screen PhotoView overlay
 * in mPreviewLayout is opened by previewPic and closed by destroyPhotoView, and back press or
 * destruction closes it before anything else.
 */
package com.garvavan.merchant.module.service.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.adapter.CommonRecyclerAdapter;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.Itemdecoration.HorizontalDecoration;
import com.garvavan.merchant.base.widget.PreviewBuilder;
import com.garvavan.merchant.base.widget.photoview.PhotoInfo;
import com.garvavan.merchant.base.widget.photoview.PhotoView;
import com.garvavan.merchant.module.service.component.adapter.MethodAdapter;
import com.garvavan.merchant.module.service.component.adapter.ViewServiceAdapter;
import com.garvavan.merchant.module.service.component.adapter.WeekAdapter;
import com.garvavan.merchant.module.service.model.responsebean.CommonKeyValue;
import com.garvavan.merchant.module.service.model.responsebean.MethodBean;
import com.garvavan.merchant.module.service.model.responsebean.ViewServiceBean;
import com.garvavan.merchant.module.service.model.responsebean.WeekBean;
import com.garvavan.merchant.module.service.presenter.ViewServicePresenter;
import com.garvavan.merchant.module.service.view.IViewServiceView;
import com.garvavan.merchant.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewServiceActivity extends AppBaseActivity<ViewServicePresenter, IViewServiceView> implements IViewServiceView, CommonRecyclerAdapter.OnItemClickListener {
    /**
     * 0 when the intent has no "service_id" extra.
     */
    private long mServiceId;
    private PhotoView mPreviewPhotoView;
    /**
     * Position info of the source photo, used to animate the overlay open from it and closed back
     * to it.
     */
    private PhotoInfo mCurrentPhotoInfo;
    private ViewServiceAdapter mAdapter;
    private MethodAdapter mMethodAdapter;
    private WeekAdapter mWeekAdapter;
    @BindView(R.id.master_pic_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.preview_photo_layout)
    FrameLayout mPreviewLayout;
    @BindView(R.id.content_scrollview)
    NestedScrollView mContentScrollview;
    @BindView(R.id.service_title_txt)
    TextView mServiceTitleTxt;
    @BindView(R.id.publish_first_category_txt)
    TextView mFirstCategoryTxt;
    @BindView(R.id.publish_second_category_txt)
    TextView mSecondCategoryTxt;
    @BindView(R.id.publish_third_category_txt)
    TextView mThirdCategoryTxt;
    @BindView(R.id.publish_sort_commission_txt)
    TextView mCommissionTxt;
    @BindView(R.id.service_desc_txt)
    TextView mServiceDescTxt;
    @BindView(R.id.service_price_mode_txt)
    TextView mServiceModeTxt;
    @BindView(R.id.service_one_price_edit)
    TextView mServiceOnePriceTxt;
    @BindView(R.id.service_ref_price_edit)
    TextView mServicePriceTxt;
    @BindView(R.id.service_pay_price_edit)
    TextView mPrepaymentAmountTxt;
    @BindView(R.id.service_ref_price_unit_txt)
    TextView mUnitTxt;
    @BindView(R.id.service_address_txt)
    TextView mShopAddressTxt;
    @BindView(R.id.service_district_txt)
    TextView mServiceAreaTxt;
    @BindView(R.id.service_method_recycler_view)
    RecyclerView mServiceTypeView;
    @BindView(R.id.service_hour_start_txt)
    TextView mServiceHourStartTxt;
    @BindView(R.id.service_hour_end_txt)
    TextView mServiceHourEndTxt;
    @BindView(R.id.one_price_layout)
    LinearLayout mOnePriceLayout;
    @BindView(R.id.service_pre_price_layout)
    LinearLayout mPrePriceLayout;
    @BindView(R.id.shop_address_layout)
    LinearLayout mShopAddressLayout;
    @BindView(R.id.service_week_recycler_view)
    RecyclerView mWeekRecyclerView;
    @BindView(R.id.contacts_txt)
    TextView mContactsTxt;
    @BindView(R.id.contact_number_txt)
    TextView mContactNumberTxt;

    /*
     * 获取字符显示的图片回调
     */
    private Html.ImageGetter mImageGetter = new Html.ImageGetter() {
        // The img src is parsed as an int drawable resource id, which is how showView builds its
        // tag; a non-numeric src would throw NumberFormatException. Bounds are set to the
        // intrinsic size, because a drawable with empty bounds draws nothing inside the text.
        @Override
        public Drawable getDrawable(String s) {
            int resId = Integer.parseInt(s);
            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_service);
        ButterKnife.bind(this);

        // The adapters created in initView must exist before initData asks the presenter, whose
        // answer arrives through showView.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Starts the closing animation of the overlay if it is still showing.
        destroyPhotoView();
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible, back closes it instead of leaving the screen.
        if (mPreviewLayout.getVisibility() == View.VISIBLE) {
            destroyPhotoView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showView(ViewServiceBean bean) {
        //先显示数据内容
        mContentScrollview.setVisibility(View.VISIBLE);
        if(null == bean || null == bean.getServiceInfo()){
            return;
        }

        ViewServiceBean.ServiceInfoBean serviceInfoBean = bean.getServiceInfo();
        //服务标题
        if(!StringUtil.isNull(serviceInfoBean.getServiceTitle())) {
            mServiceTitleTxt.setText(serviceInfoBean.getServiceTitle());
        }

        //当前服务的分类
        ViewServiceBean.ServiceInfoBean.CategoryInfoBean categoryInfoBean = serviceInfoBean.getCategoryInfo();
        mFirstCategoryTxt.setText(categoryInfoBean.getFirstLevelName());
        mSecondCategoryTxt.setText(categoryInfoBean.getSecondLevelName());
        mThirdCategoryTxt.setText(categoryInfoBean.getThirdLevelName());

        //佣金比
        mCommissionTxt.setText(getString(R.string.publish_service_sort_commission_title,
                bean.getOrderCommssion()) + getString(R.string.common_str_per_cent));

        //服务描述
        if(!StringUtil.isNull(serviceInfoBean.getServiceDesc())) {
            mServiceDescTxt.setText(serviceInfoBean.getServiceDesc());
        }
        
        //图片集合
        mAdapter.setContentList(serviceInfoBean.getServicePictureList());

        //服务模式：2 一口价，1 参考价
        if (serviceInfoBean.getServicePriceType() == 2) {
            mServiceModeTxt.setText(R.string.publish_service_one_price_title);
            mServiceOnePriceTxt.setText(MoneyUtil.formatMoneyNumber(serviceInfoBean.getServicePrice()));
            mOnePriceLayout.setVisibility(View.VISIBLE);
            mPrePriceLayout.setVisibility(View.GONE);
        } else if(serviceInfoBean.getServicePriceType() == 1){
            mServiceModeTxt.setText(R.string.publish_service_pre_price_title);
            mServicePriceTxt.setText(MoneyUtil.formatMoneyNumber(serviceInfoBean.getServicePrice()));
            mUnitTxt.setText(getString(R.string.publish_service_price_unit_title,
                    serviceInfoBean.getServicePriceUnitObject().getValue()));
            mPrepaymentAmountTxt.setText(MoneyUtil.formatMoneyNumber(serviceInfoBean.getDeposit()));
            mOnePriceLayout.setVisibility(View.GONE);
            mPrePriceLayout.setVisibility(View.VISIBLE);
        }

        // Both flags are derived from the method list below and decide whether the service-area
        // text and the shop address row are shown.
        boolean isExitHome = false, isExitShop = false;

        //服务方式
        if(serviceInfoBean.getServiceTypeList() != null) {
            List<MethodBean> methodBeans = new ArrayList<>();
             // Every entry becomes a chip, even one with an empty value. Only non-empty values are
             // compared, by exact equality, with the app's home and to-shop labels, so the server
             // text must match those strings.
             for(CommonKeyValue value : serviceInfoBean.getServiceTypeList()) {
                if(!StringUtil.isNull(value.getValue())) {
                    if(getString(R.string.view_service_service_mode_home)
                            .equals(value.getValue())) {
                        isExitHome = true;
                    }

                    if(getString(R.string.view_service_service_mode_to_shop)
                            .equals(value.getValue())) {
                        isExitShop = true;
                    }
                }
                MethodBean methodBean = new MethodBean(value.getValue(), 0, true, true);
                methodBeans.add(methodBean);
            }

            mMethodAdapter.addItems(methodBeans);
        }

        //上门意向服务区域
        if(isExitHome) {
            // Each part is followed by a separator: province P, city C and districts [A, B] build
            // "P C A、B、". Cutting at the last "、" gives "P C A、B". With no districts there is no
            // "、", so the trailing space stays.
            StringBuilder builder = new StringBuilder("");
            if (!StringUtil.isNull(serviceInfoBean.getDoorIntentionProvince())) {
                builder.append(serviceInfoBean.getDoorIntentionProvince()).append(" ");
            }

            if (!StringUtil.isNull(serviceInfoBean.getDoorIntentionCity())) {
                builder.append(serviceInfoBean.getDoorIntentionCity()).append(" ");
            }

            List<String> districtList = serviceInfoBean.getDoorIntentionDistrict();
            for (String district : districtList) {
                if(!StringUtil.isNull(district)) {
                    builder.append(district).append("、");
                }
            }

            String district = builder.toString();
            int index = district.lastIndexOf("、");
            if(index != -1) {
                district = district.substring(0, index);
            }
            mServiceAreaTxt.setText(district);
            mServiceAreaTxt.setVisibility(View.VISIBLE);
        } else {
            mServiceAreaTxt.setVisibility(View.GONE);
        }

        //到店服务地址
        if(isExitShop) {
            // The four address parts fill the format string. The leading img tag carries the
            // location icon's resource id as decimal text, and mImageGetter turns it back into the
            // drawable.
            String arriveAddress = getString(R.string.publish_service_address_result_title,
                    serviceInfoBean.getArrivalAddressProvince(),
                    serviceInfoBean.getArrivalAddressCity(),
                    serviceInfoBean.getArrivalAddressDistrict(),
                    serviceInfoBean.getArrivalAddressDetail());
            mShopAddressTxt.setText(Html.fromHtml("<img src='" + R.drawable.ic_location + "'/>"
                    + arriveAddress, mImageGetter, null));
            mShopAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mShopAddressLayout.setVisibility(View.GONE);
        }

        //联系人
        mContactsTxt.setText(serviceInfoBean.getContactsName());
        mContactNumberTxt.setText(serviceInfoBean.getContactsTel());

        //服务时段
        mServiceHourStartTxt.setText(serviceInfoBean.getServiceTimeBegin());
        mServiceHourEndTxt.setText(serviceInfoBean.getServiceTimeEnd());

        //服务工作日
        if (!StringUtil.isNull(serviceInfoBean.getServiceDay())) {
            // Service days arrive as one "、"-separated string and become one grid cell each; for
            // example "Mon、Wed" gives two cells.
            String[] weeks = serviceInfoBean.getServiceDay().split("、");
            List<WeekBean> weekBeans = new ArrayList<>();
            for (int index = 0; index < weeks.length; index++) {
                WeekBean weekBean = new WeekBean(weeks[index], 0, true, true);
                weekBeans.add(weekBean);
            }
            mWeekAdapter.addItems(weekBeans);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        //当前服务图片数据
        List<ViewServiceBean.ServiceInfoBean.ServicePictureListBean> guideBeanList = mAdapter.getContentList();
        List<String> imgUrlList = new ArrayList<>();
        for (ViewServiceBean.ServiceInfoBean.ServicePictureListBean picBean : guideBeanList) {
            imgUrlList.add(picBean.getPictureUrl());
        }

        PreviewBuilder.from(this)
                .setData(imgUrlList)
                .setCurrentIndex(position)
                .start();
    }

    @OnClick(R.id.publish_sort_commission_about_img)
    public void onAdvanceAboutClick() {
        // Opens a cancellable dialog with an explanation text and a single acknowledge button.
        DialogUtils.commonToastDialog(this)
                .content(R.string.publish_service_advance_about_title)
                .okStr(R.string.common_str_know)
                .canCancel(true)
                .build()
                .showDialog(this);
    }

    @Override
    protected Class<ViewServicePresenter> getPresenterClass() {
        return ViewServicePresenter.class;
    }

    @Override
    protected Class<IViewServiceView> getViewClass() {
        return IViewServiceView.class;
    }

    private void initView() {
        if(null != getIntent()) {
            mServiceId = getIntent().getLongExtra("service_id", 0);
        }

        //标题栏
        showTitle(R.string.view_service_title);
        //设置状态栏的颜色
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

        //图片列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The picture strip and the method chips scroll sideways inside the vertical
        // NestedScrollView.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        // Auto-measure lets the strip take its height from its items inside the scroll view.
        // Turning nested scrolling off leaves vertical drags to the outer NestedScrollView.
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HorizontalDecoration(
                getResources().getDimensionPixelSize(R.dimen.common_len_30px),
                getResources().getDimensionPixelSize(R.dimen.common_len_30px)));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new ViewServiceAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mMethodAdapter = new MethodAdapter(this);
        LinearLayoutManager serviceTypeLayout = new LinearLayoutManager(this);
        serviceTypeLayout.setOrientation(OrientationHelper.HORIZONTAL);
        mServiceTypeView.setLayoutManager(serviceTypeLayout);
        mServiceTypeView.addItemDecoration(new HorizontalDecoration(0,
                getResources().getDimensionPixelSize(R.dimen.common_len_20px)));
        mServiceTypeView.setAdapter(mMethodAdapter);

        mWeekAdapter = new WeekAdapter(this);
        // Seven columns, one for each possible weekday. Vertical scrolling is disabled so the grid
        // never scrolls by itself and moves with the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mWeekRecyclerView.setLayoutManager(gridLayoutManager);
        mWeekRecyclerView.addItemDecoration(new HorizontalDecoration(0,
                getResources().getDimensionPixelSize(R.dimen.common_len_20px)));
        mWeekRecyclerView.setAdapter(mWeekAdapter);
    }

    private void initData() {
        mPresenter.getServiceInfo(mServiceId);
    }

    /**
     * Does nothing without a URL or a source photo. Otherwise it stores the source photo's info,
     * adds a full-size zoomable PhotoView to the overlay, loads the image, shows the overlay and
     * animates from the source's position. Tapping the enlarged photo closes it again.
     */
    private void previewPic(PhotoView photo, String url) {
        if (StringUtil.isNull(url)
                || null == photo) {
            return;
        }
        mCurrentPhotoInfo = photo.getInfo();
        mPreviewPhotoView = new PhotoView(this);
        mPreviewPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mPreviewPhotoView.enable();
        FrameLayout.LayoutParams pvLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (null != mPreviewLayout) {
            mPreviewLayout.addView(mPreviewPhotoView, pvLp);
            mPreviewPhotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyPhotoView();
                }
            });
        }
        WoImageLoader.getInstance()
                .load(this, mPreviewPhotoView, url);
        mPreviewLayout.setVisibility(View.VISIBLE);
        //执行动画
        mPreviewPhotoView.animaFrom(mCurrentPhotoInfo);
    }

    /**
     * Does nothing when no preview exists or it is not visible. Otherwise it animates the photo
     * back to the stored source info, and only when that animation finishes does it hide the
     * overlay and remove the view, so the image stays on screen during the animation.
     */
    private void destroyPhotoView() {
        if (null == mPreviewPhotoView
                || mPreviewPhotoView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (null != mPreviewPhotoView) {
            mPreviewPhotoView.animaTo(mCurrentPhotoInfo, new Runnable() {
                @Override
                public void run() {
                    if (null != mPreviewLayout) {
                        mPreviewLayout.setVisibility(View.GONE);
                        mPreviewLayout.removeView(mPreviewPhotoView);
                    }
                }
            });
        }
    }
}
