/*
 * Hosts the merchant app's five main tabs (home, order, service, income, store) in a ViewPager
 * that is driven by a bottom navigation bar, and routes the incoming intent's tab choice and
 * protocol text to them. onCreate sets up the status bar, the login broadcast receiver and the
 * pages in a fixed order, then hands contract notices, back presses, message reads and version
 * updates to MainPresenter. The presenter reports back through the IMainView methods further down.
 * The notification-permission prompt is limited by the presenter's counters, and the temporary
 * folder is deleted when the activity is destroyed.
 */
package com.garvavan.merchant.module.main.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.ScreenUtil;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.base.helper.FileHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.BottomNavigationViewEx;
import com.garvavan.merchant.base.widget.ScrollForbidViewPager;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.income.ui.IncomeFragment;
import com.garvavan.merchant.module.main.component.adapter.ViewPagerAdapter;
import com.garvavan.merchant.module.main.component.event.VersionUpdateEvent;
import com.garvavan.merchant.module.main.component.receiver.StartToLoginReceiver;
import com.garvavan.merchant.module.main.model.bean.VersionBean;
import com.garvavan.merchant.module.main.model.helper.VersionUpdateHelper;
import com.garvavan.merchant.module.main.presenter.MainPresenter;
import com.garvavan.merchant.module.main.view.IMainView;
import com.garvavan.merchant.module.merchant.ui.HomeFragment;
import com.garvavan.merchant.module.merchant.ui.MerchantFragment;
import com.garvavan.merchant.module.order.ui.ShopOrderFragment;
import com.garvavan.merchant.module.service.ui.ServiceFragment;
import com.garvavan.merchant.utils.DateUtils;
import com.garvavan.merchant.utils.NotificationUtils;

import java.io.File;

public class MainActivity extends AppBaseActivity<MainPresenter, IMainView> implements IMainView, BottomNavigationView.OnNavigationItemSelectedListener{

    @BindView(R.id.main_viewpager)
    ScrollForbidViewPager mViewPager;
    @BindView(R.id.main_bottom_navigation_view)
    BottomNavigationViewEx mBottomNavigationView;

    /**
     * Kept as fields because handleSelectTab passes the intent's extra bundle to these two pages
     * as arguments.
     */
    ShopOrderFragment mOrderFragment;
    ServiceFragment mServiceFragment;

    /**
     * Created in initMainView and used by handleUpdate to show the update dialog.
     */
    private VersionUpdateHelper mUpdateHelper;

    /**
     * Registered for local broadcasts in initBroadcast and unregistered in onDestroy.
     */
    private StartToLoginReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViewPager must run before handleSelectTab, because
        // handleSelectTab calls setArguments on mOrderFragment and mServiceFragment, which are
        // only assigned there. RxBus registration and the notification check come last.
        super.onCreate(savedInstanceState);
        // 设置内容view
        setContentView(R.layout.activity_main);
        //绑定view
        ButterKnife.bind(this);
        //设置程序启动ing
        WoMerchantAppInfo.getInstance().setIsAppRunning(true);

        //初始化广播
        initBroadcast();

