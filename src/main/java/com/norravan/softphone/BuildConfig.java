package com.norravan.softphone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norravan.softphone.beta";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mcnBetaRustore";
  public static final int VERSION_CODE = 311;
  public static final String VERSION_NAME = "24.11.6 (rustore) latest";
  public static final String BASE_URL = "https://base.telecom.example";
  public static final String MY_TRACKER_SDK_KEY = "YOUR_MY_TRACKER_SDK_KEY";
  public static final String PAYMENT_URL = "https://acquiring.telecom.example";
  public static final String SERVICES_URL = "https://services.telecom.example";
  public static final String SHOP_URL = "https://shop.telecom.example";
  public static final String SMS_URL = "https://a2p-sms-api.telecom.example";
  public static final String VPBX_URL = "https://vpbx.telecom.example";
}
