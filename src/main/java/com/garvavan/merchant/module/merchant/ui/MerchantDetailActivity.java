/*
 * Shows a merchant's details as three tabbed pages (basic, cooperation, certification) in a
 * ViewPager under a sliding tab strip. onCreate binds the views, builds the pages and their
 * adapter, and then has the presenter fetch the details. The presenter answers through
 * showMerchantDetail, which reveals the tab strip, pager and image and hands the same bean to
 * every page. The three page fields are filled once in initView and are then shared between page
 * setup and data delivery.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.module.merchant.component.adapter.MerchantDetailFragmentAdapter;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantDetailBean;
import com.garvavan.merchant.module.merchant.presenter.MerchantDetailPresenter;
import com.garvavan.merchant.module.merchant.view.IMerchantDetailView;

/**
 * 描述：商家信息详情
 */
public class MerchantDetailActivity extends AppBaseActivity<MerchantDetailPresenter, IMerchantDetailView> implements IMerchantDetailView {
    @BindView(R.id.pager_sliding_tap)
    AdvancedPagerSlidingTabStrip mPagerSlidingTap;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rectangle_img)
    ImageView mRectangleImg;

    private DetailBasicFragment mDetailBasicFragment;
    private DetailCooperationFragment mDetailCoperationFragment;
    private DetailCertificationFragment mDetailCertificationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView(){
        showTitle(R.string.merchant_detail_title);
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        // Each page is first looked up by tag so that a page the fragment manager already holds
        // can be reused; a new page is created only when the lookup returns null.
        mDetailBasicFragment = (DetailBasicFragment) getSupportFragmentManager().findFragmentByTag("basic");
        if (mDetailBasicFragment == null) {
            mDetailBasicFragment = new DetailBasicFragment();
        }

        mDetailCoperationFragment = (DetailCooperationFragment) getSupportFragmentManager().findFragmentByTag("cooperation");
        if (mDetailCoperationFragment == null){
            mDetailCoperationFragment = new DetailCooperationFragment();
        }

        mDetailCertificationFragment = (DetailCertificationFragment) getSupportFragmentManager().findFragmentByTag("certification");
        if (mDetailCertificationFragment == null){
            mDetailCertificationFragment = new DetailCertificationFragment();
        }

        // Pages take the order in which they are added, so the title array must list its titles in
        // the same order: basic, cooperation, certification.
        MerchantDetailFragmentAdapter detailFragmentAdapter = new MerchantDetailFragmentAdapter(getSupportFragmentManager());
        detailFragmentAdapter.setTitles(getResources().getStringArray(R.array.merchant_detail_title));
        detailFragmentAdapter.addFragment(mDetailBasicFragment);
        detailFragmentAdapter.addFragment(mDetailCoperationFragment);
        detailFragmentAdapter.addFragment(mDetailCertificationFragment);

        mViewPager.setAdapter(detailFragmentAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position (index 0 plus 2
        // reaches index 2), so setData never targets a page whose view has been torn down for
        // being off screen.
        mViewPager.setOffscreenPageLimit(2);
        // The tab strip is attached only after the pager has its adapter and pages.
        mPagerSlidingTap.setViewPager(mViewPager);
    }

    private void initData(){
        // The details are requested once per onCreate, after the first layout has added the three
        // pages (a page not yet added drops its data), and the result comes back through
        // showMerchantDetail.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.getMerchantDetail();
            }
        });
    }

    @Override
    public void showMerchantDetail(boolean isOnlyUpdateLogo, MerchantDetailBean detailBean) {
        // A null result changes nothing, so the views keep the visibility they already had.
        if (detailBean == null){
            return;
        }
        // The first non-null result reveals the tab strip, the pager and the image together.
        mPagerSlidingTap.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mRectangleImg.setVisibility(View.VISIBLE);
        // The page fields are always set by initView before any fetch starts, so these checks only
        // matter if the view callback arrives outside that order.
        if (null != mDetailBasicFragment) {
            // Each page gets the same flag and bean; how isOnlyUpdateLogo narrows the update is
            // decided inside each page.
            mDetailBasicFragment.setData(isOnlyUpdateLogo, detailBean);
        }
        if (null != mDetailCoperationFragment) {
            mDetailCoperationFragment.setData(isOnlyUpdateLogo, detailBean);
        }
        if (null != mDetailCertificationFragment) {
            mDetailCertificationFragment.setData(isOnlyUpdateLogo, detailBean);
        }
    }

    /**
     * Tells the base activity which presenter class to attach.
     */
    @Override
    protected Class<MerchantDetailPresenter> getPresenterClass() {
        return MerchantDetailPresenter.class;
    }

    /**
     * Tells the base activity which view interface this activity implements for the presenter.
     */
    @Override
    protected Class<IMerchantDetailView> getViewClass() {
        return IMerchantDetailView.class;
    }
}
