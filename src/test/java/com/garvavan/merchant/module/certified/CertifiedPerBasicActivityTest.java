/*
 * Tests the personal basic-info form for a seeded new personal merchant. setUp logs in, builds the
 * activity on entry channel 0, keeps its ActivityController, and waits for the content scroll
 * view. fillForm supplies a head photo, store name, name, an eighteen-character ID number and
 * three ID photos. One test saves that form and checks the result code, the status extra and the
 * stub record. Another leaves during upload and checks nothing was stored. The last walks each
 * validation message in order.
 */
package com.garvavan.merchant.module.certified;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.CertifiedPerBasicActivity;
import com.garvavan.merchant.testutil.Screens;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal basic info: photos uploaded, fields saved; each check before saving. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedPerBasicActivityTest {
    /**
     * Held so the upload test can drive the activity lifecycle through
     * Screens.leaveWhileUploading.
     */
    private ActivityController<CertifiedPerBasicActivity> mScreen;
    private CertifiedPerBasicActivity mActivity;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.PERSONAL_NEW);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifiedPerBasicActivity.class).putExtra("extra_enter_channel", 0);
        mScreen = Robolectric.buildActivity(CertifiedPerBasicActivity.class, intent).setup();
        mActivity = mScreen.get();
        Wait.until(() -> mActivity.findViewById(R.id.content_scrollview).getVisibility() == View.VISIBLE);
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    private void pick(int id) throws Exception {
        CertifiedTestKit.pickPhoto(mActivity, mActivity.findViewById(id));
    }

    private void saveExpecting(int message) {
        mActivity.findViewById(R.id.certified_basic_save_txt).performClick();
        Wait.idle();
        assertTrue(CertifiedTestKit.shownDialogText().contains(mActivity.getString(message)));
        CertifiedTestKit.dismissDialogs();
    }

    private void fillForm() throws Exception {
        pick(R.id.certified_basic_head_img);
        type(R.id.certified_basic_per_store_name_edit, "小李家电清洗");
        type(R.id.certified_basic_per_name_edit, "李明");
        type(R.id.certified_basic_per_id_no_edit, "11010519491231002X");
        pick(R.id.certified_basic_per_info_nev_id_card_img);
        pick(R.id.certified_basic_per_info_pos_id_card_img);
        pick(R.id.certified_basic_per_id_photo_img);
    }

    @Test
    public void savesBasicInfoWithUploadedPhotos() throws Exception {
        fillForm();
        mActivity.findViewById(R.id.certified_basic_save_txt).performClick();
        // Waits until the activity is finishing, after which its result code and result intent are
        // read.
        Wait.until(mActivity::isFinishing);

        ShadowActivity shadow = shadowOf(mActivity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A status of 1 matches what the other form screens return after saving. -1 is only the
        // default used when the extra is missing.
        assertEquals(1, shadow.getResultIntent().getIntExtra("extra_fill_in_status", -1));
        JsonObject basic = StubServer.state().merchantByPhone(TestServer.PERSONAL_NEW).getAsJsonObject("basic");
        assertEquals("小李家电清洗", basic.get("storeName").getAsString());
        assertEquals("李明", basic.get("contactsName").getAsString());
        // idHandUrl must name a file in the stub's files map, so the saved record points at an
        // uploaded photo.
        assertTrue(StubServer.state().files.containsKey(basic.get("idHandUrl").getAsString()));
    }

    @Test
    public void leavingWhilePhotosUploadSavesNothing() throws Exception {
        fillForm();
        Screens.leaveWhileUploading(mScreen, mActivity.findViewById(R.id.certified_basic_save_txt));
        // storeName is still absent from the stub's basic record, so leaving during the upload
        // stored no form.
        assertNull(StubServer.state().merchantByPhone(TestServer.PERSONAL_NEW).getAsJsonObject("basic").get("storeName"));
    }

    @Test
    public void eachMissingOrWrongFieldShowsItsDialog() throws Exception {
        // The messages come in this order: head photo, store name, name, ID number, both ID-card
        // sides, the ID photo, and finally the ID format.
        saveExpecting(R.string.shop_info_shop_portrait_empty);
        pick(R.id.certified_basic_head_img);
        saveExpecting(R.string.shop_info_shop_name_empty);
        type(R.id.certified_basic_per_store_name_edit, "小李家电清洗");
        saveExpecting(R.string.certified_mer_info_per_name_empty);
        type(R.id.certified_basic_per_name_edit, "李明");
        saveExpecting(R.string.certified_mer_info_per_id_no_empty);
        // This seventeen-character number clears the empty check. It is reported as malformed only
        // after every photo is present.
        type(R.id.certified_basic_per_id_no_edit, "11010519491231002");
        saveExpecting(R.string.certified_mer_info_per_id_img_empty);
        pick(R.id.certified_basic_per_info_nev_id_card_img);
        pick(R.id.certified_basic_per_info_pos_id_card_img);
        saveExpecting(R.string.certified_mer_info_per_id_per_img_empty);
        pick(R.id.certified_basic_per_id_photo_img);
        saveExpecting(R.string.certified_mer_info_per_id_no_error);
    }
}
