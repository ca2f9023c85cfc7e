/*
 * Runs the version update flow end to end. The stub server publishes version 116, and
 * VersionUpdateService checks for it while MainActivity is open. UpdateDialog must then show the
 * new version name, and tapping update must download the APK and start an install Intent. The
 * assertions compare the file on disk with what the server announced: its size, its package name
 * and the progress bar's final maximum and position. The shown helper filters dialogs by their
 * owning activity, because older activities in the process react to the same events.
 */
package com.garvavan.merchant.module.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvavan.commonlib.utils.StorageUtils;
import com.garvavan.merchant.R;
import com.garvavan.merchant.WoMerchantBaseInfo;
import com.garvavan.merchant.module.main.component.service.VersionUpdateService;
import com.garvavan.merchant.module.main.component.widget.UpdateDialog;
import com.garvavan.merchant.module.main.component.widget.VersionDownloadDialog;
import com.garvavan.merchant.module.main.ui.MainActivity;
import com.garvavan.merchant.testutil.Screens;
import com.garvavan.merchant.testutil.Session;
import com.garvavan.merchant.testutil.TestServer;

import com.garvavan.stubserver.StubServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version update: app/getAppVersion, the update dialog, the APK download with progress, its size and package check. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() {
        TestServer.ensureStarted();
    }

    /** The dialog of this type that the activity shows (activities of earlier tests still hear RxBus). */
    private static <T extends Dialog> T shown(Class<T> type, Activity owner) {
        // Unwraps each dialog's context through ContextWrapper layers until it reaches the owner
        // or a plain context. A dialog counts only when that chain leads to this activity; if no
        // dialog matches, the helper returns null.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != owner) c = ((ContextWrapper) c).getBaseContext();
            if (type.isInstance(d) && c == owner) return type.cast(d);
        }
        return null;
    }

    @Test
    public void newerVersionShowsDialogAndDownloadsApk() {
        Session.login(TestServer.COMPANY_CERTIFIED);
        // Publishes version 116, which the dialog should show as V1.1.6 and the download should
        // save as 1.1.6.apk.
        StubServer.publishVersion(116, false);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent check = new Intent(a, VersionUpdateService.class);
        // The service runs on the test thread, but the dialog it leads to on the activity is
        // polled for on the next line.
        Robolectric.buildIntentService(VersionUpdateService.class, check).create().handleIntent();
        Screens.waitFor(() -> shown(UpdateDialog.class, a) != null);

        assertEquals("V1.1.6", ((TextView) shown(UpdateDialog.class, a).findViewById(R.id.update_version_name_txt)).getText().toString());

        // The file where the download is expected to land, in the app's external directory.
        File apk = new File(StorageUtils.getExternalDirectory(a), "1.1.6.apk");
        shown(UpdateDialog.class, a).findViewById(R.id.now_update_txt).performClick();
        // The confirmation dialog may or may not appear, so it is handled only when present;
        // either way the download proceeds to the install step.
        if (Screens.dialog() != null) {
            Screens.confirmDialog(); // not on wifi: "continue" with mobile data
        }
        // Polls with peek so the install Intent stays queued for the get that follows.
        Screens.waitFor(() -> Intent.ACTION_VIEW.equals(lastAction()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Intent's data URI uses the app's file provider authority, not a plain file
        // path.
        assertEquals("com.garvavan.merchant.provider", install.getData().getAuthority());
        // Parses the downloaded archive to show it is an APK of this app, then matches its byte
        // length to the renew size in the version info.
        assertEquals(a.getPackageName(), a.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0).packageName);
        assertEquals(Long.parseLong(WoMerchantBaseInfo.getInstance().getVersionInfoBean().getRenewSize()), apk.length());
        ProgressBar progress = shown(VersionDownloadDialog.class, a).findViewById(R.id.download_progress);
        // At the end, the progress bar's max and progress both equal the file length, so progress
        // is counted in bytes; the download dialog must also be closed.
        assertEquals(apk.length(), progress.getMax());
        assertEquals(apk.length(), progress.getProgress());
        assertTrue(!shown(VersionDownloadDialog.class, a).isShowing());
    }

    /**
     * Returns the action of the next started Intent without removing it, or null when none is
     * queued.
     */
    private static String lastAction() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getAction();
    }
}
