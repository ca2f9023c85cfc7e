package com.garvavan.merchant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final boolean LEAK_DEBUG = false;
  public static final String URL_TYPE = "product";
  public static final String APPLICATION_ID = "com.garvavan.merchant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "WowoMerchantProduct";
  public static final int VERSION_CODE = 115;
  public static final String VERSION_NAME = "1.1.5";
}
