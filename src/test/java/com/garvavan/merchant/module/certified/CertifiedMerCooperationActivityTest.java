/*
 * Tests the company cooperation form for a seeded incomplete company. It covers commission, start
 * and end dates chosen with wheel pickers in a dialog, and a payout account. The account form
 * starts on the Alipay fields and can be switched to a bank card through a receipt dialog.
 * pickDate opens a date dialog, finds its first NumberPicker by walking the view tree, moves it
 * and confirms. One test saves a valid form and checks the stored values. The other walks each
 * empty-field dialog in order and ends with the commission error toast.
 */
package com.garvavan.merchant.module.certified;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.CertifiedMerCooperationActivity;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Company cooperation: commission, validity dates from the pickers, payout account. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedMerCooperationActivityTest {
    private CertifiedMerCooperationActivity mActivity;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.COMPANY_INCOMPLETE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifiedMerCooperationActivity.class).putExtra("extra_enter_channel", 0);
        mActivity = Robolectric.buildActivity(CertifiedMerCooperationActivity.class, intent).setup().get();
        Wait.until(() -> mActivity.findViewById(R.id.content_scrollview).getVisibility() == View.VISIBLE);
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    /** Opens a date picker, moves its year wheel by yearsLater and confirms. */
    private void pickDate(int layoutId, int yearsLater) {
        // Clicking the date row opens the picker dialog. The lookup below then relies on it being
        // the latest dialog shown.
        mActivity.findViewById(layoutId).performClick();
        Wait.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first wheel found depth-first is treated as the year wheel. This holds only while
        // the year column comes first in the picker's layout.
        NumberPicker year = firstWheel(picker.getWindow().getDecorView());
        // yearsLater is added to the wheel's starting value. 0 keeps the initial year for the
        // start date and 1 moves the end date a year later, which is why validTimeEnd ends up
        // greater than validTimeBegin.
        year.setValue(year.getValue() + yearsLater);
        picker.findViewById(R.id.picker_ok_txt).performClick();
        Wait.idle();
    }

    /**
     * Depth-first search over the view tree. It returns the view itself if it is a NumberPicker,
     * otherwise the first match among its children in order, or null when none exists.
     */
    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstWheel(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private void saveExpecting(int message) {
        mActivity.findViewById(R.id.certified_cooperation_save_txt).performClick();
        Wait.idle();
        assertTrue(CertifiedTestKit.shownDialogText().contains(mActivity.getString(message)));
        CertifiedTestKit.dismissDialogs();
    }

    @Test
    public void savesCommissionDatesAndAlipay() {
        type(R.id.certified_cooperation_order_commission_edit, "12");
        pickDate(R.id.certified_cooperation_start_time_txt, 0);
        pickDate(R.id.certified_cooperation_end_time_txt, 1);
        type(R.id.certified_cooperation_alipay_account_edit, "anjia@example.com");
        type(R.id.certified_cooperation_alipay_name_edit, "李强");
        mActivity.findViewById(R.id.certified_cooperation_save_txt).performClick();
        Wait.until(mActivity::isFinishing);
        assertEquals(1, shadowOf(mActivity).getResultIntent().getIntExtra("extra_fill_in_status", -1));
        JsonObject coop = StubServer.state().merchantByPhone(TestServer.COMPANY_INCOMPLETE).getAsJsonObject("coop");
        // The typed text 12 is stored as the integer commissionValue 12.
        assertEquals(12, coop.get("commissionValue").getAsInt());
        // Only the order of the dates is checked, because their exact values depend on the
        // picker's starting date.
        assertTrue(coop.get("validTimeEnd").getAsLong() > coop.get("validTimeBegin").getAsLong());
        assertEquals("anjia@example.com", coop.get("alipayPayNo").getAsString());
    }

    @Test
    public void eachMissingFieldAndCommissionRangeAreChecked() {
        saveExpecting(R.string.certified_cooperation_commission_no_empty);
        // 101 is non-empty, so it clears the first check, but it is rejected at the very end once
        // every other field is filled. 12 is accepted, as the full-save test shows.
        type(R.id.certified_cooperation_order_commission_edit, "101");
        saveExpecting(R.string.certified_cooperation_start_time_no_empty);
        pickDate(R.id.certified_cooperation_start_time_txt, 0);
        saveExpecting(R.string.certified_cooperation_end_time_no_empty);
        pickDate(R.id.certified_cooperation_end_time_txt, 1);
        saveExpecting(R.string.certified_cooperation_alipay_account_no_empty);
        type(R.id.certified_cooperation_alipay_account_edit, "anjia@example.com");
        saveExpecting(R.string.certified_cooperation_alipay_name_no_empty);

        // After switching to bank card, the next save asks for a company name, not the Alipay
        // name. The checks that follow are company name, bank, and card number.
        mActivity.findViewById(R.id.certified_cooperation_receipt_txt).performClick();
        Wait.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bank_card_txt).performClick();
        Wait.idle();
        saveExpecting(R.string.certified_cooperation_company_no_empty);
        type(R.id.certified_cooperation_company_name_edit, "广州安家维修服务有限公司");
        saveExpecting(R.string.certified_cooperation_bank_account_no_empty);
        type(R.id.certified_cooperation_bank_account_edit, "招商银行广州分行");
        saveExpecting(R.string.certified_cooperation_bank_card_no_empty);
        type(R.id.certified_cooperation_bank_card_edit, "6214830200000001");

        // The commission error comes as a toast, not a dialog, so it is read with latestToastText
        // and nothing is dismissed.
        mActivity.findViewById(R.id.certified_cooperation_save_txt).performClick();
        Wait.idle();
        assertTrue(CertifiedTestKit.latestToastText().contains(mActivity.getString(R.string.certified_cooperation_commission_error)));
    }
}
