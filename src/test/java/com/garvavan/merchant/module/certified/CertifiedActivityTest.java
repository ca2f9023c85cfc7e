/*
 * Drives the certification overview screen under Robolectric against a stub server. Each test logs
 * in as a seeded merchant phone, builds the activity with entry channel 0, and waits for its
 * content view to show before inspecting it. One test checks that an incomplete personal merchant
 * has a complete basic card, incomplete cooperation and qualification cards, and a disabled
 * submit. The other opens the rejection reason from a clickable span in the tip text, dismisses
 * it, and submits. It then reads the stub server's merchant record to confirm the status changed.
 */
package com.garvavan.merchant.module.certified;

import android.content.Intent;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.component.widget.CertifiedItemCardView;
import com.garvavan.merchant.module.certified.ui.CertifiedActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Certification overview and submit (personal merchant). */
@RunWith(RobolectricTestRunner.class)
public class CertifiedActivityTest {

    @Before
    public void setUp() {
        // Called before every test. Both tests read or change merchant state held by StubServer,
        // so each uses its own seeded phone.
        TestServer.ensureStarted();
    }

    private CertifiedActivity open(String phone) {
        Session.login(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifiedActivity.class).putExtra("extra_enter_channel", 0);
        final CertifiedActivity activity = Robolectric.buildActivity(CertifiedActivity.class, intent).setup().get();
        // setup() only drives the lifecycle, while the overview is filled in after the server
        // answers. The helper therefore polls until certified_content is visible before any card
        // is read.
        Wait.until(() -> activity.findViewById(R.id.certified_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void incompleteCardsKeepSubmitDisabled() {
        CertifiedActivity activity = open(TestServer.PERSONAL_INCOMPLETE);
        assertTrue(((CertifiedItemCardView) activity.findViewById(R.id.certified_basic_cardview)).isComplete());
        assertFalse(((CertifiedItemCardView) activity.findViewById(R.id.certified_cooperation_cardview)).isComplete());
        assertFalse(((CertifiedItemCardView) activity.findViewById(R.id.certified_qualification_cardview)).isComplete());
        assertFalse(activity.findViewById(R.id.certified_submit_txt).isEnabled());
    }

    @Test
    public void rejectedShowsReasonAndSubmitMovesToReviewing() {
        CertifiedActivity activity = open(TestServer.PERSONAL_REJECTED);
        TextView tip = activity.findViewById(R.id.certified_tip_txt);
        // The rejection reason is reached through a ClickableSpan inside the tip text, not a
        // button, so the test calls the first span's onClick directly. If the tip has no span,
        // spans[0] throws.
        ClickableSpan[] spans = ((Spannable) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        spans[0].onClick(tip);
        Wait.idle();
        assertTrue(CertifiedTestKit.shownDialogText().contains("身份证照片不清晰，请重新上传"));
        CertifiedTestKit.dismissDialogs();

        View submit = activity.findViewById(R.id.certified_submit_txt);
        assertTrue(submit.isEnabled());
        submit.performClick();
        Wait.until(() -> submit.getVisibility() == View.GONE);
        assertTrue(CertifiedTestKit.latestToastText().contains(activity.getString(R.string.common_str_submit_success)));
        // After a successful submit from the rejected state, the stub record's checkStatus must
        // read 2. This goes with the hidden submit button and the success toast checked above.
        assertEquals(2, StubServer.state().merchantByPhone(TestServer.PERSONAL_REJECTED).get("checkStatus").getAsInt());
    }
}
