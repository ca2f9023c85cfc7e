/*
 * Runs whole publish and edit flows against the test server. A logged-in certified company fills
 * the form through PublishForm, taps publish and waits for the success dialog. The test then reads
 * the saved record straight from StubServer's state to check what the screen sent. The edit tests
 * open the form with an existing service id and wait for its data to load before changing
 * anything.
 */
package com.garvavan.merchant.module.service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.service.component.adapter.MethodAdapter;
import com.garvavan.merchant.module.service.ui.PublishServiceActivity;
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
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Publish a new service, edit an existing one. */
@RunWith(RobolectricTestRunner.class)
public class PublishServiceTest {

    @Before
    public void setUp() {
        // Runs before every test, so each screen built below has the server to talk to.
        TestServer.ensureStarted();
    }

    @Test
    public void publishesNewServiceThatAppearsInTheList() throws Exception {
        // Logging in as the certified company gives the merchantId 3 the saved record is checked
        // against later.
        Session.login(TestServer.COMPANY_CERTIFIED);
        PublishServiceActivity a = PublishForm.openFromPicker();
        assertEquals("家政保洁", PublishForm.text(a, R.id.publish_first_category_txt));
        assertEquals("日常清洁", PublishForm.text(a, R.id.publish_third_category_txt));
        // The contact phone is filled only after the screen is built, so the test waits for it
        // before filling the rest.
        Screens.waitFor(() -> "13800000003".equals(PublishForm.input(a, R.id.publish_contacts_phone_edit).getText()));

        PublishForm.input(a, R.id.publish_title_edit).setText("家庭日常保洁 3小时");
        // The description is typed rather than set, so each character passes through the field's
        // watchers.
        PublishForm.type(a, R.id.publish_msg_edit, "专业保洁人员上门，自带工具。");
        PublishForm.addPhotos(a, 3);
        PublishForm.tapRow(a, R.id.publish_method_recycler_view, 0);
        // Pre-price mode fills both the reference price and the pay price. They come back as
        // servicePrice and deposit.
        Screens.click(a.findViewById(R.id.publish_pre_price_txt));
        PublishForm.type(a, R.id.publish_ref_price_edit, "120");
        PublishForm.type(a, R.id.publish_pay_price_edit, "20.5");
        Screens.click(a.findViewById(R.id.publish_ref_price_unit_txt));
        // Unit wheel index 1 shows a unit containing 小时 and is saved as servicePriceUnit 2.
        PublishForm.pick(1);
        assertTrue(PublishForm.text(a, R.id.publish_ref_price_unit_txt).contains("小时"));
        PublishForm.chooseArea(a);
        PublishForm.input(a, R.id.publish_contacts_name_edit).setText("王芳");
        // Week rows 0 to 4 are tapped once each. The record holds them as serviceDay [1,2,3,4,5],
        // one more than each row index.
        for (int day = 0; day < 5; day++) PublishForm.tapRow(a, R.id.publish_week_recycler_view, day);
        Screens.click(a.findViewById(R.id.publish_hour_start_txt));
        // Hour 8 with minute 0 reads "08:00"; the end picker below turns 18 and 30 into "18:30".
        PublishForm.pick(8, 0);
        assertEquals("08:00", PublishForm.text(a, R.id.publish_hour_start_txt));
        Screens.click(a.findViewById(R.id.publish_hour_end_txt));
        PublishForm.pick(18, 30);
        assertEquals("18:30", PublishForm.text(a, R.id.publish_hour_end_txt));

        // A complete form shows a success dialog rather than a tip, so the test taps publish
        // directly instead of using publishTip.
        Screens.click(a.findViewById(R.id.publish_service_txt));
        Screens.waitFor(() -> a.getString(R.string.publish_service_success_title).equals(Screens.dialogText()));

        JsonObject saved = null;
        // Scans every saved service and keeps the last one whose title matches.
        for (com.google.gson.JsonElement e : StubServer.state().list("services")) {
            if ("家庭日常保洁 3小时".equals(e.getAsJsonObject().get("serviceTitle").getAsString())) saved = e.getAsJsonObject();
        }
        assertNotNull(saved);
        assertEquals(3, saved.get("merchantId").getAsLong());
        assertEquals(111, saved.get("categoryId").getAsLong());
        assertEquals(1, saved.get("servicePriceType").getAsInt());
        // Money is stored in hundredths: "120" becomes 12000 and "20.5" becomes 2050.
        assertEquals(12000, saved.get("servicePrice").getAsLong());
        assertEquals(2050, saved.get("deposit").getAsLong());
        assertEquals(2, saved.get("servicePriceUnit").getAsInt());
        assertEquals("[1]", saved.get("serviceType").toString());
        assertEquals("[1,2,3,4,5]", saved.get("serviceDay").toString());
        // The district adcode handed back by chooseArea is stored as a one-element string array.
        assertEquals("[\"440106\"]", saved.get("doorIntentionDistrict").toString());
        assertEquals(3, saved.getAsJsonArray("pictures").size());
        // The three added photos are stored under names beginning with "upload/".
        assertTrue(saved.getAsJsonArray("pictures").get(0).getAsString().startsWith("upload/"));

        // A fresh tabs screen reloads from the server. The new service is then the first row of
        // page 1, the off-shelf page.
        RecyclerView off = new ServiceTabs().open(1);
        assertEquals("家庭日常保洁 3小时", ServiceTabs.title(off, 0));
    }

