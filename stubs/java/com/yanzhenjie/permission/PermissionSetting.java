// Part of the AndPermission 2.0.0-rc stand-in (not served): the SettingService AndPermission hands out.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Starts Settings.ACTION_APPLICATION_DETAILS_SETTINGS for this app.
 */
class PermissionSetting implements SettingService {
    private final Context mContext;

    PermissionSetting(Context context) {
        mContext = context;
    }

    @Override
    public void execute(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", mContext.getPackageName(), null));
        Activity activity = AndPermission.findActivity(mContext);
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
