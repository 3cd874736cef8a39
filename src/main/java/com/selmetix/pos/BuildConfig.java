package com.selmetix.pos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selmetix.pos";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "irks";
  public static final int VERSION_CODE = 71;
  public static final String VERSION_NAME = "2.41.00";
}
