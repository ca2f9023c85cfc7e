/*
 * Covers the personal qualification form for a seeded incomplete personal merchant. setUp logs in,
 * opens the screen on entry channel 0 and waits for the content scroll view. One test saves with
 * no skill photo and expects the skill-empty dialog. The other attaches a photo to the skills
 * layout, saves, and checks the result intent. It also checks that the skillUrl the stub stored
 * names an uploaded file.
 */
package com.garvavan.merchant.module.certified;

import android.content.Intent;
import android.view.View;

import com.garvavan.merchant.R;
import com.garvavan.merchant.module.certified.ui.CertifiedCertificationPerActivity;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal qualification: skill photos are required, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class CertifiedCertificationPerActivityTest {
    private CertifiedCertificationPerActivity mActivity;

    @Before
    public void setUp() {
        TestServer.ensureStarted();
        Session.login(TestServer.PERSONAL_INCOMPLETE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertifiedCertificationPerActivity.class).putExtra("extra_enter_channel", 0);
        mActivity = Robolectric.buildActivity(CertifiedCertificationPerActivity.class, intent).setup().get();
        // The form is only checked once the scroll view is visible after the initial load.
        // Clicking save earlier would act on a form that has not loaded yet.
        Wait.until(() -> mActivity.findViewById(R.id.content_scrollview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noSkillPhotoShowsDialog() {
        mActivity.findViewById(R.id.certified_certifications_per_save_txt).performClick();
        Wait.idle();
        assertTrue(CertifiedTestKit.shownDialogText().contains(mActivity.getString(R.string.certified_certifications_skill_empty)));
    }

    @Test
    public void savesUploadedSkillPhoto() throws Exception {
        View layout = mActivity.findViewById(R.id.certified_certifications_per_skills_layout);
        // The slot is looked up inside the skills layout because the image id
        // certified_photo_layout_1_img is shared by the photo layouts, not unique to this one.
        CertifiedTestKit.pickPhoto(mActivity, layout.findViewById(R.id.certified_photo_layout_1_img));
        mActivity.findViewById(R.id.certified_certifications_per_save_txt).performClick();
        Wait.until(mActivity::isFinishing);
        assertEquals(1, shadowOf(mActivity).getResultIntent().getIntExtra("extra_fill_in_status", -1));
        String skill = StubServer.state().merchantByPhone(TestServer.PERSONAL_INCOMPLETE).getAsJsonObject("cert").get("skillUrl").getAsString();
        // The skill URL is passed as the assertion message, so a failure shows which address was
        // missing from the stub's files.
        assertTrue(skill, StubServer.state().files.containsKey(skill));
    }
}
