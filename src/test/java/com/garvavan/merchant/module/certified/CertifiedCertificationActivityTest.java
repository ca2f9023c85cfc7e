/*
 * Exercises the company qualification form for a seeded incomplete company merchant. setUp logs
 * in, opens the screen with entry channel 0 and waits for its scroll view to show. Small helpers
 * type the credit code, attach a photo to the first image slot of a given photo layout, and press
 * save expecting a named dialog. One test fills everything and checks the finished result and the
 * cert the stub server stored. The other walks the checks in order, fixing one item at a time so
 * that each save reveals the next message.
 */
package com.garvavan.merchant.module.certified;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.CertifiedCertificationActivity;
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

/** Company qualification: credit code and licence, licence-hung, door and inside photos. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedCertificationActivityTest {
    /**
     * Rebuilt in setUp for every test, so each test starts from a freshly loaded screen.
     */
    private CertifiedCertificationActivity mActivity;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_INCOMPLETE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifiedCertificationActivity.class).putExtra("extra_enter_channel", 0);
        mActivity = Robolectric.buildActivity(CertifiedCertificationActivity.class, intent).setup().get();
        Wait.until(() -> mActivity.findViewById(R.id.certified_certifications_content_scrollview).getVisibility() == View.VISIBLE);
    }

    private void pick(int layoutId) throws Exception {
        // Every photo layout here holds an image with the same inner id,
        // certified_photo_layout_1_img. The image is therefore looked up inside the given layout,
        // not at activity level, so the right slot is filled.
        CertifiedTestKit.pickPhoto(mActivity, mActivity.findViewById(layoutId).findViewById(R.id.certified_photo_layout_1_img));
    }

    private void code(String text) {
        ((EditText) mActivity.findViewById(R.id.certified_certifications_credit_code_layout)).setText(text);
    }

    /**
     * The dialog is dismissed after each check so that the next save's dialog is the one read, not
     * a leftover one.
     */
    private void saveExpecting(int message) {
        mActivity.findViewById(R.id.certified_certifications_save_txt).performClick();
        Wait.idle();
        assertTrue(CertifiedTestKit.shownDialogText().contains(mActivity.getString(message)));
        CertifiedTestKit.dismissDialogs();
    }

    @Test
    public void savesQualificationWithUploadedPhotos() throws Exception {
        code("91440106MA59A0002K");
        pick(R.id.certified_certifications_store_business_license_layout);
        pick(R.id.certified_certifications_business_license_hang_photo_layout);
        pick(R.id.certified_certifications_shop_door_photo_layout);
        pick(R.id.certified_certifications_shop_interior_photo_layout);
        mActivity.findViewById(R.id.certified_certifications_save_txt).performClick();
        // The save finishes asynchronously, so the test polls until the activity is finishing
        // before it reads the result intent.
        Wait.until(mActivity::isFinishing);
        assertEquals(1, shadowOf(mActivity).getResultIntent().getIntExtra("extra_fill_in_status", -1));
        JsonObject cert = StubServer.state().merchantByPhone(TestServer.COMPANY_INCOMPLETE).getAsJsonObject("cert");
        assertEquals("91440106MA59A0002K", cert.get("creditCode").getAsString());
        // insideUrl must be a key in the stub's files map. That ties the saved record to an
        // interior photo that was actually uploaded.
        assertTrue(StubServer.state().files.containsKey(cert.get("insideUrl").getAsString()));
    }

    @Test
    public void eachMissingOrWrongItemShowsItsDialog() throws Exception {
        saveExpecting(R.string.certified_certifications_credit_code_empty);
        // 9144-0106 is non-empty, so it clears the empty-code check. It stays malformed on
        // purpose: once all four photos are in, the last save reports the credit code format error
        // instead of saving. This shows the emptiness checks run before the format check.
        code("9144-0106");
        saveExpecting(R.string.certified_certifications_business_license_empty);
        pick(R.id.certified_certifications_store_business_license_layout);
        saveExpecting(R.string.certified_certifications_business_license_hang_photo_empty);
        pick(R.id.certified_certifications_business_license_hang_photo_layout);
        saveExpecting(R.string.certified_certifications_shop_door_photo_empty);
        pick(R.id.certified_certifications_shop_door_photo_layout);
        saveExpecting(R.string.certified_certifications_shop_interior_photo_empty);
        pick(R.id.certified_certifications_shop_interior_photo_layout);
        saveExpecting(R.string.certified_certifications_credit_code_error);
    }
}
