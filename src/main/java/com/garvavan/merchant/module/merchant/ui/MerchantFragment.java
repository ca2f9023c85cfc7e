/*
 * Implements the merchant home tab: a header with the logo, name, VIP badge, scores, certification
 * status and shelf state, plus order shortcuts and links to other screens. Loading is lazy.
 * initData runs from both onCreateView and setUserVisibleHint, forwards visibility to the
 * presenter once the view exists, and starts one merchant-info fetch the first time the view
 * exists while the page is visible. Later fetches come from pull-to-refresh and from RxBus sign
 * events. Results come back through showMerchantInfo, finishRefresh and showNoReadMsgTipVisible.
 * The RxBus registration made in onCreateView is removed in onDestroy.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garvavan.commonlib.helper.imageloader.ILoader;
import com.garvavan.commonlib.helper.imageloader.WoImageLoader;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.ui.AppBaseFragment;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;
import com.garvavan.merchant.module.certified.component.event.WebSignInfoSubmitSuccess;
import com.garvavan.merchant.module.certified.component.event.WebSignSuccessEvent;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.certified.ui.ContractManageActivity;
import com.garvavan.merchant.module.im.ui.ConversationListActivity;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.module.merchant.component.event.MerchantStatusEvent;
import com.garvavan.merchant.module.merchant.component.event.VipOpenSuccessEvent;
import com.garvavan.merchant.module.merchant.model.responsebean.MerchantInfoBean;
import com.garvavan.merchant.module.merchant.presenter.MerchantPresenter;
import com.garvavan.merchant.module.merchant.view.IMerchantView;
import com.garvavan.merchant.utils.ResolutionUtil;

/**
 * 描述：商家Fragment
 */
