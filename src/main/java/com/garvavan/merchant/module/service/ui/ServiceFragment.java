/*
 * Shows the merchant's service management screen: a header, a publish button and a two-page tab
 * pager of service lists. onCreateView registers the fragment on RxBus, binds views, builds the
 * two list fragments and the pager, then applies any requested starting tab. A starting tab is
 * only applied once the view exists and the fragment is visible, so initData runs from both
 * onCreateView and setUserVisibleHint and acts on whichever call comes second. The presenter
 * decides whether publishing is blocked by contract status and calls back into the dialog methods
 * here; contract events from the bus feed the sign status to that presenter.
 */
package com.garvavan.merchant.module.service.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.pagetab.AdvancedPagerSlidingTabStrip;
import com.garvavan.merchant.module.certified.component.event.ContractListInfoEvent;
import com.garvavan.merchant.module.certified.ui.ContractManageActivity;
import com.garvavan.merchant.module.service.component.adapter.ServiceFragmentAdapter;
import com.garvavan.merchant.module.service.presenter.ServicePresenter;
import com.garvavan.merchant.module.service.view.IServiceView;

public class ServiceFragment extends AppBaseFragment<ServicePresenter, IServiceView> implements IServiceView {
    @BindView(R.id.service_manager_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.service_manage_page_tab)
    AdvancedPagerSlidingTabStrip mPageTab;
    @BindView(R.id.service_manage_view_pager)
    ViewPager mViewPager;

    /**
     * The first pager page, created with tab type 1; mCloseServiceFragment below is the second
     * page with tab type 0.
     */
    private ServiceListFragment mOpenServiceFragment;
    private ServiceListFragment mCloseServiceFragment;
    /**
     * Set only once the view is bound, so initData stays a no-op during any earlier
     * setUserVisibleHint call.
     */
    private boolean isViewCreated;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers on the bus before the view exists, so contract events can reach the presenter
        // from here on.
        RxBus.get().register(this);

