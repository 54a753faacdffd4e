package com.calnerix.studyhousekeeper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calnerix.studyhousekeeper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 109;
  public static final String VERSION_NAME = "1.7";
  public static final boolean LOG_DEBUG = false;
}
