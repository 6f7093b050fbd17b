package com.calronix.fanyong;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.calronix.fanyong";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 11;
    public static final String VERSION_NAME = "2.1.1";
    public static final boolean LOG_ENABLED = true;
    public static final String ENCODING = "utf-8";
    public static final String ENCODED_STRING = "moc.gnaiewnauziy";
    public static final String DOMAIN = "app-server.example";
}