    @Test
    public void editsExistingServiceWithItsDataFilledIn() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        // The "extra_service_id" key opens the form on service 3001 instead of an empty form.
        Intent intent = new Intent().putExtra("extra_service_id", 3001L);
        PublishServiceActivity a = Robolectric.buildActivity(PublishServiceActivity.class, intent).setup().get();
        // The loaded title is the signal that the record has arrived, so the other fields are read
        // only after it appears.
        Screens.waitFor(() -> "日常保洁 2小时".equals(PublishForm.input(a, R.id.publish_title_edit).getText()));
        assertEquals("日常清洁", PublishForm.text(a, R.id.publish_third_category_txt));
        assertEquals("08:00", PublishForm.text(a, R.id.publish_hour_start_txt));
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.publish_picture_recycler_view)).getAdapter().getItemCount());
        MethodAdapter methods = (MethodAdapter) ((RecyclerView) a.findViewById(R.id.publish_method_recycler_view)).getAdapter();
        // The first method row is already selected from the loaded data, without any tap.
        assertTrue(methods.getContentList().get(0).isSelected());

        PublishForm.input(a, R.id.publish_title_edit).setText("日常保洁 2小时（含工具）");
        Screens.click(a.findViewById(R.id.publish_service_txt));
        Screens.waitFor(() -> a.getString(R.string.publish_service_success_title).equals(Screens.dialogText()));

        JsonObject saved = ServiceTabs.service(3001);
        assertEquals("日常保洁 2小时（含工具）", saved.get("serviceTitle").getAsString());
        // Only the title was changed, so the price stays 9900, applyStatus reads 1 and the first
        // picture keeps its stored path.
        assertEquals(9900, saved.get("servicePrice").getAsLong());
        assertEquals(1, saved.get("applyStatus").getAsInt());
        assertEquals("seed/service3001_1.png", saved.getAsJsonArray("pictures").get(0).getAsString());
    }

    @Test
    public void leavingWhilePicturesUploadSavesNothing() throws Exception {
        Session.login(TestServer.COMPANY_CERTIFIED);
        Intent intent = new Intent().putExtra("extra_service_id", 3001L);
        ActivityController<PublishServiceActivity> screen = Robolectric.buildActivity(PublishServiceActivity.class, intent).setup();
        PublishServiceActivity a = screen.get();
        Screens.waitFor(() -> "日常保洁 2小时".equals(PublishForm.input(a, R.id.publish_title_edit).getText()));
        // One new photo gives the later publish tap an upload to be interrupted.
        PublishForm.addPhotos(a, 1);
        PublishForm.input(a, R.id.publish_title_edit).setText("日常保洁 2小时（含工具）");
        Screens.networkIdle();
        // The controller is passed in so the helper can move the activity through its lifecycle
        // around the publish tap. The assertion then shows the title change never reached the
        // server.
        Screens.leaveWhileUploading(screen, a.findViewById(R.id.publish_service_txt));
        assertEquals("日常保洁 2小时", ServiceTabs.service(3001).get("serviceTitle").getAsString());
    }
}
