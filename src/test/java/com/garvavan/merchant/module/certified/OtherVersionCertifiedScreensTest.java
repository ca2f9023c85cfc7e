/*
 * Opens three certification screens directly with enter channel 1, as the personal-rejected
 * merchant whose info the stub server already holds. Each test waits for the form to load and
 * checks the loaded values. It then makes a save fail on a blank or malformed field and reads the
 * toast. Next it completes the form, saves until the screen finishes with RESULT_OK, and reads the
 * merchant's basic or coop record back from the server state. A second instance of the same screen
 * is then opened to confirm it loads the saved values. Fields the form never touched, such as
 * stored image paths, must survive a save unchanged.
 */
package com.garvavan.merchant.module.certified;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.CertifiedMerInfoPerActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedReceiptPayActivity;
import com.garvavan.merchant.module.certified.ui.CertifiedShopInfoActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's certification screens, started directly (nothing in the app opens them):
 * each loads the saved info, refuses a save with a required field empty, and stores a complete save.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionCertifiedScreensTest {

    @Before
    public void setUp() {
        // Runs before each test so the toast checks start from reset toast state.
        Screens.resetToasts();
        TestServer.ensureStarted();
        Session.login(TestServer.PERSONAL_REJECTED);
    }

    /** Starts the screen (enter channel 1: editable) and waits for the loaded form. */
    private static <T extends Activity> T open(Class<T> screen, int contentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_enter_channel", 1);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.waitFor(() -> activity.findViewById(contentId).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps save and waits until the screen closes with RESULT_OK. */
    private static void saveAndClose(Activity a, int saveId) {
        // Pending main-thread work is settled before the tap, and the result code is read only
        // after the screen has finished.
        Screens.settle();
        Screens.click(a.findViewById(saveId));
        Screens.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Reads a named section (basic or coop) of this merchant's record straight from the stub
     * server's state, so the checks see what the save stored rather than what the screen shows.
     */
    private static JsonObject part(String name) {
        return StubServer.state().merchantByPhone(TestServer.PERSONAL_REJECTED).getAsJsonObject(name);
    }

    @Test
    public void shopInfoLoadsChecksAndSaves() {
        CertifiedShopInfoActivity a = open(CertifiedShopInfoActivity.class, R.id.content_scrollview);
        assertEquals("陈师傅开锁", text(a, R.id.shop_name_txt));
        assertEquals(a.getString(R.string.shop_info_person_shop), text(a, R.id.shop_type_txt));
        ((EditText) a.findViewById(R.id.shop_name_txt)).setText("");
        Screens.click(a.findViewById(R.id.shop_info_save_txt));
        assertEquals(a.getString(R.string.shop_info_shop_name_empty), Screens.toastText());

        ((EditText) a.findViewById(R.id.shop_name_txt)).setText("陈师傅开锁换锁");
        ((EditText) a.findViewById(R.id.shop_description_txt)).setText("二十四小时上门");
        saveAndClose(a, R.id.shop_info_save_txt);
        assertEquals("陈师傅开锁换锁", part("basic").get("storeName").getAsString());
        // The logo was not edited in the form, so the seeded logo path surviving shows a save
        // keeps fields the form did not change.
        assertEquals("seed/logo9.png", part("basic").get("logoUrl").getAsString());

        CertifiedShopInfoActivity again = open(CertifiedShopInfoActivity.class, R.id.content_scrollview);
        assertEquals("陈师傅开锁换锁", text(again, R.id.shop_name_txt));
        assertEquals("二十四小时上门", text(again, R.id.shop_description_txt));
    }

    @Test
    public void receiptPayLoadsChecksAndSaves() {
        CertifiedReceiptPayActivity a = open(CertifiedReceiptPayActivity.class, R.id.content_layout);
        assertEquals("13900000004", text(a, R.id.payment_account_txt));
        assertEquals("陈明", text(a, R.id.payment_name_txt));
        ((EditText) a.findViewById(R.id.payment_account_txt)).setText(" ");
        Screens.click(a.findViewById(R.id.payment_save_txt));
        assertEquals(a.getString(R.string.receipt_payment_account_empty), Screens.toastText());

        ((EditText) a.findViewById(R.id.payment_account_txt)).setText("chenming@example.com");
        saveAndClose(a, R.id.payment_save_txt);
        assertEquals("chenming@example.com", part("coop").get("alipayPayNo").getAsString());

        CertifiedReceiptPayActivity again = open(CertifiedReceiptPayActivity.class, R.id.content_layout);
        assertEquals("chenming@example.com", text(again, R.id.payment_account_txt));
    }

    @Test
    public void merInfoPerLoadsChecksAndSaves() {
        CertifiedMerInfoPerActivity a = open(CertifiedMerInfoPerActivity.class, R.id.certified_mer_info_per_content_scrollview);
        assertEquals("陈明", text(a, R.id.certified_mer_info_per_id_name_edit));
        assertEquals("330106199609091119", text(a, R.id.certified_mer_info_per_id_num_edit));
        ((EditText) a.findViewById(R.id.certified_mer_info_per_id_num_edit)).setText("");
        Screens.click(a.findViewById(R.id.certified_mer_info_per_save_txt));
        assertEquals(a.getString(R.string.certified_mer_info_per_id_no_empty), Screens.toastText());
        ((EditText) a.findViewById(R.id.certified_mer_info_per_id_num_edit)).setText("33010619960909111");
        Screens.click(a.findViewById(R.id.certified_mer_info_per_save_txt));
        assertEquals(a.getString(R.string.certified_mer_info_per_id_no_error), Screens.toastText());

        ((EditText) a.findViewById(R.id.certified_mer_info_per_id_name_edit)).setText("陈小明");
        ((EditText) a.findViewById(R.id.certified_mer_info_per_id_num_edit)).setText("33010619960909111X");
        saveAndClose(a, R.id.certified_mer_info_per_save_txt);
        JsonObject basic = part("basic");
        assertEquals("陈小明", basic.get("contactsName").getAsString());
        assertEquals("33010619960909111X", basic.get("identityNumber").getAsString());
        // The hand-held ID photo path was not changed in the form, so it must stay as seeded.
        assertEquals("seed/id_hand9.png", basic.get("idHandUrl").getAsString());

        CertifiedMerInfoPerActivity again = open(CertifiedMerInfoPerActivity.class, R.id.certified_mer_info_per_content_scrollview);
        assertEquals("陈小明", text(again, R.id.certified_mer_info_per_id_name_edit));
    }
}
