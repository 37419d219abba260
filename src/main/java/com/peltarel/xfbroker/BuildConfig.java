package com.peltarel.xfbroker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.meltenex.xfbroker";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MelteNex";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "V1.1.2";
  // Fields from product flavor
  public static final String COMPANY_CODE = "1372";
  public static final String TYPE = "3";
  public static final String COMPANY_NAME = "示例公司";
  public static final String SYSTEM_TITLE = "一手经纪人";
  public static final String QQAPP_ID = "YOUR_QQ_APP_ID";
  public static final String WXAPP_ID = "YOUR_WX_APP_ID";
  public static final String KEYSTORE = "sy_jgfx.jks";
  public static final boolean UPDATE_ICON = false;
  public static final boolean ISPUBLIC = false;
}
