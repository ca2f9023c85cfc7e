/*
 * Builds a lazily created, process-wide singleton whose init runs the app's startup steps once an
 * Application is available. init sets up screen density through DensityUtil, makes a reflective
 * Samsung clipboard call, then calls WoMerchantAppInfo.initialize and, depending on a stored
 * preference, also WoMerchantAppInfo.init.
 */
package com.garvavan.merchant;

import android.app.Application;
import android.content.Context;

import com.garvavan.commonlib.utils.DensityUtil;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.main.ui.WelcomeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Application代理
 */

public class ApplicationDelegate {

    /**
     * volatile so that a thread reading a non-null reference in the unsynchronized check also sees
     * the fully constructed object.
     */
    private static volatile ApplicationDelegate sInstance = null;

    /**
     * 获取Application代理类单例
     * @return 单例对象
     */
    public static ApplicationDelegate getInstance(){
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (sInstance == null){
            synchronized (ApplicationDelegate.class){
                if (sInstance == null){
                    sInstance = new ApplicationDelegate();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     * @param application application
     */
    public void init(Application application){
        initDensity(application);
        initStrictMode();
        initLeakCanary(application);
        initSamsungLeak(application);
        WoMerchantAppInfo.getInstance().initialize(application, false, "product", "com.garvavan.merchant");
        // The default true is returned when nothing is stored, so the second call runs only when
        // the preference was explicitly saved as false.
        boolean isAgreeProtocol = SharePrefUtil.getInfoFromPref(WelcomeActivity.IF_AGREE_PROTOCOL,true);
        if(!isAgreeProtocol){
            WoMerchantAppInfo.getInstance().init(application, false, "product", "com.garvavan.merchant");
        }
    }

    private void initStrictMode() {
    }

    private void initLeakCanary(Application application) {
    }

    /**
     * 初始化SamSung手机剪贴板泄漏
     */
    private void initSamsungLeak(Application application){
        try {
            // The class is looked up by name because it exists only on some devices; elsewhere
            // ClassNotFoundException is logged and startup continues.
            Class<?> clipboardManagerClazz = Class.forName("android.sec.clipboard.ClipboardUIManager");
            Method m_getInstance = clipboardManagerClazz.getDeclaredMethod("getInstance", Context.class);
            m_getInstance.setAccessible(true);
            // getInstance is static, so the receiver is null and the Application is passed as its
            // Context argument. Only the four checked reflection exceptions are caught, so a
            // runtime exception here propagates out of init.
            m_getInstance.invoke(null, application);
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
     * 初始化-分辨率
     */
    private void initDensity(Application application) {
        DensityUtil.getInstance().initDensity(application);
    }
}
