package com.renvavan.patient;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.renvavan.patient";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "channel_64";

  public static final int VERSION_CODE = 20508;

  public static final String VERSION_NAME = "2.5.8";

  public static final int DOMIN_NO = 4;

  public static final boolean OPEN_LOG_OUT = false;

  public static final boolean OPEN_CRASH = false;

  public static final boolean OPEN_RN_DEBUG = false;

  public static final String POINT_DOMIN = "https://stat.app.example/nut/stat";

  public static final String APK_TYPE = "apk64";
}
