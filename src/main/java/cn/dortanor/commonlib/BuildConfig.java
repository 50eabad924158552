package cn.dortanor.commonlib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://base.school-app.example";
  public static final String LIBRARY_PACKAGE_NAME = "cn.dortanor.commonlib";
  public static final boolean IS_DEBUG = false;
  public static final String DYFM_URL = "https://fm.school-app.example";
  public static final String WEKE_URL = "https://course.school-app.example";
  public static final String QINZI_URL = "https://family.school-app.example";
}
