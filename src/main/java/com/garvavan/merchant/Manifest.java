/*
 * Holds the app's custom push message permission name.
 */
package com.garvavan.merchant;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.garvavan.merchant.permission.JPUSH_MESSAGE";
  }
}
