/*
 * Checks the publish-discount form's validation order by tapping publish after each field is
 * filled and reading the toast. Each assertion therefore expects the tip of the first rule still
 * broken. It also checks back navigation: an untouched form closes at once, and an edited one asks
 * first. It reuses PublishDiscountTest's helpers for the service picker and the time wheels. tip
 * settles before every tap, since repeated clicks are debounced.
 */
package com.garvavan.merchant.module.marketing;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.InputWithClearEditText;
import com.garvavan.merchant.module.marketing.ui.PublishMemberDiscountActivity;
import com.garvavan.merchant.module.marketing.ui.SelectServiceActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Checks before publishing (first broken rule shown) and the confirm on leaving with changes. */
@RunWith(RobolectricTestRunner.class)
public class DiscountValidationTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_CERTIFIED);
    }

    @Test
    public void eachRuleShowsItsTipAndLeavingWithChangesAsks() {
        PublishMemberDiscountActivity clean = Robolectric.buildActivity(PublishMemberDiscountActivity.class).setup().get();
        // A fresh form has no changes, so back shows no dialog and finishes straight away.
        clean.onBackPressed();
        assertNull(Screens.dialog());
        assertTrue(clean.isFinishing());

        PublishMemberDiscountActivity p = Robolectric.buildActivity(PublishMemberDiscountActivity.class).setup().get();
        // On an empty form the title rule is the first one checked.
        assertEquals(p.getString(R.string.publish_discount_title_error), tip(p));
        input(p, R.id.discount_title_edit).setText("会员折扣");
        assertEquals(p.getString(R.string.publish_discount_service_error), tip(p));
        // Settling before the add tap lifts the debounce left by the previous publish tap.
        Screens.settle();
        p.findViewById(R.id.discount_service_add_bottom_txt).performClick();
        SelectServiceActivity s = PublishDiscountTest.selectService(p);
        s.findViewById(R.id.service_all_choice_img).performClick();
        PublishDiscountTest.confirmServices(p, s);
        assertEquals(p.getString(R.string.publish_discount_discount_error), tip(p));
        // Zero, a lone point and ten each fail the format rule; the wrong value is passed as the
        // assertion message so a failure names it.
        for (String wrong : new String[]{"0", ".", "10"}) {
            input(p, R.id.discount_number_edit).setText(wrong);
            assertEquals(wrong, p.getString(R.string.publish_discount_discount_str_error), tip(p));
        }
        input(p, R.id.discount_number_edit).setText("8.5");
        // 8.5 passes, so the next field still missing is the time.
        assertEquals(p.getString(R.string.publish_discount_time_error), tip(p));

        // A start one day in the past, plus the hour, breaks the minimum start rule while the end
        // is two days out.
        times(p, -1, 2);
        assertEquals(p.getString(R.string.publish_discount_start_min_time), tip(p));
        // A start 370 days ahead trips the start's upper bound.
        times(p, 370, 372);
        assertEquals(p.getString(R.string.publish_discount_start_error_time), tip(p));
        // Start and end on the same day and hour break the end's minimum rule.
        times(p, 1, 1);
        assertEquals(p.getString(R.string.publish_discount_end_min_time), tip(p));
        // A valid start with an end 372 days out trips the end's maximum rule.
        times(p, 1, 372);
        assertEquals(p.getString(R.string.publish_discount_end_max_time), tip(p));

        // Back after edits shows the leave prompt, and confirming it finishes the activity.
        p.onBackPressed();
        assertEquals(p.getString(R.string.publish_discount_back_info), Screens.dialogText());
        Screens.confirmDialog();
        assertTrue(p.isFinishing());
    }

    private static InputWithClearEditText input(PublishMemberDiscountActivity p, int id) {
        return p.findViewById(id);
    }

    private static void times(PublishMemberDiscountActivity p, int startDays, int endDays) {
        // The start is picked before the end, and both go through the same date dialog and then
        // the hour dialog.
        PublishDiscountTest.pickTime(p, R.id.discount_start_time_txt, startDays);
        PublishDiscountTest.pickTime(p, R.id.discount_end_time_txt, endDays);
    }

    /** Taps publish and returns the toast it shows (after the click debounce is lifted). */
    private static String tip(PublishMemberDiscountActivity p) {
        Screens.settle();
        p.findViewById(R.id.discount_confirm_txt).performClick();
        return Screens.toastText();
    }
}
