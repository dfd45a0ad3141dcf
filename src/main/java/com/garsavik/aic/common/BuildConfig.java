package com.garsavik.aic.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.garsavik.aic.common";
  public static final String FLAVOR = "ucNormal";
  public static final int VERSION_CODE = 113;
  public static final String VERSION_NAME = "1.1.3";
}
