/*
 * Tests the company basic-info form: its picker screens answered with result intents, and the path
 * for changing the main info of an already certified merchant. open logs in, grants fine and
 * coarse location, and builds the activity with a chosen entry channel. It keeps the
 * ActivityController for lifecycle control and waits for the content to load. The answer helper
 * clicks a row, takes the intent the activity started for result, and returns RESULT_OK with a
 * crafted extra. The category, address and location are chosen this way. Tests cover a full save,
 * leaving mid-upload, the ordered validation messages, and the SMS-confirmed change.
 */
package com.garvavan.merchant.module.certified;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.CertifiedMerBasicActivity;
import com.garvavan.merchant.module.main.model.bean.CategoryBean;
import com.garvavan.merchant.module.main.model.bean.ProvinceAreaBean;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company basic info: photos, category, address, store location, save; the checks before saving; SMS for a main-info change. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedMerBasicActivityTest {
    /**
     * Kept beside the activity so that Screens.leaveWhileUploading can drive the screen's
     * lifecycle.
     */
    private ActivityController<CertifiedMerBasicActivity> mScreen;
    private CertifiedMerBasicActivity mActivity;

    private void open(String phone, int channel) {
        TestServer.ensureStarted();
        Session.login(phone);
        // Granted before the activity is built, so any location permission check made while the
        // screen starts finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The tests pass 0 for a new company and 2 for the certified company whose main info
        // changes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifiedMerBasicActivity.class).putExtra("extra_enter_channel", channel);
        mScreen = Robolectric.buildActivity(CertifiedMerBasicActivity.class, intent).setup();
        mActivity = mScreen.get();
        Wait.until(() -> mActivity.findViewById(R.id.content_scrollview).getVisibility() == View.VISIBLE);
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    private void pick(int id) throws Exception {
        CertifiedTestKit.pickPhoto(mActivity, mActivity.findViewById(id));
    }

    /** Taps a row of the form and answers the screen it opens with result. */
    private void answer(int rowId, Intent result) {
        mActivity.findViewById(rowId).performClick();
        Wait.idle();
        // getNextStartedActivityForResult removes the pending request from Robolectric's queue. If
        // the row click started nothing for result, this returns null and reading .intent throws.
        Intent request = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        // receiveResult hands the answer back together with the original request, so the screen
        // handles it as if the picker had returned normally.
        shadowOf(mActivity).receiveResult(request, Activity.RESULT_OK, result);
        Wait.idle();
    }

    private void chooseCategory() {
        // The category screen's result is a list under extra_selected_category. One bean with id 2
        // is enough, and its name is what the stub later holds as categoryNames.
        CategoryBean bean = new CategoryBean();
        bean.setId(2L);
        bean.setCategoryName("维修服务");
        ArrayList<CategoryBean> list = new ArrayList<>();
        list.add(bean);
        answer(R.id.certified_basic_category_txt, new Intent().putExtra("extra_selected_category", list));
    }

    private void chooseAddress() {
        // Province, city and district go back as three separate extras, each with a name and an
        // adcode. Only the district name is checked after saving.
        ProvinceAreaBean province = new ProvinceAreaBean();
        province.setName("广东省");
        province.setAdcode("440000");
        ProvinceAreaBean.CityBean city = new ProvinceAreaBean.CityBean();
        city.setName("广州市");
        city.setAdcode("440100");
        ProvinceAreaBean.CityBean.DistrictBean district = new ProvinceAreaBean.CityBean.DistrictBean();
        district.setName("天河区");
        district.setAdcode("440106");
        answer(R.id.certified_basic_address_txt, new Intent().putExtra("extra_address_province", province)
                .putExtra("extra_address_city", city).putExtra("extra_address_district", district));
    }

    private void chooseLocation() {
        // The location answer carries latitude, longitude and mapview extras. Latitude 23.13 is
        // later read back from the stub record as the string 23.13.
        answer(R.id.certified_basic_navigation_hint, new Intent().putExtra("latitude", 23.13).putExtra("longitude", 113.33)
                .putExtra("mapview", 16f));
    }

    private void saveExpecting(int message) {
        mActivity.findViewById(R.id.certified_basic_save_txt).performClick();
        Wait.idle();
        // The resource id is used as the assertion message, so a failure names the check that was
        // expected.
        assertTrue(message + "", CertifiedTestKit.shownDialogText().contains(mActivity.getString(message)));
        CertifiedTestKit.dismissDialogs();
    }

    /**
     * Fills every required field with values the save accepts, as the full-save test proves:
     * eleven-digit mobile numbers and an eighteen-character ID number. The email is left empty.
     * The three ID photo picks come last.
     */
    private void fillNewCompany() throws Exception {
        open(TestServer.COMPANY_NEW, 0);
        pick(R.id.certified_basic_head_img);
        type(R.id.certified_basic_mer_name_edit, "广州安心家政服务有限公司");
        type(R.id.certified_basic_store_name_edit, "安心家政");
        chooseCategory();
        chooseAddress();
        type(R.id.certified_basic_address_detail_edit, "天河路100号");
        type(R.id.certified_basic_store_phone_edit, "13800000001");
        chooseLocation();
        type(R.id.certified_basic_mer_contact_edit, "赵敏");
        type(R.id.certified_basic_mer_id_no_edit, "11010519491231002X");
        type(R.id.certified_basic_contact_phone_edit, "13800000001");
        pick(R.id.certified_basic_mer_id_photo_img);
        pick(R.id.certified_basic_mer_info_nev_id_card_img);
        pick(R.id.certified_basic_mer_info_pos_id_card_img);
    }

    @Test
    public void savesNewCompanyBasicInfo() throws Exception {
        fillNewCompany();
        mActivity.findViewById(R.id.certified_basic_save_txt).performClick();
        // Polls until the activity is finishing, and only then reads its result intent and the
        // stub record.
        Wait.until(mActivity::isFinishing);

        assertEquals(1, shadowOf(mActivity).getResultIntent().getIntExtra("extra_fill_in_status", -1));
        JsonObject basic = StubServer.state().merchantByPhone(TestServer.COMPANY_NEW).getAsJsonObject("basic");
        assertEquals("安心家政", basic.get("storeName").getAsString());
        assertEquals("维修服务", basic.get("categoryNames").getAsString());
        assertEquals("天河区", basic.get("districtName").getAsString());
        assertEquals("23.13", basic.get("latitude").getAsString());
        // logoUrl must be a key in the stub's files map, tying the saved record to the head photo
        // that was uploaded.
        assertTrue(StubServer.state().files.containsKey(basic.get("logoUrl").getAsString()));
    }

    @Test
    public void leavingWhilePhotosUploadSavesNothing() throws Exception {
        fillNewCompany();
        // Given both the controller and the save button. Afterwards the stub's basic record must
        // still lack storeName, showing no basic info was stored.
        Screens.leaveWhileUploading(mScreen, mActivity.findViewById(R.id.certified_basic_save_txt));
        assertNull(StubServer.state().merchantByPhone(TestServer.COMPANY_NEW).getAsJsonObject("basic").get("storeName"));
    }

    @Test
    public void eachMissingOrWrongFieldShowsItsDialog() throws Exception {
        open(TestServer.COMPANY_NEW, 0);
        // Each save stops at the first failing check, so this list of messages traces the check
        // order. Each step supplies only the item just reported.
        saveExpecting(R.string.shop_info_shop_portrait_empty);
        pick(R.id.certified_basic_head_img);
        saveExpecting(R.string.certified_mer_info_merchant_name_empty);
        type(R.id.certified_basic_mer_name_edit, "广州安心家政服务有限公司");
        saveExpecting(R.string.shop_info_shop_name_empty);
        type(R.id.certified_basic_store_name_edit, "安心家政");
        saveExpecting(R.string.certified_mer_info_merchant_category_empty);
        chooseCategory();
        saveExpecting(R.string.certified_mer_info_merchant_address_empty);
        chooseAddress();
        // Choosing the region alone still gives the address-empty message; the detail line must be
        // filled too.
        saveExpecting(R.string.certified_mer_info_merchant_address_empty);
        type(R.id.certified_basic_address_detail_edit, "天河路100号");
        saveExpecting(R.string.certified_mer_info_merchant_phone_empty);
        // 020-88880001, the sixteen-character ID number and 12345 are non-empty but malformed.
        // They clear the emptiness checks now and are reported later by the format checks, which
        // run only after both ID-card photos are in.
        type(R.id.certified_basic_store_phone_edit, "020-88880001");
        saveExpecting(R.string.certified_mer_info_navigation_empty);
        chooseLocation();
        saveExpecting(R.string.certified_mer_info_contacts_empty);
        type(R.id.certified_basic_mer_contact_edit, "赵敏");
        saveExpecting(R.string.certified_mer_info_per_id_no_empty);
        type(R.id.certified_basic_mer_id_no_edit, "1101051949123100");
        saveExpecting(R.string.certified_mer_info_contact_phone_empty);
        type(R.id.certified_basic_contact_phone_edit, "12345");
        saveExpecting(R.string.certified_mer_info_per_id_per_img_empty);
        pick(R.id.certified_basic_mer_id_photo_img);
        saveExpecting(R.string.certified_mer_info_per_id_img_empty);
        pick(R.id.certified_basic_mer_info_nev_id_card_img);
        pick(R.id.certified_basic_mer_info_pos_id_card_img);
        // The format errors come out in this order: store phone, contact phone, ID number, then
        // email.
        saveExpecting(R.string.certified_mer_info_merchant_phone_format_error);
        type(R.id.certified_basic_store_phone_edit, "13800000001");
        saveExpecting(R.string.certified_mer_info_contact_phone_format_error);
        type(R.id.certified_basic_contact_phone_edit, "13800000001");
        saveExpecting(R.string.certified_mer_info_per_id_no_error);
        type(R.id.certified_basic_mer_id_no_edit, "11010519491231002X");
        // Email is optional, since the full save leaves it empty. A value without @ is rejected
        // only after the ID number has been corrected.
        type(R.id.certified_basic_mer_email_edit, "zhaomin example.com");
        saveExpecting(R.string.certified_mer_info_contact_email_format_error);
    }

    @Test
    public void mainInfoChangeOfCertifiedMerchantNeedsSmsCode() throws Exception {
        // Channel 2 with the certified company opens its existing data. Changing the merchant name
        // then leads to the main-info change dialog, not a direct save.
        open(TestServer.COMPANY_CERTIFIED, 2);
        pick(R.id.certified_basic_mer_id_photo_img);
        type(R.id.certified_basic_mer_name_edit, "杭州洁净家政服务集团有限公司");
        mActivity.findViewById(R.id.certified_basic_save_txt).performClick();
        // merchant/certifyInfo checks name and ID number, then the change asks to confirm.
        Wait.until(() -> CertifiedTestKit.shownDialogText().contains(mActivity.getString(R.string.certified_main_info_change_dialog)));
        // The confirm dialog's positive button comes from commonlib, so its id comes from that
        // library's R class.
        ShadowDialog.getLatestDialog().findViewById(com.garvavan.commonlib.R.id.common_dialog_positive_txt).performClick();
        // Both conditions are needed: the SMS code that TestServer recorded for this phone, and
        // the input field it is typed into.
        Wait.until(() -> TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_web_sign_code_edit) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_web_sign_code_edit))
                .setText(TestServer.lastSmsCode(TestServer.COMPANY_CERTIFIED));
        // No button is pressed after typing the code. Entering the code alone is expected to lead
        // the save to finish.
        Wait.until(mActivity::isFinishing);
        JsonObject basic = StubServer.state().merchantByPhone(TestServer.COMPANY_CERTIFIED).getAsJsonObject("basic");
        // businessName must hold the new name once the SMS-confirmed change has gone through.
        assertEquals("杭州洁净家政服务集团有限公司", basic.get("businessName").getAsString());
    }
}
