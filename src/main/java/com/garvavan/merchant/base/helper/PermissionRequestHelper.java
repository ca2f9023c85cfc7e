package com.garvavan.merchant.base.helper;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

/**
 * Description: Android权限请求帮助方法
 */

public class PermissionRequestHelper {

    /**
     * Each string is one permission, and all of them are requested together in one batch. This
     * overload attaches no rationale.
     */
    public static void requestMultiPermission(Context context, Action granted,
                                              Action denied, String... permission) {
        // Passing null here means no custom Rationale is attached to the request.
        requestMultiPermission(context, granted, denied, null, permission);
    }

    /**
     * Rationale may be null. The granted and denied callbacks are handed to the library, which
     * invokes them.
     */
    public static void requestMultiPermission(Context context, Action granted,
                                              Action denied, Rationale rationale, String... permission) {
        AndPermission.with(context)
                .permission(permission)
                .onGranted(granted)
                .onDenied(denied)
                .rationale(rationale)
                .start();
    }

    public static void requestSinglePermission(Context context, Action granted,
                                               Action denied, String permission) {
        requestSinglePermission(context, granted, denied, null, permission);
    }

    /**
     * This is the same chain as the multi form, but for exactly one permission string.
     */
    public static void requestSinglePermission(Context context, Action granted,
                                               Action denied, Rationale rationale, String permission) {
        AndPermission.with(context)
                .permission(permission)
                .onGranted(granted)
                .onDenied(denied)
                .rationale(rationale)
                .start();
    }
}
