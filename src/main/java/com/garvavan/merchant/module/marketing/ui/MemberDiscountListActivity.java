/*
 * Shows member discounts in five tabs, each backed by a DiscountListSubFragment that learns its
 * tab from an "extra_tab_type" argument from 0 to 4. onCreate binds the views, builds or recovers
 * the fragments, attaches them to a pager and tab strip, and then selects the tab named in the
 * launching intent. The add button opens the publish screen. A DiscountPublishEvent received over
 * RxBus moves the pager back to the first tab. The activity is registered on the bus from onCreate
 * until onDestroy.
 */
package com.garvavan.merchant.module.marketing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.module.marketing.component.adapter.DiscountFragmentAdapter;
import com.garvavan.merchant.module.marketing.component.event.DiscountPublishEvent;
import com.garvavan.merchant.module.marketing.presenter.MemberDiscountListPresenter;
import com.garvavan.merchant.module.marketing.view.IMemberDiscountListView;

/**
 * @desc 会员折扣管理
 */
public class MemberDiscountListActivity extends AppBaseActivity<MemberDiscountListPresenter, IMemberDiscountListView>
        implements IMemberDiscountListView {
    @BindView(R.id.discount_page_tab)
    AdvancedPagerSlidingTabStrip mPageTab;
    @BindView(R.id.discount_view_pager)
    ViewPager mViewPager;

    private DiscountListSubFragment mAllFragment;
    private DiscountListSubFragment mReadyFragment;
    private DiscountListSubFragment mProcessingFragment;
    private DiscountListSubFragment mExpiredFragment;
    private DiscountListSubFragment mOutTimeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_discount_list);
        ButterKnife.bind(this);
        initView();
        initFragment();
        initViewPagerAndTab();
        initData();
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from delivering events to a destroyed activity.
        RxBus.get().unregister(this);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.color_3083FF));
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // 全部
        mAllFragment = (DiscountListSubFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 0));
        // A fragment that the fragment manager kept under this page's tag is reused. A new one is
        // created only when none was found.
        if (mAllFragment == null) {
            mAllFragment = new DiscountListSubFragment();
        }
        Bundle param1 = new Bundle();
        // The tab type equals the page position, so "All" is 0 and the later tabs are 1 to 4 in
        // the order they are added to the adapter.
        param1.putInt("extra_tab_type", 0);
        mAllFragment.setArguments(param1);
        // 待开抢
        mReadyFragment = (DiscountListSubFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 1));
        if (mReadyFragment == null) {
            mReadyFragment = new DiscountListSubFragment();
        }
        Bundle param2 = new Bundle();
        param2.putInt("extra_tab_type", 1);
        mReadyFragment.setArguments(param2);
        // 开抢中
        mProcessingFragment = (DiscountListSubFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 2));
        if (mProcessingFragment == null) {
            mProcessingFragment = new DiscountListSubFragment();
        }
        Bundle param3 = new Bundle();
        param3.putInt("extra_tab_type", 2);
        mProcessingFragment.setArguments(param3);
        // 已过期
        mExpiredFragment = (DiscountListSubFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 3));
        if (mExpiredFragment == null) {
            mExpiredFragment = new DiscountListSubFragment();
        }
        Bundle param4 = new Bundle();
        param4.putInt("extra_tab_type", 3);
        mExpiredFragment.setArguments(param4);
        mOutTimeFragment = (DiscountListSubFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), 4));
        if (mOutTimeFragment == null) {
            mOutTimeFragment = new DiscountListSubFragment();
        }
        Bundle param5 = new Bundle();
        param5.putInt("extra_tab_type", 4);
        mOutTimeFragment.setArguments(param5);
    }

    /**
     * Builds tags of the form "android:switcher:<viewId>:<position>". For a pager with id 42, page
     * 3 gives "android:switcher:42:3". This matches the tag format the support library's fragment
     * pager adapters give their pages, so fragments from an earlier instance can be found.
     */
    private String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    /**
     * 初始化viewpager和tab
     */
    private void initViewPagerAndTab() {
        DiscountFragmentAdapter adapter = new DiscountFragmentAdapter(getSupportFragmentManager());
        // Tab titles come from a resource array and are matched to the fragments by position.
        String[] discountTitle = getResources().getStringArray(R.array.discount_title);
        adapter.setTitles(discountTitle);
        adapter.addFragment(mAllFragment);
        adapter.addFragment(mReadyFragment);
        adapter.addFragment(mProcessingFragment);
        adapter.addFragment(mExpiredFragment);
        adapter.addFragment(mOutTimeFragment);
        mViewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page's fragment alive while the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(5);
        mPageTab.setViewPager(mViewPager);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // The "tab" extra is a one-based string. For example, "3" becomes index 3, and the
            // pager shows position 2, the third tab.
            String tabNumStr = getIntent().getStringExtra("tab");
            int index = Integer.valueOf(tabNumStr);
            // ViewPager limits the item to the valid page range. So "0" (which gives -1) selects
            // the first tab, and a number above 5 selects the last.
            mViewPager.setCurrentItem(index - 1);
        } catch (Exception e) {
            // A missing or non-numeric extra makes Integer.valueOf throw. The error is only
            // logged, and the pager stays on the first tab.
            Logger.e("MemberDiscountListActivity initData error: " + e.getMessage());
        }
    }

    @Override
    protected Class<MemberDiscountListPresenter> getPresenterClass() {
        return MemberDiscountListPresenter.class;
    }

    @Override
    protected Class<IMemberDiscountListView> getViewClass() {
        return IMemberDiscountListView.class;
    }

    @OnClick(R.id.member_discount_back_img)
    public void handleBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.member_discount_add_img)
    public void handleAdd() {
        // After a successful publish, that screen reports back through a DiscountPublishEvent
        // rather than an activity result.
        Intent intent = new Intent(this, PublishMemberDiscountActivity.class);
        startActivity(intent);
    }

    /**
     * 发布折扣成功，跳转到全部选项卡
     *
     * @param discountPublishEvent isPublish()为true，表示发布成功
     */
    @Subscribe
    public void publishDiscountSuccess(DiscountPublishEvent discountPublishEvent) {
        // The pager field is set to null when the bindings are cleared, so this check ignores
        // events that arrive after unbind.
        if (discountPublishEvent.isPublish() && mViewPager != null) {
            mViewPager.setCurrentItem(0);
        }
    }
}
