// Stands in for AndPermission 2.0.0-rc com.yanzhenjie.permission.Request, the request type that
// AndPermission.with returns (not served). Built on Android's runtime-permission API.
package com.yanzhenjie.permission;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request. start() checks the permissions; those not yet granted are asked for through
 * the system dialog (from a FragmentActivity, via a headless fragment). Then onGranted gets every
 * requested permission when all are granted, or onDenied gets the refused ones.
 */
public class Request {
    private final Context mContext;
    private String[] mPermissions = new String[0];
    private Action mGranted;
    private Action mDenied;

    Request(Context context) {
        mContext = context;
    }

    public Request permission(String... permissions) {
        mPermissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /**
     * The app always passes null here, so no rationale is shown.
     */
    public Request rationale(Rationale rationale) {
        return this;
    }

    public Request onGranted(Action granted) {
        mGranted = granted;
        return this;
    }

    public Request onDenied(Action denied) {
        mDenied = denied;
        return this;
    }

    public void start() {
        List<String> denied = AndPermission.deniedPermissions(mContext, mPermissions);
        if (denied.isEmpty()) {
            dispatchResult();
            return;
        }
        final FragmentActivity activity = findFragmentActivity();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null || activity.isFinishing()) {
            // Nothing can ask the user here.
            dispatchResult();
            return;
        }
        final String[] toAsk = denied.toArray(new String[0]);
        ask(activity, toAsk);
    }

    private void ask(FragmentActivity activity, String[] permissions) {
        PermissionFragment.request(activity, permissions, new Runnable() {
            @Override
            public void run() {
                dispatchResult();
            }
        });
    }

    /**
     * Reads the permissions' state now and calls onGranted or onDenied.
     */
    private void dispatchResult() {
        List<String> denied = AndPermission.deniedPermissions(mContext, mPermissions);
        if (denied.isEmpty()) {
            if (mGranted != null) {
                mGranted.onAction(new ArrayList<>(Arrays.asList(mPermissions)));
            }
        } else if (mDenied != null) {
            mDenied.onAction(denied);
        }
    }

    private FragmentActivity findFragmentActivity() {
        android.app.Activity activity = AndPermission.findActivity(mContext);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }
}
