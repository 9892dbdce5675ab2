package com.taltalia.eye;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final long BUILD_TIMESTAMP = 1707304381475L;
  public static final String APPLICATION_ID = "com.vguardian.eyepro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.8.1.29.5";
  public static final int AUTH_CODE = 2;
  public static final boolean LOG_DEBUG = false;
}
