/*
 * Process-wide holder for the application Context, assigned during app initialisation.
 */
package com.garvavan.merchant;

import android.content.Context;

public class ContextInfo {
    public static Context applicationContext;
}
