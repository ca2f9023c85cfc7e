/*
 * Launch screen: it sets up a full-screen window, loads user info through the presenter, requests
 * required and then optional permissions, starts background services, and then shows either the
 * guide pager or one of four destination screens. The IWelcomeView callbacks (startMainPage,
 * startLoginPage, handleToNewUserGuide, handleToInformationEdit) each cancel the other three
 * navigation runnables before scheduling their own with the given delay. Each navigation runnable
 * opens its screen, starts VersionUpdateService and finishes this activity. If required
 * permissions are denied, a dialog offers system settings, which come back through
 * onActivityResult with code 1 and request again, or lets the app continue without them.
 */
package com.garvavan.merchant.module.main.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.PermissionRequestHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.module.certified.ui.ApplyShopActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.main.component.adapter.GuideViewPagerAdapter;
import com.garvavan.merchant.module.main.component.service.LaunchRequestService;
import com.garvavan.merchant.module.main.component.service.VersionUpdateService;
import com.garvavan.merchant.module.main.component.service.X5NetService;
import com.garvavan.merchant.module.main.presenter.WelcomePresenter;
import com.garvavan.merchant.module.main.view.IWelcomeView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

public class WelcomeActivity extends AppBaseActivity<WelcomePresenter, IWelcomeView> implements IWelcomeView {
    @BindView(R.id.welcome_launch_img)
    ImageView mLaunchImg;
    @BindView(R.id.welcome_guide_layout)
    RelativeLayout mGuideLayout;
    @BindView(R.id.welcome_guide_view_pager)
    ViewPager mGuideViewPager;
    @BindView(R.id.welcome_guide_start_txt)
    TextView mStartTxt;
    //显示引导图片
    private Runnable mShowGuideRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs one second after showGuideViewpager schedules it, and replaces the launch image
            // with the guide pager.
            initGuideViewPager();
        }
    };
    //切换到首页
    private Runnable mStartToMainRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            //传递启动APP时的跳转协议
            String protocolValue = getIntent().getStringExtra("extra_protocol_value");
            // The protocol extra is forwarded only when non-empty, but "id" and the launch data
            // URI are copied as they are, even when null.
            if (!StringUtil.isNull(protocolValue)) {
                intent.putExtra("extra_protocol_value", protocolValue);
            }
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.setData(getIntent().getData());
            startActivity(intent);
            // overridePendingTransition has to come right after startActivity to apply to this
            // transition.
            overridePendingTransition(R.anim.main_enter_in, R.anim.slide_out_no_anim);
            //启动APP版本检测服务
            startVersionService();
            //关闭当前页面
            finish();
        }
    };
    //登录界面
    private Runnable mStartToLoginRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.main_enter_in, R.anim.slide_out_no_anim);
            //启动APP版本检测服务
            startVersionService();
            //关闭当前页面
            finish();
        }
    };
    //切换至商家认证页面
    private Runnable mStartToCertifiedRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(WelcomeActivity.this, CertifiedActivity.class);
            intent.putExtra("extra_enter_channel", 1);
            startActivity(intent);
            overridePendingTransition(R.anim.main_enter_in, R.anim.slide_out_no_anim);

            //启动APP版本检测服务
            startVersionService();
            //关闭当前页面
            finish();
        }
    };
    //切换到申请入驻流程
    private Runnable mStartToApplyRunnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(WelcomeActivity.this, ApplyShopActivity.class));
            overridePendingTransition(R.anim.main_enter_in, R.anim.slide_out_no_anim);
            // Here finish() comes before startVersionService, unlike the other runnables; the
            // service still starts because finish only schedules destruction and the activity
            // stays a usable Context.
            finish();
            startVersionService();
        }
    };
    /**
     * Built on first denial and reused afterwards; only its content text is replaced on each show.
     */
    private CommonDialog mPermissionDeniedDialog;
    /**
     * Created on the first "settings" click and reused on later clicks.
     */
    private SettingService mSettingService;

    /**
     * The empty override swallows back presses, so the screen is left only through a navigation
     * runnable or the start button.
     */
    @Override
    public void onBackPressed() {
        //该Activity是第一次启动界面，阻止返回键事件
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with translucent status on KitKat and later, this lets the launch image draw
        // under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_welcome);
        // Binding must follow setContentView so the ids resolve; the presenter, permission chain
        // and X5 service all start after the views exist.
        ButterKnife.bind(this);
        //初始化用户信息
        mPresenter.initUserInfo();
        //请求存储及设备唯一串号权限
        requestMustPermission();
        //启动x5内核浏览服务
        initX5Browse();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the value the denial dialog passes to SettingService.execute, so returning
        // from system settings runs the required-permission request again. The result code and
        // data are ignored.
        if (1 == requestCode) {
            //重新进行权限请求
            requestMustPermission();
        }
    }

    @Override
    public void setStartBtnVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        mStartTxt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startRequestService() {
        Intent intent = new Intent(this, LaunchRequestService.class);
        // On Android O and later a background app must use startForegroundService, and the service
        // is then required to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public void showGuideViewpager() {
        // A fixed one-second delay keeps the launch image visible before the guide appears.
        handleEventDelay(mShowGuideRunnable, 1000L);
    }

    @Override
    public void startMainPage(long duration) {
        // Clearing the other destinations means that, if an earlier callback already scheduled
        // one, that one will not also run.
        removeHandlerCallbacks(mStartToLoginRunnable);
        removeHandlerCallbacks(mStartToCertifiedRunnable);
        removeHandlerCallbacks(mStartToApplyRunnable);
        handleEventDelay(mStartToMainRunnable, duration);
    }

    @Override
    public void handleToNewUserGuide(long duration) {
        // Same cancel-then-schedule pattern, targeting the apply-shop flow.
        removeHandlerCallbacks(mStartToLoginRunnable);
        removeHandlerCallbacks(mStartToCertifiedRunnable);
        removeHandlerCallbacks(mStartToMainRunnable);
        handleEventDelay(mStartToApplyRunnable, duration);
    }

    @Override
    public void handleToInformationEdit(long duration) {
        // Same pattern, targeting the certification screen.
        removeHandlerCallbacks(mStartToLoginRunnable);
        removeHandlerCallbacks(mStartToApplyRunnable);
        removeHandlerCallbacks(mStartToMainRunnable);
        handleEventDelay(mStartToCertifiedRunnable, duration);
    }

    @Override
    public void startLoginPage(long duration) {
        // Same pattern, targeting login.
        removeHandlerCallbacks(mStartToCertifiedRunnable);
        removeHandlerCallbacks(mStartToApplyRunnable);
        removeHandlerCallbacks(mStartToMainRunnable);
        handleEventDelay(mStartToLoginRunnable, duration);
    }

    /**
     * Saves the first-run flag through the presenter before leaving, then does what the login
     * runnable does, but at once instead of through the handler.
     */
    @OnClick(R.id.welcome_guide_start_txt)
    public void onStartBtnClick() {
        //记录启动过应用
        mPresenter.saveHasFirstRun();
        //切换到登录页面
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.main_enter_in, R.anim.slide_out_no_anim);
        //启动APP版本检测服务
        startVersionService();
        //关闭当前页面
        finish();
    }

    @OnPageChange(R.id.welcome_guide_view_pager)
    public void onGuidePagerPageSelected(int position) {
        // Passes the page index and the page count to the presenter, which decides whether the
        // last page is showing; with 3 guide images, position 2 is the last.
        changeIndicatorByPosition(position);
    }

    private void initGuideViewPager() {
        // The adapter and the page count in changeIndicatorByPosition both read FLAG_GUIDE_RES, so
        // pager positions line up with that count.
        GuideViewPagerAdapter adapter = new GuideViewPagerAdapter(this, FLAG_GUIDE_RES);
        mGuideViewPager.setAdapter(adapter);
        //显示引导分页
        mLaunchImg.setVisibility(View.GONE);
        mGuideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 请求存储及设备信息权限
     */
    private void requestMustPermission() {
        // These three permissions are required; optional ones are asked for only after all three
        // are granted.
        requestMustPermission(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void requestMustPermission(String... permission) {
        // Grant continues to the optional request; denial shows the dialog with request code 1,
        // which onActivityResult checks.
        PermissionRequestHelper.requestMultiPermission(this, new Action() {
            @Override
            public void onAction(List<String> permissions) {
                //开始请求可选权限
                Logger.d("request must permission success");
                requestChoicePermission();
            }
        }, new Action() {
            @Override
            public void onAction(List<String> permissions) {
                //请求权限失败
                showPermissionDeniedDialog(getString(R.string.welcome_permission_reject_tip), 1);
            }
        }, permission);
    }

    /**
     * 重新弹窗请求权限
     */
    private void showPermissionDeniedDialog(String content, final int requestCode) {
        // The callback captures requestCode when the dialog is first built, so later calls reuse
        // that code whatever they pass.
        if (null == mPermissionDeniedDialog) {
            mPermissionDeniedDialog = DialogUtils.commonDialog(this)
                    .positiveText(R.string.video_record_permission_setting)
                    .negativeText(R.string.video_record_permission_later)
                    .callback(new CommonDialog.ButtonCallback() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            super.onPositive(dialog);
                            // execute opens the app's permission settings; the result comes back
                            // to onActivityResult with the same request code.
                            mSettingService = null == mSettingService ? AndPermission.permissionSetting
                                    (WelcomeActivity.this) : mSettingService;
                            mSettingService.execute(requestCode);
                        }

                        @Override
                        public void onNegative(Dialog dialog) {
                            super.onNegative(dialog);
                            //处理接着使用APP事件
                            mPresenter.handleRequestMustPermissionSuccess();
                        }
                    }).build();
        }

        mPermissionDeniedDialog.setContentText(content);
        mPermissionDeniedDialog.show();
    }

    /**
     * 请求可选权限
     */
    private void requestChoicePermission() {
        // Both outcomes call requestPermissionFinish, so refusing optional permissions never
        // blocks entry to the app.
        PermissionRequestHelper.requestMultiPermission(this, new Action() {
            @Override
            public void onAction(List<String> permissions) {
                //可选权限请求成功，结束权限请求
                Logger.d("request choice permission success");
                requestPermissionFinish();
            }
        }, new Action() {
            @Override
            public void onAction(List<String> permissions) {
                //可选权限被拒绝，同样结束权限请求
                requestPermissionFinish();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission
                        .RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 权限请求结束后进行的操作
     */
    private void requestPermissionFinish() {
        //处理接着进入app逻辑
        mPresenter.handleRequestMustPermissionSuccess();
    }

    /**
     * 根据选择页面索引切换指示图片
     */
    private void changeIndicatorByPosition(int position) {
        //检测页面位置，变换底栏
        mPresenter.checkPageHasLast(position, FLAG_GUIDE_RES.length);
    }

    /**
     * 启动版本检测服务
     */
    private void startVersionService() {
        // Same version-dependent start as startRequestService; every navigation path calls this
        // once before finishing.
        Intent intent = new Intent(this, VersionUpdateService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * 启动x5浏览器服务
     */
    private void initX5Browse() {
        // Started from onCreate, before and regardless of the permission outcome.
        Intent intent = new Intent(this, X5NetService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected Class<WelcomePresenter> getPresenterClass() {
        // Supplies the presenter type to AppBaseActivity; getViewClass supplies the view interface
        // the same way.
        return WelcomePresenter.class;
    }

    @Override
    protected Class<IWelcomeView> getViewClass() {
        return IWelcomeView.class;
    }
}
