package in.renroto.eventapps.acb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "in.renroto.eventapps.acb";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4053600;
  public static final String VERSION_NAME = "4.0.536";
}
