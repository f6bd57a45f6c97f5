/*
 * Build-time constants for a release build of the beam flavor: package name, build type, version
 * code and name, and the app server base, backup URL and hosts used for API and socket
 * connections.
 */
package com.melteren.watermeter;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.meeerun.beam";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "beam";
    public static final int VERSION_CODE = 50159;
    public static final String VERSION_NAME = "1.0.4";

    /* app服务器地址 */
    public static final String BASE_URL = "http://server.example:8282";
    public static final String BACKUP_URL = "http://server.example:8282";

    public static final String API_HOST = "server.example";
    public static final String SOCKET_HOST = "server.example";
}
