/*
 * Opens the view-only screen for service 3001 and waits for its title to load. It then checks the
 * shown fields, the picture and weekday counts, and that tapping a picture starts PreviewActivity.
 */
package com.garvavan.merchant.module.service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.base.widget.PreviewActivity;
import com.garvavan.merchant.module.service.ui.ViewServiceActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** View a service with its pictures. */
@RunWith(RobolectricTestRunner.class)
public class ViewServiceTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    @Test
    public void showsServiceWithPicturesAndPreviewsOne() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        // This screen reads the id under "service_id", not the publish form's "extra_service_id".
        Intent intent = new Intent().putExtra("service_id", 3001L);
        ViewServiceActivity a = Robolectric.buildActivity(ViewServiceActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.service_title_txt);
        // The title is the signal that loading has finished; the other fields are read only after
        // it matches.
        Screens.waitFor(() -> "日常保洁 2小时".equals(title.getText().toString()));

        assertEquals("日常清洁", ((TextView) a.findViewById(R.id.publish_third_category_txt)).getText().toString());
        assertEquals("08:00", ((TextView) a.findViewById(R.id.service_hour_start_txt)).getText().toString());
        RecyclerView pictures = a.findViewById(R.id.master_pic_recycler_view);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // The week list shows 7 rows for this service.
        assertEquals(7, ((RecyclerView) a.findViewById(R.id.service_week_recycler_view)).getAdapter().getItemCount());

        // Tapping picture row 1 starts the preview, which is read back as the next started
        // activity.
        Screens.row(pictures, 1).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
    }
}
