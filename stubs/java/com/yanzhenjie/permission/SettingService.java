// Stands in for AndPermission 2.0.0-rc com.yanzhenjie.permission.SettingService (not served).
package com.yanzhenjie.permission;

/**
 * Opens the app's page in the system settings, where the user can grant permissions.
 */
public interface SettingService {

    /**
     * Opens the settings page; from an Activity, its onActivityResult gets this request code on return.
     */
    void execute(int requestCode);
}
