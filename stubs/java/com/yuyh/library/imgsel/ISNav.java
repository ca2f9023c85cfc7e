// Stands in for ImageSelector com.yuyh.library.imgsel.ISNav (not served): starts the gallery pick or the
// camera through Android's own intents, via the small activities in ui/.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISCameraActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

/**
 * Opens the pickers. The caller's onActivityResult gets RESULT_OK with the extra "result": a String
 * path from the camera, an ArrayList&lt;String&gt; of paths from the gallery.
 */
public class ISNav {
    private static final ISNav INSTANCE = new ISNav();

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * @param source an Activity or a support Fragment; it gets the result
     */
    public void toCameraActivity(Object source, ISCameraConfig config, int reqCode) {
        start(source, ISCameraActivity.class, ISCameraActivity.EXTRA_CONFIG, config, reqCode);
    }

    /**
     * @param source an Activity or a support Fragment; it gets the result
     */
    public void toListActivity(Object source, ISListConfig config, int reqCode) {
        start(source, ISListActivity.class, ISListActivity.EXTRA_CONFIG, config, reqCode);
    }

    private void start(Object source, Class<?> target, String key, java.io.Serializable config, int reqCode) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(new Intent(activity, target).putExtra(key, config), reqCode);
        } else if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            Context context = fragment.getContext();
            if (context != null) {
                fragment.startActivityForResult(new Intent(context, target).putExtra(key, config), reqCode);
            }
        } else if (source instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) source;
            fragment.startActivityForResult(new Intent(fragment.getActivity(), target).putExtra(key, config), reqCode);
        }
    }
}