        View view = inflater.inflate(R.layout.fragment_service, container, false);
        // Binding must precede initView, which reads mTopLayout, mViewPager and mPageTab.
        ButterKnife.bind(this, view);
        this.initView();
        // Set before initData so the visibility check there can pass on this call.
        isViewCreated = true;
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
    }

    /**
     * Moves the pager to the page named by the "tab" argument, but only when the fragment is
     * visible and its view is created; otherwise it waits for the other caller.
     */
    private void initData() {
        if(!getUserVisibleHint() || !isViewCreated) {
            return;
        }

        if(getArguments() != null) {
            // The "tab" argument is 1-based
            int tab = getArguments().getInt("tab");
            // Bundle.getInt returns 0 when the key is absent, which becomes -1 here and falls to
            // the default page 0; a value of 2 becomes 1 and selects the second page.
            -- tab;
            switch (tab) {
                case 0:
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(0);
                    }
                    break;
                case 1:
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(1);
                    }
                    break;

                default:
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(0);
                    }

                    break;
            }
            // Clearing the arguments consumes the request, so later visibility changes do not jump
            // the pager back to the requested page.
            setArguments(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The child list fragments are null until initFragment runs, so visibility is only passed
        // on once they exist.
        if (mOpenServiceFragment != null) {
            mOpenServiceFragment.setParentVisibleHint(getUserVisibleHint());
        }

        if (mCloseServiceFragment != null) {
            mCloseServiceFragment.setParentVisibleHint(getUserVisibleHint());
        }
        // Retried here because visibility may arrive after the view was created, when the
        // onCreateView call to initData had returned early.
        initData();
    }

    private void initView() {
        // Top padding equal to the status bar height moves the header content below the status
        // bar.
        mTopLayout.setPadding(0, ScreenUtil.getStatusBarHeight(getActivity()), 0, 0);
        initFragment();
        initViewPagerAndTab();
    }

    /**
     * Reuses a page fragment already in the activity's fragment manager under the pager's tag, or
     * creates a new one, then sets its tab type and current visibility. If there is no activity,
     * both fields stay null.
     */
    private void initFragment() {
        if(getActivity() != null) {
            mOpenServiceFragment = (ServiceListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                    this.makeFragmentTag(mViewPager.getId(), 0));
            if (mOpenServiceFragment == null) {
                mOpenServiceFragment = new ServiceListFragment();
            }
            Bundle openServiceFragmentState = new Bundle();
            openServiceFragmentState.putInt("extra_tab_type", 1);
            mOpenServiceFragment.setArguments(openServiceFragmentState);
            mOpenServiceFragment.setParentVisibleHint(getUserVisibleHint());

            mCloseServiceFragment = (ServiceListFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                    this.makeFragmentTag(mViewPager.getId(), 1));
            if (mCloseServiceFragment == null) {
                mCloseServiceFragment = new ServiceListFragment();
            }
            Bundle closeServiceFragmentState = new Bundle();
            closeServiceFragmentState.putInt("extra_tab_type", 0);
            mCloseServiceFragment.setArguments(closeServiceFragmentState);
            mCloseServiceFragment.setParentVisibleHint(getUserVisibleHint());
        } else {
            Logger.d("ServiceFragment, initView()->initFragment()->getActivity() is null");
        }
    }

    /**
     * Builds tags of the form android:switcher:<viewId>:<position>, the same format
     * FragmentPagerAdapter gives its pages, so page 0 and page 1 of this pager can be found again.
     */
    private String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    private void initViewPagerAndTab() {
        if(getActivity() != null) {
            // The adapter uses the activity's fragment manager, which is also the manager
            // initFragment searched for existing pages.
            ServiceFragmentAdapter adapter = new ServiceFragmentAdapter(getActivity().getSupportFragmentManager());
            adapter.setTitles(getResources().getStringArray(R.array.service_manage_title));
            adapter.addFragment(mOpenServiceFragment);
            adapter.addFragment(mCloseServiceFragment);
            mViewPager.setAdapter(adapter);
            // With only two pages, a limit of 2 keeps both list fragments alive while the user
            // switches tabs.
            mViewPager.setOffscreenPageLimit(2);
            mPageTab.setViewPager(mViewPager);
        }
    }

    @OnClick(R.id.service_publish_txt)
    public void onPublishClick() {
        // When the presenter's check returns true, the category picker is not opened.
        if (mPresenter.checkSignStatusBlock()) {
            return;
        }

        Intent intent = new Intent(getActivity(), SortPickerActivity.class);
        startActivity(intent);
    }

    @Override
    public void showContractMaturity() {
        if (getActivity() == null) {
            return;
        }
        // Positive button opens contract management; negative only runs the default dialog
        // handling.
        DialogUtils.commonDialog(getActivity())
                .positiveText(R.string.service_manage_dialog_positive)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.service_manage_contract_maturity)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        startActivity(new Intent(getActivity(), ContractManageActivity.class));
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .showDialog(getActivity());
    }

    @Override
    public void showContractResigning() {
        if (getActivity() == null) {
            return;
        }
        // Unlike the maturity and waiting-sign cases, this shows a message through the base class
        // helper without a button that opens contract management.
        showCommonDialog(R.string.service_manage_contract_resigning);
    }

    @Override
    public void showContractWaitingSign() {
        if (getActivity() == null) {
            return;
        }
        DialogUtils.commonDialog(getActivity())
                .positiveText(R.string.service_manage_dialog_positive)
                .negativeText(R.string.common_str_cancel)
                .content(R.string.service_manage_contract_waiting_sign)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        startActivity(new Intent(getActivity(), ContractManageActivity.class));
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .showDialog(getActivity());
    }

    /**
     * Delivered by RxBus while the fragment is registered; it passes the event's sign status to
     * the presenter.
     */
    @Subscribe
    public void contractListInfoSuccess(ContractListInfoEvent event) {
        mPresenter.setSignStatus(event.getSignStatus());
    }

    /**
     * Supplies the presenter and view types to AppBaseFragment.
     */
    @Override
    protected Class<ServicePresenter> getPresenterClass() {
        return ServicePresenter.class;
    }

    @Override
    protected Class<IServiceView> getViewClass() {
        return IServiceView.class;
    }
}
