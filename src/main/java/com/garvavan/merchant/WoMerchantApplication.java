/*
 * Application entry point that runs startup only in the main process, whose name equals the
 * package name; any other process of the app returns right after super.onCreate. In the main
 * process it calls a vendor clipboard manager's getInstance by reflection, sets up screen density,
 * then passes the build flags from BuildConfig to WoMerchantAppInfo.init.
 */
package com.garvavan.merchant;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.garvavan.commonlib.utils.DensityUtil;
import com.garvavan.loglib.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class WoMerchantApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // 非当前应用主进程直接返回
        String processName = getCurrentProcessName();
        // If no running process matches this pid, getCurrentProcessName returns "", which does not
        // equal the package name, so setup is skipped there too.
        if (!processName.equals(getPackageName())) {
            return;
        }
        initStrictMode();
        initLeakCanary();
        initSamsungLeak();
        initDensity();
        WoMerchantAppInfo.getInstance().init(getApplicationContext(), BuildConfig.LOG_DEBUG, BuildConfig.URL_TYPE, BuildConfig.APPLICATION_ID);
    }

    /**
     * 初始化三星弹框导致内存泄露
     */
    private void initSamsungLeak() {
        // Each reflection failure, including devices without this class, is only logged as a
        // warning, and startup continues.
        try {
            Method declaredMethod = Class.forName("android.sec.clipboard.ClipboardUIManager")
                    .getDeclaredMethod("getInstance", Context.class);
            declaredMethod.setAccessible(true);
            // The receiver is null because getInstance is invoked as a static method; the
            // Application itself is passed as the Context argument.
            declaredMethod.invoke(null, this);
        } catch (ClassNotFoundException e) {
            Logger.w("init samsung leak, catch exception of class not found = [" + e.getMessage() + "]");
        } catch (NoSuchMethodException e) {
            Logger.w("init samsung leak, catch exception of no such method = [" + e.getMessage() + "]");
        } catch (IllegalAccessException e) {
            Logger.w("init samsung leak, catch exception of illegal access = [" + e.getMessage() + "]");
        } catch (InvocationTargetException e) {
            Logger.w("init samsung leak, catch exception of invocation target = [" + e.getMessage() + "]");
        }
    }

    /**
     * 初始化屏幕密度
     */
    private void initDensity() {
        DensityUtil.getInstance().initDensity(this);
    }

    /**
     * 获取当前进程名
     */
    private String getCurrentProcessName() {
        // 当前应用pid
        int pid = android.os.Process.myPid();
        // 任务管理类
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // 遍历所有应用
        if (manager != null) {
            // Matches this process's pid against the running app processes; with no
            // ActivityManager or no match the method falls back to the empty string.
            List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // 得到当前应用
                if (info.pid == pid) {
                    // 返回进程工作名
                    return info.processName;
                }
            }
        }
        return "";
    }

    private void initLeakCanary() {
    }

    private void initStrictMode() {
    }
}
