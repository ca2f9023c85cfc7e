/*
 * Checks the publish form's validation. Each tap of publish shows the first unmet rule as a tip,
 * and the test meets the rules one at a time in the order their tips appear, so a change in check
 * order shows up as a wrong tip. A second test types into a money field and checks what the field
 * keeps.
 */
package com.garvavan.merchant.module.service;

import android.widget.EditText;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.service.ui.PublishServiceActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Checks before publishing (first failure shown, in screen order) and the money field limits. */
@RunWith(RobolectricTestRunner.class)
public class PublishValidationTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        // Every test here works as the certified company, so login follows server start in setUp.
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    @Test
    public void eachRuleShowsItsTipInOrder() throws Exception {
        // With no extras at all, the title rule is checked before the category rule.
        PublishServiceActivity bare = Robolectric.buildActivity(PublishServiceActivity.class).setup().get();
        assertEquals(bare.getString(R.string.publish_service_title_empty_title), PublishForm.publishTip(bare));
        PublishForm.input(bare, R.id.publish_title_edit).setText("上门保洁");
        assertEquals(bare.getString(R.string.publish_service_sort_empty_title), PublishForm.publishTip(bare));

        // From here on the category extras are given, so after the title the next tip is for the
        // description.
        PublishServiceActivity a = Robolectric.buildActivity(PublishServiceActivity.class, PublishForm.categoryIntent()).setup().get();
        // Waits for the contact phone to fill, so the phone rule does not fire before its turn.
        Screens.waitFor(() -> "13800000003".equals(PublishForm.input(a, R.id.publish_contacts_phone_edit).getText()));
        PublishForm.input(a, R.id.publish_title_edit).setText("上门保洁");
        assertEquals(a.getString(R.string.publish_service_desc_empty_title), PublishForm.publishTip(a));
        PublishForm.type(a, R.id.publish_msg_edit, "两小时日常保洁");
        assertEquals(a.getString(R.string.publish_service_photo_empty_title), PublishForm.publishTip(a));
        PublishForm.addPhotos(a, 2);
        // Two photos bring the size tip. One more, three in all, moves on to the service type.
        assertEquals(a.getString(R.string.publish_service_photo_size_title), PublishForm.publishTip(a));
        PublishForm.addPhotos(a, 1);
        assertEquals(a.getString(R.string.publish_service_type_empty_title), PublishForm.publishTip(a));
        PublishForm.tapRow(a, R.id.publish_method_recycler_view, 0);
        assertEquals(a.getString(R.string.publish_service_price_empty_title), PublishForm.publishTip(a));
        // A price of "0" passes the empty check but fails the zero check.
        PublishForm.type(a, R.id.publish_one_price_edit, "0");
        assertEquals(a.getString(R.string.publish_service_price_zero_title), PublishForm.publishTip(a));
        // Switching to pre-price makes the pay price a required field.
        Screens.click(a.findViewById(R.id.publish_pre_price_txt));
        assertEquals(a.getString(R.string.publish_service_pre_price_empty_title), PublishForm.publishTip(a));
        PublishForm.type(a, R.id.publish_pay_price_edit, "10");
        assertEquals(a.getString(R.string.publish_service_location_empty_title), PublishForm.publishTip(a));
        PublishForm.chooseArea(a);
        assertEquals(a.getString(R.string.publish_service_contact_empty_title), PublishForm.publishTip(a));
        PublishForm.input(a, R.id.publish_contacts_name_edit).setText("王芳");
        // The phone is cleared after the name is set, so only the phone rule fails.
        PublishForm.input(a, R.id.publish_contacts_phone_edit).setText("");
        assertEquals(a.getString(R.string.publish_service_phone_empty_title), PublishForm.publishTip(a));
        PublishForm.input(a, R.id.publish_contacts_phone_edit).setText("13800000003");
        assertEquals(a.getString(R.string.publish_service_week_empty_title), PublishForm.publishTip(a));
        // Any single weekday, here row 5, satisfies the week rule.
        PublishForm.tapRow(a, R.id.publish_week_recycler_view, 5);
        assertEquals(a.getString(R.string.publish_service_hour_empty_title), PublishForm.publishTip(a));

        // The start must be earlier than the end: a later end is refused where it is picked.
        Screens.click(a.findViewById(R.id.publish_hour_start_txt));
        PublishForm.pick(10, 0);
        assertEquals("10:00", PublishForm.text(a, R.id.publish_hour_start_txt));
        Screens.click(a.findViewById(R.id.publish_hour_end_txt));
        // An end of 9:30 is earlier than the 10:00 start, so it is refused as soon as it is
        // picked. A toast appears, the end text stays empty and publish still shows the hour tip.
        PublishForm.pick(9, 30);
        assertEquals(a.getString(R.string.publish_service_end_hour_error_title), Screens.toastText());
        assertEquals("", PublishForm.text(a, R.id.publish_hour_end_txt));
        assertEquals(a.getString(R.string.publish_service_hour_empty_title), PublishForm.publishTip(a));
    }

    @Test
    public void moneyFieldsKeepNineDigitsTwoDecimalsTwelveChars() {
        PublishServiceActivity a = Robolectric.buildActivity(PublishServiceActivity.class, PublishForm.categoryIntent()).setup().get();
        EditText price = a.findViewById(R.id.publish_one_price_edit);
        // Typed one character at a time, "12.345" keeps "12.34" because the third decimal is
        // rejected.
        PublishForm.type(a, R.id.publish_one_price_edit, "12.345");
        assertEquals("12.34", price.getText().toString());
        price.setText("");
        // Ten digits keep only the first nine.
        PublishForm.type(a, R.id.publish_one_price_edit, "1234567890");
        assertEquals("123456789", price.getText().toString());
        // Appended to the nine digits, "." and "12" are kept, but the final "9" would be a third
        // decimal. The result, "123456789.12", is twelve characters.
        PublishForm.type(a, R.id.publish_one_price_edit, ".129");
        assertEquals("123456789.12", price.getText().toString());
    }
}
