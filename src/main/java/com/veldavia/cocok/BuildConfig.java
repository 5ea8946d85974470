package com.veldavia.cocok;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.veldavia.cocok";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cocok";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "2.2";
  public static final boolean LOGGING_ENABLED = false;
  public static final String REGION = "indonesia";
  public static final String CLIENT_KEY = "YOUR_CLIENT_KEY";
  public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
  public static final String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
  public static final String SLOGAN = "COCOK!";
  public static final String SHARED_PREF_PREFIX = "cocok_";
}
