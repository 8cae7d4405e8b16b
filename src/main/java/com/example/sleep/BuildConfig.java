package com.example.sleep;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zentaro.sleep";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2149;
  public static final String VERSION_NAME = "1.4.3";
}
