/*
 * Robolectric tests of the shared utilities through the calls the app makes: phone and password
 * checks, the password digest, typed preference storage, and cache expiry by memory and disk
 * lifetime. The cache test reuses the CacheManager singleton and re-inits it partway through, so
 * its steps depend on their order.
 */
package com.garvavan.commonlib;

import android.app.Application;

import com.garvavan.cachelib.CacheConfiguration;
import com.garvavan.cachelib.CacheManager;
import com.garvavan.cachelib.CacheOption;
import com.garvavan.commonlib.utils.EncryptUtil;
import com.garvavan.commonlib.utils.RegularUtil;
import com.garvavan.commonlib.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 登录/设置密码的校验规则、密码摘要、配置存取与缓存过期，经由业务代码调用的工具类验证
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibsRulesTest {

    @Test
    public void mobileAndPasswordRules() {
        // These cases fix the phone rule: 11 digits starting with 1 pass, while a leading 2, 10
        // digits or null fail.
        assertTrue(RegularUtil.isMobileSimple("13800138000"));
        assertFalse(RegularUtil.isMobileSimple("23800138000"));
        assertFalse(RegularUtil.isMobileSimple("1380013800"));
        assertFalse(RegularUtil.isMobileSimple(null));

        // Password length bounds are 6 and 14: "abc123" and the 14-character string pass, 5 and 15
        // characters fail, and an inner space fails.
        assertTrue(RegularUtil.isPwd("abc123"));
        assertTrue(RegularUtil.isPwd("abcdefgh123456"));
        assertFalse(RegularUtil.isPwd("abc12"));
        assertFalse(RegularUtil.isPwd("abcdefgh1234567"));
        assertFalse(RegularUtil.isPwd("abc 123"));
    }

    @Test
    public void passwordIsSentAs32CharMd5() {
        // Pins the exact lowercase 32-character hex result for one input, so any change of
        // encoding or case fails here.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtil.String2Md5for32("123456"));
    }

    @Test
    public void preferencesTypedWithDefaults() {
        // init gives the utility its Context before any read or write.
        SharePrefUtil.init(RuntimeEnvironment.getApplication());
        // Unset keys return the given default, and the default's type selects the typed getter:
        // String, boolean and long here.
        assertEquals("", SharePrefUtil.getInfoFromPref("0xff03", ""));
        assertTrue(SharePrefUtil.getInfoFromPref("0xff01", true));
        assertEquals(0L, SharePrefUtil.getInfoFromPref("0xff08", 0L));

        // Each value differs from its default, so reading it back proves that it was stored.
        SharePrefUtil.saveInfoToPref("0xff03", "13800138000");
        SharePrefUtil.saveInfoToPref("0xff01", false);
        SharePrefUtil.saveInfoToPref("0xff08", 42L);
        assertEquals("13800138000", SharePrefUtil.getInfoFromPref("0xff03", ""));
        assertFalse(SharePrefUtil.getInfoFromPref("0xff01", true));
        assertEquals(42L, SharePrefUtil.getInfoFromPref("0xff08", 0L));
    }

    @Test
    public void cacheExpires() throws Exception {
        CacheManager manager = CacheManager.getInstance();
        manager.init(new CacheConfiguration.Builder(RuntimeEnvironment.getApplication())
                .maxMemoryTime(60 * 1000).maxDiskTime(300).maxMemoryCount(30)
                .diskCacheFileCount(100).diskCacheSize(1024 * 1024L).build());
        ArrayList<String> orders = new ArrayList<>();
        orders.add("order-1");

        // 只存内存、100毫秒有效（订单列表的用法）
        manager.saveSerializable("orders", orders,
                new CacheOption.Builder().cacheDisk(false).cacheMemory(true).cacheMemoryTime(100).build());
        // Memory-only entry with a 100 ms lifetime; read back at once, it is still present.
        assertEquals(orders, manager.loadSerializable("orders"));
        // 150 ms outlasts the 100 ms lifetime, so the load returns null.
        Thread.sleep(150);
        assertNull(manager.loadSerializable("orders"));

        // 默认选项存硬盘：清掉内存后仍能从硬盘读到，超过硬盘时长后过期
        manager.saveSerializable("area", orders);
        // Re-init with maxMemoryCount 0 is how the test empties memory, so the next load is
        // expected to come from disk.
        manager.init(new CacheConfiguration.Builder(RuntimeEnvironment.getApplication())
                .maxMemoryTime(60 * 1000).maxDiskTime(300).maxMemoryCount(0)
                .diskCacheFileCount(100).diskCacheSize(1024 * 1024L).build());
        assertEquals(orders, manager.loadSerializable("area"));
        // The 350 ms sleep exceeds the maxDiskTime of 300, so the disk entry has expired.
        Thread.sleep(350);
        assertNull(manager.loadSerializable("area"));

        manager.saveSerializable("area", orders);
        // delete removes an entry that is still within its lifetime.
        manager.delete("area");
        assertNull(manager.loadSerializable("area"));
    }
}