public class MerchantFragment extends AppBaseFragment<MerchantPresenter, IMerchantView> implements IMerchantView,
        OnRefreshListener {

    @BindView(R.id.merchant_swipe_refresh_layout)
    WoRefreshParentLayout mSwipeRefreshLayout;
    @BindView(R.id.merchant_bg_img)
    ImageView mMerchantBgImg;
    @BindView(R.id.merchant_info_layout)
    RelativeLayout mMerchantInfoLayout;
    @BindView(R.id.merchant_logo_img)
    ImageView mMerchantLogoImg;
    @BindView(R.id.merchant_name_txt)
    TextView mMerchantNameTxt;
    @BindView(R.id.store_vip_img)
    ImageView mStoreVipImg;
    @BindView(R.id.merchant_score_content_txt)
    TextView mMerchantScoreContentTxt;
    @BindView(R.id.merchant_good_content_txt)
    TextView mMerchantGoodContentTxt;
    @BindView(R.id.merchant_company_logo_img)
    ImageView mCompanyLogoImg;
    @BindView(R.id.merchant_info_status_txt)
    RelativeLayout mMerchantInfoStatusTxt;
    @BindView(R.id.merchant_status_txt)
    TextView mMerchantStatusTxt;
    @BindView(R.id.merchant_shop_status_txt)
    TextView mShopStatusTxt;
    @BindView(R.id.merchant_down_shelf_bg)
    View mDownShelfBg;
    @BindView(R.id.merchant_order_layout)
    LinearLayout mMerchantOrderLayout;
    @BindView(R.id.merchant_news_tip_view)
    View mMerchantNewsTipView;
    @BindView(R.id.merchant_contract_layout)
    RelativeLayout mContractManageLayout;

    /**
     * Set by each showMerchantInfo call and sent to the comment list; it stays 0 until the first
     * result arrives.
     */
    private long mMerchantId;
    /**
     * Set before the first automatic fetch and never reset here, so the automatic load happens
     * once per instance; refreshes and events fetch regardless of it.
     */
    private boolean isLoadComplete;
    /**
     * setUserVisibleHint can be called before the view exists; until this becomes true, initData
     * leaves the presenter untouched.
     */
    private boolean isViewCreated;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_store, container, false);
        ButterKnife.bind(this, view);
        // Registration happens before initData, so events are already received while the first
        // fetch is running.
        RxBus.get().register(this);
        isViewCreated = true;
        initView();
        // This passes false, but the fetch condition reads getUserVisibleHint(). If the hint
        // became true before the view existed, that earlier initData did nothing, and this call
        // starts the fetch.
        initData(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe
    public void updateMerchantStatus(MerchantStatusEvent event) {
        mPresenter.handleMerchantStatusUpdate(event);
    }

    @Subscribe
    public void webSignSuccess(WebSignSuccessEvent event) {
        // Both sign events fetch the merchant info again with the same false flag used by the
        // automatic load.
        mPresenter.requestMerchantInfo(false);
    }

    @Subscribe
    public void webSignInfoSubmitSuccess(WebSignInfoSubmitSuccess event) {
        mPresenter.requestMerchantInfo(false);
    }

    @Subscribe
    public void vipOpenSuccess(VipOpenSuccessEvent event) {
        // The event can arrive while the fragment is detached, so the badge is touched only while
        // it is added; no fetch follows.
        if (isAdded()) {
            mStoreVipImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This is the only fetch in this class that passes true; the others pass false.
        mPresenter.requestMerchantInfo(true);
    }

    @Override
    public void finishRefresh() {
        mSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void showMerchantInfo(MerchantInfoBean merchantInfoBean, boolean isFullChange) {
        // A full change (every fetch) reloads the logo first; a status change keeps it. All
        // other fields are set either way. The placeholder and the error image are both
        // shop_info_portrait.
        if (isAdded()) {
            if (isFullChange) {
                WoImageLoader.getInstance().loadCircle(getActivity(), mMerchantLogoImg, merchantInfoBean.getLogoUrl(), new ILoader.Options(R.drawable.shop_info_portrait, R.drawable.shop_info_portrait));
            }
            // The id is kept so that a later tap on the comment entry can pass it on.
            mMerchantId = merchantInfoBean.getMerchantId();
            mMerchantNameTxt.setText(merchantInfoBean.getStroeName());
            mStoreVipImg.setVisibility(merchantInfoBean.isVip() ? View.VISIBLE : View.GONE);
            mMerchantScoreContentTxt.setText(merchantInfoBean.getPraisScore());
            mMerchantGoodContentTxt.setText(merchantInfoBean.getPraiseRate());
            // The status row stays visible until the merchant's information is complete; tapping
            // it opens CertifiedActivity.
            mMerchantInfoStatusTxt.setVisibility(merchantInfoBean.hasCompleteStatus() ? View.GONE : View.VISIBLE);
            // A check status outside 1 to 4 leaves the previous status text in place.
            switch (merchantInfoBean.getCheckStatus()) {
                // 没提交
                case 1:
                    mMerchantStatusTxt.setText(R.string.merchant_status_none_title);
                    break;
                // 审核中
                case 2:
                    mMerchantStatusTxt.setText(R.string.merchant_status_doing_title);
                    break;
                // 审核失败
                case 3:
                    mMerchantStatusTxt.setText(R.string.merchant_status_failed_title);
                    break;
                // 已申请
                case 4:
                    mMerchantStatusTxt.setText(R.string.merchant_status_done_title);
                    break;
            }
            // The down-shelf background and label always share the same visibility.
            mDownShelfBg.setVisibility(merchantInfoBean.isDownShelfStatus() ? View.VISIBLE : View.GONE);
            mShopStatusTxt.setVisibility(merchantInfoBean.isDownShelfStatus() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void handlePageShow() {
        // Each time the page is shown, the unread count is requested again; the answer comes back
        // through showNoReadMsgTipVisible.
        mPresenter.requestMsgCount();
    }

    @Override
    public void showNoReadMsgTipVisible(boolean isVisible) {
        mMerchantNewsTipView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startConversationList() {
        if (isAdded()) {
            startActivity(new Intent(getActivity(), ConversationListActivity.class));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so that getUserVisibleHint(), read inside initData, already returns the
        // new value.
        super.setUserVisibleHint(isVisibleToUser);
        initData(isVisibleToUser);
    }

    @OnClick(R.id.merchant_order_all_layout)
    public void onOrderAllClick() {
        // The five order shortcuts differ only in the tab value they pass (1 to 5), which
        // startOrderList wraps for MainActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 1);
        startOrderList(bundle);
    }

    @OnClick(R.id.merchant_order_title_like_layout)
    public void onOrderLikeClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 2);
        startOrderList(bundle);
    }

    @OnClick(R.id.merchant_order_title_wait_layout)
    public void onOrderWaitClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 3);
        startOrderList(bundle);
    }

    @OnClick(R.id.merchant_order_title_doing_layout)
    public void onOrderDoingClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 4);
        startOrderList(bundle);
    }

    @OnClick(R.id.merchant_order_title_done_layout)
    public void onOrderDoneClick() {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 5);
        startOrderList(bundle);
    }

    @OnClick(R.id.merchant_setting_layout)
    public void onMerchantSettingClick() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.merchant_logo_img)
    public void onMerchantLogoClick() {
        // Tapping the logo opens the merchant detail screen.
        startActivity(new Intent(getActivity(), MerchantDetailActivity.class));
    }

    @OnClick(R.id.merchant_info_status_txt)
    public void onStatusLayoutClick() {
        Intent intent = new Intent(getActivity(), CertifiedActivity.class);
        // Channel 2 tells CertifiedActivity that it was entered from this status row.
        intent.putExtra("extra_enter_channel", 2);
        startActivity(intent);
    }

    @OnClick(R.id.merchant_comment_layout)
    public void onMerchantCommentClick() {
        Intent intent = new Intent(getActivity(), CommentListActivity.class);
        // If the info has not loaded yet, this sends 0.
        intent.putExtra("merchant_id", mMerchantId);
        startActivity(intent);
    }

    @OnClick(R.id.merchant_msg_layout)
    public void onMerchantMsgClick() {
        // The presenter decides what a message tap does; it can answer through
        // startConversationList.
        mPresenter.handleMsgClick();
    }

    @OnClick(R.id.merchant_contract_layout)
    public void onMerchantContractClick() {
        startActivity(new Intent(getActivity(), ContractManageActivity.class));
    }

    @OnClick(R.id.merchant_member_center_title)
    public void onMemberCenterClick() {
        startActivity(new Intent(getActivity(), MemberCenterActivity.class));
    }

    @Override
    protected Class<MerchantPresenter> getPresenterClass() {
        return MerchantPresenter.class;
    }

    @Override
    protected Class<IMerchantView> getViewClass() {
        return IMerchantView.class;
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) mMerchantBgImg.getLayoutParams();
        // The background height is 73% of the screen width; for example, a width of 1080 gives
        // (int) 788.4 = 788 pixels.
        bgParams.height = (int) (ResolutionUtil.getInstance().getScreenWidth() * 0.73f);
        mMerchantBgImg.setLayoutParams(bgParams);
        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) mMerchantInfoLayout.getLayoutParams();
        // The info block takes the same height minus common_len_60px, so it ends that many pixels
        // above the background's bottom.
        infoParams.height = (int) (ResolutionUtil.getInstance().getScreenWidth() * 0.73f) -
                getResources().getDimensionPixelSize(R.dimen.common_len_60px);
        mMerchantInfoLayout.setLayoutParams(infoParams);
        // The unread badge starts hidden until the presenter reports a count.
        showNoReadMsgTipVisible(false);

        // Personal merchants get neither the company logo nor the contract entry; this is read
        // only once, when the view is created.
        mCompanyLogoImg.setVisibility(WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant() ? View.GONE : View.VISIBLE);
        mContractManageLayout.setVisibility(WoMerchantAppInfo.getInstance().getUserInfoBean().isPersonalMerchant() ? View.GONE : View.VISIBLE);
    }

    private void initData(boolean isVisible) {
        if (isViewCreated) {
            // Every call forwards its visibility flag once the view exists, including the false
            // passed from onCreateView.
            mPresenter.handleUserVisible(isVisible);
        }

        // This runs at most once per instance; for example, a hint of true followed by
        // onCreateView passes here on the onCreateView call.
        if (getUserVisibleHint() && isViewCreated && !isLoadComplete) {
            isLoadComplete = true;
            mPresenter.requestMerchantInfo(false);
        }
    }

    /***
     * 打开订单列表
     * @param bundle 打开参数
     */
    private void startOrderList(Bundle bundle) {
        // getActivity() is null while detached, so the tap is dropped then.
        if (null != getActivity()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            // MainActivity is told to open its tab 2 and receives the order tab nested under
            // extra_main_bundle.
            intent.putExtra("mainTab", 2);
            intent.putExtra("extra_main_bundle", bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // Only defers to the base class.
        super.onDestroyView();
    }
}
