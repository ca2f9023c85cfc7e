package com.garvavan.merchant.module.certified;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavan.merchant.R;
import com.garvavan.merchant.testutil.Wait;
import com.garvavan.picture.entity.LocalMedia;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the certification screen tests: picking a photo from the gallery and reading
 * the dialogs the screens show.
 */
final class CertifiedTestKit {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static int sCount;

    private CertifiedTestKit() {
    }

    /** Taps a photo slot, chooses the gallery in the dialog and returns one picture to the screen. */
    static void pickPhoto(Activity activity, View slot) throws IOException {
        slot.performClick();
        Wait.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.go_gallery_txt).performClick();
        Wait.idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(activity.getCacheDir(), "pick" + (++sCount) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(file.getPath(), 1));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", media));
        Wait.idle();
    }

    /** All texts of the dialogs now showing, latest last. */
    static String shownDialogText() {
        StringBuilder out = new StringBuilder();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog d : dialogs) {
            if (d.isShowing() && d.getWindow() != null) collect(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The texts of the latest toast's view (the app's toasts carry their own layout). */
    static String latestToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        StringBuilder out = new StringBuilder();
        if (toast != null && toast.getView() != null) collect(toast.getView(), out);
        return out.toString();
    }

    /** Dismisses every dialog now showing. */
    static void dismissDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.dismiss();
        }
        Wait.idle();
    }

    /** Lays the list out and taps the row showing text. */
    static void clickRow(android.support.v7.widget.RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            if (row.toString().contains(text)) {
                list.getChildAt(i).performClick();
                Wait.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