        /**
         * 初始化View
         */
        //初始化状态栏和更新对象
        initMainView();
        //初始化底部按钮
        initNavigationView();
        //初始化viewPager
        initViewPager();
        //处理选中tab
        handleSelectTab(null);
        //处理广告，推送点击事件
        handleProtocol(null);
        //检测是否需要弹出电子签弹出框
        mPresenter.getContractNoticeInfo();
        //rxbus 在onCreate中注册
        RxBus.get().register(this);
        //检测通知权限
        checkNotificationPermission();
    }

    @Override
    public void onBackPressed() {
        // Passes the press time to the presenter and does not call super, so Back alone never
        // closes the activity here. Closing happens through finishMain.
        mPresenter.handleOnBackPressed(SystemClock.uptimeMillis());
    }

    @Override
    protected void onDestroy() {
        // Undoes the RxBus and receiver registrations made in onCreate. The receiver is only
        // unregistered when it was created.
        super.onDestroy();

        //onDestroy解注册rxbus
        RxBus.get().unregister(this);
        //取消注册
        if(mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        deleteTempFile(FileHelper.TEMP_PATH);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reaching the running activity is handled like the launch intent: it can
        // switch tabs and carry a protocol.
        super.onNewIntent(intent);

        //处理选中tab
        handleSelectTab(intent);
        //处理广告，推送点击事件
        handleProtocol(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the value passed to NotificationUtils.setNotification from the
        // permission dialog. On return, the stored refusal info is cleared if notifications are
        // now on, otherwise the refusal count goes up.
        if(1 == requestCode) {
            if(NotificationUtils.isNotificationEnable(this)) {
                //通知已开启，清除缓存的通知值
                mPresenter.clearNotiInfo();
            } else {
                mPresenter.addRefuseNotifyTimes();
            }
        }
    }

    @Subscribe
    public void handleVersionUpdate(VersionUpdateEvent event) {
        // RxBus delivers this because the activity registers itself in onCreate.
        mPresenter.handleVersionUpdate(event);
    }

    /**
     * 选择首页，tab事件
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Maps each menu id to its page index in the adapter order built in initViewPager (home 0,
        // order 1, service 2, income 3, store 4), not to the menu's own item order.
        switch (menuItem.getItemId()) {
            case R.id.tab_homepage://首页
                handleTabChange(0);
                return true;
            case R.id.tab_income://收益
                handleTabChange(3);
                return true;
            case R.id.tab_order://订单
                handleTabChange(1);
                return true;
            case R.id.tab_service://服务
                handleTabChange(2);
                return true;
            case R.id.tab_store://我的
                handleTabChange(4);
                return true;
        }
        return false;
    }

    /**
     * 初始化状态栏和更新对象
     */
    private void initMainView() {
        //沉浸式状态栏
        ScreenUtil.setTranslucentStatus(this);
        // Android M and newer get a light status bar with a transparent colour. Older versions get
        // a solid status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android 6.0以上支持
            setStatusBarColorLight(ContextCompat.getColor(this, R.color.color_transparent_status_bar));
        } else {
            setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        }
        //初始化更新对象
        mUpdateHelper = new VersionUpdateHelper(this);
    }

    /**
     * 初始化广播接受对象
     */
    private void initBroadcast() {
        //初始化广播接受器
        mReceiver = new StartToLoginReceiver(this);
        //添加action
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only hears broadcasts sent through LocalBroadcastManager with this exact
        // action string.
        intentFilter.addAction("action_start_login");
        //注册广播事件
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 初始化底部按钮信息
     */
    private void initNavigationView() {
        // The listener is set before setSelectedItemId, so the default selection also runs
        // handleTabChange(0).
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        //默认选择首页tab
        mBottomNavigationView.setSelectedItemId(R.id.tab_homepage);
        //取消动画
        mBottomNavigationView.enableAnimation(false);
        // Turns off both shifting modes so all five tabs keep a fixed width.
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.enableItemShiftingMode(false);
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // Fragments are added in the order home, order, service, income, store. That order defines
        // the page indexes used by onNavigationItemSelected.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        //首页
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), FLAG_FRAGMENT_HOME));
        // After the activity is recreated, a fragment already held by the FragmentManager under
        // the switcher tag is reused. A new instance is created only when none is found.
        if(homeFragment == null){
            homeFragment = new HomeFragment();
        }
        adapter.addFragment(homeFragment);
        //订单
        mOrderFragment = (ShopOrderFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), FLAG_FRAGMENT_ORDER));
        if(mOrderFragment == null){
            mOrderFragment = new ShopOrderFragment();
        }
        adapter.addFragment(mOrderFragment);
        //服务
        mServiceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), FLAG_FRAGMENT_SERVICE));
        if(mServiceFragment == null){
            mServiceFragment = new ServiceFragment();
        }
        adapter.addFragment(mServiceFragment);
        //收益
        IncomeFragment incomeFragment = (IncomeFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), FLAG_FRAGMENT_INCOME));
        if(incomeFragment == null){
            incomeFragment = new IncomeFragment();
        }
        adapter.addFragment(incomeFragment);
        //个人中心
        MerchantFragment merchantFragment = (MerchantFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(mViewPager.getId(), FLAG_FRAGMENT_STORE));
        if(merchantFragment == null){
            merchantFragment = new MerchantFragment();
        }
        adapter.addFragment(merchantFragment);
        //viewPager
        mViewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page in memory, so switching tabs never
        // rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * 处理tab切换事件
     * @param resId 对应fragment在viewPager中的顺序位置
     */
    private void handleTabChange(int resId) {
        //设置当前选择页面对应的position
        mViewPager.setCurrentItem(resId, false);
    }

    /**
     * Builds tags of the form "android:switcher:<viewId>:<id>". For example, a ViewPager id of 100
     * and id 1 give "android:switcher:100:1".
     */
    private String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 处理选中tab
     */
    private void handleSelectTab(Intent intent) {
        //mainTab选择，选中对应的位置
        int tab = 0;
        Bundle extra;
        if (null == intent) {
            // The "mainTab" extra is one-based, so 1 becomes index 0. A missing extra gives -1 - 1
            // = -2, which falls to the default case.
            tab = getIntent().getIntExtra("mainTab", -1) - 1;
            extra = getIntent().getBundleExtra("extra_main_bundle");
        } else {
            tab = intent.getIntExtra("mainTab", -1) - 1;
            extra = intent.getBundleExtra("extra_main_bundle");
        }
        // Any value that matches none of the FLAG_FRAGMENT constants, including the -2 from a
        // missing extra, selects the home tab.
        switch (tab) {
            case FLAG_FRAGMENT_HOME://首页
            case FLAG_FRAGMENT_INCOME://收益
            case FLAG_FRAGMENT_STORE://个人中心
                mBottomNavigationView.setCurrentItem(tab);
                break;
            case FLAG_FRAGMENT_ORDER://订单
                // The extra bundle may be null. It replaces any arguments the fragment already
                // had.
                mOrderFragment.setArguments(extra);
                mBottomNavigationView.setCurrentItem(tab);
                break;
            case FLAG_FRAGMENT_SERVICE://服务
                mServiceFragment.setArguments(extra);
                mBottomNavigationView.setCurrentItem(tab);
                break;
            default://默认选择首页
                mBottomNavigationView.setCurrentItem(FLAG_FRAGMENT_HOME);
                break;
        }
    }

    /**
     * 处理广告、推送点击事件
     */
    private void handleProtocol(Intent intent) {
        // A null intent means the launch intent is used, as onCreate does. onNewIntent passes the
        // new one.
        if(intent == null) {
            intent = getIntent();
        }
        String protocol = intent.getStringExtra("extra_protocol_value");
        long id = intent.getLongExtra("id",0);
        // Runs for every intent. When there is no "id" extra, the id passed is 0.
        mPresenter.readMsg(id);
        if(StringUtil.isNull(protocol)) {
            // When the protocol extra is empty, the decoded data URI is used instead. For example,
            // "a%20b" becomes "a b".
            if(null != intent.getData()) {
                String data = Uri.decode(intent.getData().toString());
                protocol = data;
            }
        }
        Logger.d("Main receiver protocol is [" + protocol + "]");
        if(!StringUtil.isNull(protocol)){
            handleProtocolEvent(protocol);
        }
    }

    /**
     * 检测是否开启通知权限
     */
    private void checkNotificationPermission() {
        // If notifications are already on, stored refusal info is cleared and no dialog is shown.
        // Otherwise the dialog appears only when checkHasNotified returns false.
        if(NotificationUtils.isNotificationEnable(this)) {
            mPresenter.clearNotiInfo();
            return;
        }
        //是否当日已经提示过通知
        if(checkHasNotified()) {
            return;
        }
        //弹框提示用户打开通知
        DialogUtils.commonDialog(this)
                .title(R.string.welcome_permission_notification_title)
                .content(R.string.welcome_permission_notification_content)
                .positiveText(R.string.welcome_permission_notification_positive_main)
                .negativeText(R.string.welcome_permission_notification_negative_main)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        // Request code 1 comes back to onActivityResult, which checks whether the
                        // user turned notifications on.
                        NotificationUtils.setNotification(MainActivity.this, 1);
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                        // Cancelling increases the presenter's refusal count, the same step
                        // onActivityResult takes when notifications stay off.
                        mPresenter.addRefuseNotifyTimes();
                    }
                })
                .build()
                .show();
    }

    /**
     * 检测一天内是否已经提示过用户开启通知权限
     * @return true:已经提示; false:未提示过
     */
    private boolean checkHasNotified() {
        // When the presenter allows a prompt, the start of today is saved as the last prompt time
        // before returning false. That write is what stops a second prompt on the same day.
        if(mPresenter.shouldNotified()) {
            long startOfCurrentDay = DateUtils.getStartTimeOfDay(System.currentTimeMillis());
            mPresenter.setLastNotifyTime(startOfCurrentDay);
            return false;
        }
        return true;
    }

    //============================实现IMainView接口=======================
    @Override
    public void showQuitAppToast() {
        showToast(R.string.main_quit_app_tip);
    }

    @Override
    public void finishMain() {
        finish();
    }

    @Override
    public void handleUpdate(VersionBean result) {
        // Called by the presenter after handleVersionUpdate. The helper was created in
        // initMainView.
        mUpdateHelper.showUpdateDialog(result);
    }

    /**
     * 显示电子签弹出框
     * @param noticeText 弹框提示
     */
    @Override
    public void showContractDialog(String noticeText) {
        // An empty or null notice shows no dialog at all.
        if(StringUtil.isNull(noticeText)){
            return;
        }
        DialogUtils.commonDialog(this)
                .content(noticeText)
                .positiveText(R.string.service_manage_dialog_positive)
                .negativeText(R.string.common_str_cancel)
                .callback(new CommonDialog.ButtonCallback() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        super.onPositive(dialog);
                        //进入到电子签界面
                        startActivity(new Intent(MainActivity.this, CertifiedActivity.class));
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .build()
                .show();
    }

    //============================实现IMainView接口=======================

    /**
     * 删除临时生成的文件夹
     */
    private void deleteTempFile(String path) {
        // Runs from onDestroy on FileHelper.TEMP_PATH.
        File file = new File(path);
        FileHelper.delete(file);
    }

    @Override
    protected Class<MainPresenter> getPresenterClass() {
        // The base activity uses these two classes to create and attach mPresenter.
        return MainPresenter.class;
    }

    @Override
    protected Class<IMainView> getViewClass() {
        return IMainView.class;
    }
}
