package tv.sybedor.sevenskytv_stb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tv.sybedor.sevenskytv_stb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armv7";
  public static final int VERSION_CODE = 1684935065;
  public static final String VERSION_NAME = "2.3.1";
}
