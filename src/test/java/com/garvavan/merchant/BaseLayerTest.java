/*
 * Robolectric tests that the manifest's application sets up the base layer, that a user row saved
 * through DataBaseOpenHelper reads back into WoMerchantAppInfo, and that a protocol link starts
 * the screen it names. Each test relies on the application having already started during
 * Robolectric's setup.
 */
package com.garvavan.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvavan.merchant.base.constant.HttpConstant;
import com.garvavan.merchant.base.db.DataBaseOpenHelper;
import com.garvavan.merchant.base.helper.FileHelper;
import com.garvavan.merchant.module.login.model.responsebean.UserInfoBean;
import com.garvavan.merchant.module.login.ui.LoginActivity;
import com.garvavan.merchant.module.merchant.ui.MemberCenterActivity;
import com.garvavan.retrofitlib.RetrofitManager;

import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs of the base layer: the application start, the saved user row, the app protocol.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /** The manifest's WoMerchantApplication ran WoMerchantAppInfo.init to its end. */
    @Test
    public void applicationStarts() throws Exception {
        // Robolectric builds the Application named in the manifest, so this proves the app class
        // was used and not a default.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WoMerchantApplication);
        assertNotNull(ContextInfo.applicationContext);
        Properties urls = new Properties();
        // The expected base URL is read from the same raw url resource, so the constant must equal
        // the trimmed product entry.
        urls.load(RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.url));
        assertEquals(urls.getProperty("MERCHANT_URL_PRODUCT").trim(), HttpConstant.HTTP_MERCHANT_URL);
        assertTrue(HttpConstant.HTTP_MERCHANT_URL.startsWith("http://127.0.0.1"));
        // These are the common request headers set at start: source must be "1", and app_version
        // must equal the installed versionName.
        Map<String, String> headers = RetrofitManager.getInstance().getCloneHeaders();
        assertEquals("1", headers.get("source"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.garvavan.merchant", 0).versionName, headers.get("app_version"));
        // The temp path and the database helper singleton must both exist once start has finished.
        assertFalse(FileHelper.TEMP_PATH.isEmpty());
        assertNotNull(DataBaseOpenHelper.getInstance());
    }

    /** DataBaseOpenHelper keeps one user row: token, flag, user type and phone come back. */
    @Test
    public void savedUserReadsBack() {
        UserInfoBean user = new UserInfoBean();
        user.setUserToken("token-1");
        user.setFlag(3);
        user.setUserType(2);
        user.setPhone("13800000001");
        DataBaseOpenHelper.getInstance().saveOrUpdateUserInfo(user);

        // Blanking the in-memory user means the checked values can only come from the database
        // read.
        WoMerchantAppInfo.getInstance().setUserInfoBean(new UserInfoBean());
        // The return value is ignored; the test reads the user back from WoMerchantAppInfo, which
        // this call is expected to fill.
        DataBaseOpenHelper.getInstance().getUserInfo("13800000001");
        UserInfoBean read = WoMerchantAppInfo.getInstance().getUserInfoBean();
        assertEquals("token-1", read.getUserToken());
        assertEquals(3, read.getFlag());
        // User type 2, set above, must read back as a personal merchant.
        assertTrue(read.isPersonalMerchant());
        assertEquals("13800000001", read.getPhone());
    }

    /** A "wowomerchant://open?page=..." link opens the screen its page names, with its parameters. */
    @Test
    public void protocolLinkOpensItsScreen() {
        // setup runs the activity up to resumed before the link is handled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.handleProtocolEvent("wowomerchant://open?page=memberVip&from=push");
        Intent next = shadowOf(login).getNextStartedActivity();
        // page=memberVip maps to MemberCenterActivity, and the other query parameters become
        // string extras, as from=push shows.
        assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("push", next.getStringExtra("from"));
    }
}
