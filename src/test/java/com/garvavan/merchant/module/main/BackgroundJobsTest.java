/*
 * Exercises two jobs that run without a screen. The first is LaunchRequestService filling the
 * cache and WoMerchantBaseInfo with categories and areas. The second is a broadcast carrying a
 * JPush custom message, which must become one notification whose tap opens WelcomeActivity.
 * Robolectric's IntentService controller drives the service on the test thread, while the cache
 * checks still poll with Wait.until. Expected list sizes are read from the stub server's state, so
 * the assertions hold for whatever data it is seeded with.
 */
package com.garvavan.merchant.module.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garvavan.cachelib.CacheManager;
import com.garvavan.commonlib.utils.SharePrefUtil;
import com.garvavan.merchant.WoMerchantAppInfo;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.main.component.service.LaunchRequestService;
import com.garvavan.merchant.module.main.ui.WelcomeActivity;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Non-screen jobs: LaunchRequestService's shared data and a JPush custom message made into a notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void launchServiceCachesAreasAndCategories() {
        // Deleting both keys first means the later non-null wait can only pass once this run of
        // the service has written them again.
        CacheManager.getInstance().delete("cache_key_category");
        CacheManager.getInstance().delete("cache_key_area_info_new");
        Context app = RuntimeEnvironment.getApplication();
        // handleIntent runs the service's work on the test thread; the results are still polled
        // for below rather than read at once.
        Robolectric.buildIntentService(LaunchRequestService.class, new Intent(app, LaunchRequestService.class)).create().handleIntent();
        Wait.until(() -> CacheManager.getInstance().loadSerializable("cache_key_category") != null
                && CacheManager.getInstance().loadSerializable("cache_key_area_info_new") != null);
        // The count comes from the stub server, so the cached list, the in-memory list and the
        // server must all agree in size.
        int categories = StubServer.state().list("categories").size();
        assertEquals(categories, ((List<?>) CacheManager.getInstance().loadSerializable("cache_key_category")).size());
        assertEquals(categories, WoMerchantBaseInfo.getInstance().getCategoryList().size());
        assertEquals(StubServer.state().list("areas").size(), WoMerchantBaseInfo.getInstance().getAreaList().size());
        // The service must also have stored a positive long under this preference key; 0 is the
        // default when nothing was saved.
        assertTrue(SharePrefUtil.getInfoFromPref("0xff02", 0L) > 0);
    }

    @Test
    public void pushMessageNotifiesAndTapOpensItsScreen() throws Exception {
        Session.login(TestServer.COMPANY_CERTIFIED);
        // The app is marked as not running before the message arrives, the state in which this
        // test expects a tap to route through WelcomeActivity.
        WoMerchantAppInfo.getInstance().setIsAppRunning(false);
        Context app = RuntimeEnvironment.getApplication();
        // Action, category and package are all set so the broadcast reaches the app's own
        // receiver. The payload is a JSON string holding a link protocol, an id of 7, a sound
        // flag, a title and content.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "{\"protocol\":\"wowomerchant://open?page=orderList&tab=2\",\"id\":7,"
                        + "\"sound\":0,\"title\":\"新订单\",\"content\":\"您有一个新订单待接单\"}");
        app.sendBroadcast(push);
        // Lets the broadcast be delivered and handled before the notification manager is read.
        Wait.idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新订单", shadowOf(shown.get(0)).getContentTitle().toString());
        // Sending the notification's PendingIntent starts its activity, which Robolectric records
        // on the application shadow read next.
        shown.get(0).contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), open.getComponent().getClassName());
        // The link and the id from the payload must both be carried over as extras, with the id
        // read back as a long, 7L.
        assertEquals("wowomerchant://open?page=orderList&tab=2", open.getStringExtra("extra_protocol_value"));
        assertEquals(7L, open.getLongExtra("id", 0));
    }
}
