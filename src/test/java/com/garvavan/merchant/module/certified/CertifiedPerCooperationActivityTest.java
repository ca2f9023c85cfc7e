/*
 * Drives the personal cooperation screen under Robolectric against the stub server, logged in as
 * the personal-incomplete merchant. Setup opens the screen with enter channel 0 and waits for its
 * loaded form, and each test then fills the account and name fields and taps save. A complete save
 * must close the screen with fill-in status 1 and store the account in the merchant's coop record
 * on the server. Empty fields must instead show a dialog naming the first missing field.
 */
package com.garvavan.merchant.module.certified;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.CertifiedPerCooperationActivity;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal cooperation: Alipay account and name. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedPerCooperationActivityTest {
    private CertifiedPerCooperationActivity mActivity;

    @Before
    public void setUp() {
        // The server is started and a merchant logged in before the activity is built, so the
        // screen's first load already runs with that session.
        TestServer.ensureStarted();
        Session.login(TestServer.PERSONAL_INCOMPLETE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifiedPerCooperationActivity.class).putExtra("extra_enter_channel", 0);
        mActivity = Robolectric.buildActivity(CertifiedPerCooperationActivity.class, intent).setup().get();
        // The content scroll view turning visible is the signal that the form has loaded; the
        // tests only type after that.
        Wait.until(() -> mActivity.findViewById(R.id.content_scrollview).getVisibility() == View.VISIBLE);
    }

    /**
     * Clicks save and lets pending work run, then checks that some showing dialog contains the
     * given string resource. It dismisses every dialog afterwards so the next call sees only its
     * own dialog.
     */
    private void saveExpecting(int message) {
        mActivity.findViewById(R.id.certified_cooperation_save_txt).performClick();
        Wait.idle();
        assertTrue(CertifiedTestKit.shownDialogText().contains(mActivity.getString(message)));
        CertifiedTestKit.dismissDialogs();
    }

    @Test
    public void savesAlipayAccount() {
        ((EditText) mActivity.findViewById(R.id.certified_cooperation_alipay_account_edit)).setText("wangfang@example.com");
        ((EditText) mActivity.findViewById(R.id.certified_cooperation_alipay_name_edit)).setText("王芳");
        mActivity.findViewById(R.id.certified_cooperation_save_txt).performClick();
        Wait.until(mActivity::isFinishing);
        // -1 is the default when the extra is absent, so a missing status fails the check instead
        // of passing.
        assertEquals(1, shadowOf(mActivity).getResultIntent().getIntExtra("extra_fill_in_status", -1));
        JsonObject coop = StubServer.state().merchantByPhone(TestServer.PERSONAL_INCOMPLETE).getAsJsonObject("coop");
        assertEquals("wangfang@example.com", coop.get("alipayPayNo").getAsString());
    }

    @Test
    public void accountThenNameAreRequired() {
        // With both fields empty only the account message is expected, and the name message
        // appears once the account is set, which shows the account is checked first.
        saveExpecting(R.string.receipt_payment_account_empty);
        ((EditText) mActivity.findViewById(R.id.certified_cooperation_alipay_account_edit)).setText("wangfang@example.com");
        saveExpecting(R.string.receipt_payment_name_empty);
    }
}
