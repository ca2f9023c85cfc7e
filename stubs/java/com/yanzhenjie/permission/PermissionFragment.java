// Part of the AndPermission 2.0.0-rc stand-in (not served): the invisible fragment that asks the system
// for permissions and hears the answer.
package com.yanzhenjie.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Headless fragment: asks for its permissions when created and removes itself after the answer. The
 * host activity hands the answer on through FragmentActivity.onRequestPermissionsResult.
 */
public class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 0x2a1;

    private String[] mPermissions;
    private Runnable mOnResult;

    static void request(FragmentActivity activity, String[] permissions, Runnable onResult) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mOnResult = onResult;
        FragmentManager manager = activity.getSupportFragmentManager();
        try {
            manager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // The manager is running transactions now: add it on its next pass.
            manager.beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Recreated by the system without its request: nothing to do.
            removeSelf();
            return;
        }
        requestPermissions(mPermissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Runnable onResult = mOnResult;
        mOnResult = null;
        removeSelf();
        if (onResult != null) {
            onResult.run();
        }
    }

    private void removeSelf() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
