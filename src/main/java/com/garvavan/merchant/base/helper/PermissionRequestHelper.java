/*
 * Wraps AndPermission's builder so callers can request one or more Android runtime permissions in
 * a single call, with one callback for granted and one for denied. Overloads without a rationale
 * forward to the full version with a null rationale. The overload that takes the helper's own
 * abstract callbacks first wraps them in Action objects. Every path ends in one builder chain that
 * calls start(), so results arrive only through the supplied callbacks.
 */
package com.garvavan.merchant.base.helper;

import android.content.Context;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import java.util.List;

/**
 * Description: Android权限请求帮助方法
 */

public class PermissionRequestHelper {

    public static void requestMultiPermission(Context context, Action granted,
                                              Action denied, String... permission) {
        // Forwards with a null rationale, so only the granted and denied callbacks are set here.
        requestMultiPermission(context, granted, denied, null, permission);
    }

    public static void requestMultiPermission(Context context, Action granted,
                                              Action denied, Rationale rationale, String... permission) {
        AndPermission.with(context)
                .permission(permission)
                .onGranted(granted)
                .onDenied(denied)
                .rationale(rationale)
                .start();
    }

    /**
     * Same batch request with the helper's own callbacks. They are abstract classes, not
     * interfaces, so lambdas passed to the Action overloads stay unambiguous.
     */
    public static void requestMultiPermission(Context context, final PermissionSuccessRequest success,
                                              final PermissionFailRequest fail, String... permission) {
        // Each Action passes the permission list it receives straight to the matching helper
        // callback.
        requestMultiPermission(context, new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // A null success callback is allowed; the granted result is then dropped instead
                // of throwing.
                if (null != success) {
                    success.successRequest(permissions);
                }
            }
        }, new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // Same null guard for the failure side.
                if (null != fail) {
                    fail.failRequest(permissions);
                }
            }
        }, null, permission);
    }

    public static void requestSinglePermission(Context context, Action granted,
                                               Action denied, String permission) {
        // Forwards with a null rationale, like the batch variant.
        requestSinglePermission(context, granted, denied, null, permission);
    }

    public static void requestSinglePermission(Context context, Action granted,
                                               Action denied, Rationale rationale, String permission) {
        // Same chain as the batch version, but for one permission name.
        AndPermission.with(context)
                .permission(permission)
                .onGranted(granted)
                .onDenied(denied)
                .rationale(rationale)
                .start();
    }

    /**
     * 权限请求成功回调
     */
    public abstract static class PermissionSuccessRequest {
        public abstract void successRequest(List<String> permissions);
    }

    /**
     * 权限请求失败回调
     */
    public abstract static class PermissionFailRequest {
        public abstract void failRequest(List<String> permissions);
    }
}
