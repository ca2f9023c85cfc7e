/*
 * Binds the merchant fragment's view fields to views found under a given root view and wires click
 * listeners on some of those views to the fragment's handler methods. The constructor does all
 * lookups and listener setup at once, and unbind reverses it. The object holds the fragment
 * between those two calls. Only views that carry a click listener are kept in their own fields, so
 * unbind can detach those listeners. A second unbind throws instead of silently doing nothing.
 */
package com.garvavan.merchant.module.merchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.smartrefresh.WoRefreshParentLayout;

public class MerchantFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    private MerchantFragment target;

    /**
     * These fields keep each view that got a click listener, so unbind can clear it later. A view
     * that is only assigned to a fragment field needs no entry here, because nulling that fragment
     * field is enough.
     */
    private View view7f09022f;
    private View view7f090228;
    private View view7f090236;
    private View view7f09023a;
    private View view7f09023b;
    private View view7f090237;
    private View view7f090238;
    private View view7f09023f;
    private View view7f090242;
    private View view7f090226;
    private View view7f090234;
    private View view7f090230;

    /**
     * Every id looked up here must exist under source. ButterKnife's findRequiredView throws an
     * IllegalStateException whose message includes the quoted description when a view is missing,
     * so a layout change that drops one of these ids fails at bind time.
     */
    @UiThread
    public MerchantFragment_ViewBinding(final MerchantFragment target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a lookup and a listener. It is reassigned
        // before every use.
        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.merchant_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", WoRefreshParentLayout.class);
        // This view is both a fragment field and a click target. It is looked up once as a plain
        // View, then cast, so the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.merchant_logo_img, "field 'mMerchantLogoImg' and method 'onMerchantLogoClick'");
        target.mMerchantLogoImg = Utils.castView(view, R.id.merchant_logo_img, "field 'mMerchantLogoImg'", ImageView.class);
        view7f09022f = view;
        // Each listener ignores the clicked view and calls a no-argument handler on the captured
        // fragment. DebouncingOnClickListener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantLogoClick();
            }
        });
        // Kept as a plain View with no cast, so any view type in the layout is accepted for this
        // id.
        target.mMerchantNewsTipView = Utils.findRequiredView(source, R.id.merchant_news_tip_view, "field 'mMerchantNewsTipView'");
        target.mMerchantNameTxt = Utils.findRequiredViewAsType(source, R.id.merchant_name_txt, "field 'mMerchantNameTxt'", TextView.class);
        target.mMerchantScoreContentTxt = Utils.findRequiredViewAsType(source, R.id.merchant_score_content_txt, "field 'mMerchantScoreContentTxt'", TextView.class);
        target.mMerchantGoodContentTxt = Utils.findRequiredViewAsType(source, R.id.merchant_good_content_txt, "field 'mMerchantGoodContentTxt'", TextView.class);
        // The cast target is RelativeLayout despite the field's name. The layout's element for
        // this id must be a RelativeLayout or the cast throws.
        target.mMerchantInfoStatusTxt = Utils.findRequiredViewAsType(source, R.id.merchant_info_status_txt, "field 'mMerchantInfoStatusTxt'", RelativeLayout.class);
        target.mMerchantStatusTxt = Utils.findRequiredViewAsType(source, R.id.merchant_status_txt, "field 'mMerchantStatusTxt'", TextView.class);
        target.mMerchantBgImg = Utils.findRequiredViewAsType(source, R.id.merchant_bg_img, "field 'mMerchantBgImg'", ImageView.class);
        target.mMerchantOrderLayout = Utils.findRequiredViewAsType(source, R.id.merchant_order_layout, "field 'mMerchantOrderLayout'", LinearLayout.class);
        target.mCompanyLogoImg = Utils.findRequiredViewAsType(source, R.id.merchant_company_logo_img, "field 'mCompanyLogoImg'", ImageView.class);
        target.mDownShelfBg = Utils.findRequiredView(source, R.id.merchant_down_shelf_bg, "field 'mDownShelfBg'");
        target.mShopStatusTxt = Utils.findRequiredViewAsType(source, R.id.merchant_shop_status_txt, "field 'mShopStatusTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.merchant_contract_layout, "field 'mContractManageLayout' and method 'onMerchantContractClick'");
        target.mContractManageLayout = Utils.castView(view, R.id.merchant_contract_layout, "field 'mContractManageLayout'", RelativeLayout.class);
        view7f090228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantContractClick();
            }
        });
        target.mMerchantInfoLayout = Utils.findRequiredViewAsType(source, R.id.merchant_info_layout, "field 'mMerchantInfoLayout'", RelativeLayout.class);
        target.mStoreVipImg = Utils.findRequiredViewAsType(source, R.id.store_vip_img, "field 'mStoreVipImg'", ImageView.class);
        // From here on the bindings are click-only. The fragment gets no field for these views,
        // and the reference lives only in this object for unbind.
        view = Utils.findRequiredView(source, R.id.merchant_order_all_txt, "method 'onOrderAllClick'");
        view7f090236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_order_like_txt, "method 'onOrderLikeClick'");
        view7f09023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderLikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_order_wait_txt, "method 'onOrderWaitClick'");
        view7f09023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderWaitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_order_doing_txt, "method 'onOrderDoingClick'");
        view7f090237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderDoingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_order_done_txt, "method 'onOrderDoneClick'");
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_setting_img, "method 'onMerchantSettingClick'");
        view7f09023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantSettingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_status_layout, "method 'onStatusLayoutClick'");
        view7f090242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStatusLayoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_comment_layout, "method 'onMerchantCommentClick'");
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantCommentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_news_img, "method 'onMerchantMsgClick'");
        view7f090234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMerchantMsgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_member_center_layout, "method 'onMemberCenterClick'");
        view7f090230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMemberCenterClick();
            }
        });
    }

    /**
     * Clears every fragment field set in the constructor and detaches every listener. Calling it
     * twice throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MerchantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are. So even if a later line throws, another
        // unbind call still reports the bindings as cleared.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree, so the views
        // can be released while the fragment object lives on.
        target.mSwipeRefreshLayout = null;
        target.mMerchantLogoImg = null;
        target.mMerchantNewsTipView = null;
        target.mMerchantNameTxt = null;
        target.mMerchantScoreContentTxt = null;
        target.mMerchantGoodContentTxt = null;
        target.mMerchantInfoStatusTxt = null;
        target.mMerchantStatusTxt = null;
        target.mMerchantBgImg = null;
        target.mMerchantOrderLayout = null;
        target.mCompanyLogoImg = null;
        target.mDownShelfBg = null;
        target.mShopStatusTxt = null;
        target.mContractManageLayout = null;
        target.mMerchantInfoLayout = null;
        target.mStoreVipImg = null;

        // The anonymous listeners capture the fragment. Clearing them stops a view that outlives
        // this binding from keeping the fragment reachable or from calling its handlers after
        // unbind.
        view7f09022f.setOnClickListener(null);
        view7f09022f = null;
        view7f090228.setOnClickListener(null);
        view7f090228 = null;
        view7f090236.setOnClickListener(null);
        view7f090236 = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f09023b.setOnClickListener(null);
        view7f09023b = null;
        view7f090237.setOnClickListener(null);
        view7f090237 = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f09023f.setOnClickListener(null);
        view7f09023f = null;
        view7f090242.setOnClickListener(null);
        view7f090242 = null;
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
    }
}
