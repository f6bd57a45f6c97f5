/*
 * Chooses the base URLs for the backend API and the frontend API from static settings shared by
 * the whole process. A custom base URL, when non-empty, replaces the default host. Test mode
 * switches to a test host; for the frontend it also ignores the custom URL.
 */
package com.briririo.cameramodule.manager;

import android.text.TextUtils;

public class ServerUrlConfig {
    /**
     * Callers pass this as the argument to getFrontendBaseUrl; the method reads only its
     * parameter.
     */
    public static boolean debugEnabled = false;
    private static String customBaseUrl;
    private static boolean testMode = false;

    /**
     * The custom URL wins in both modes; test mode only changes the fallback.
     */
    public static String getApiBaseUrl() {
        if (testMode) {
            return !TextUtils.isEmpty(customBaseUrl) ? customBaseUrl : "https://203.0.113.10/smart-router";
        }

        return !TextUtils.isEmpty(customBaseUrl) ? customBaseUrl : "https://www.vendor.example/smart-router";
    }

    public static void setCustomBaseUrl(String customBaseUrl) {
        ServerUrlConfig.customBaseUrl = customBaseUrl;
    }

    public static void setTestMode(boolean testMode) {
        ServerUrlConfig.testMode = testMode;
    }

    public static String getFrontendBaseUrl(boolean debugEnabled) {

        // Returned before the custom URL is consulted, so setCustomBaseUrl has no effect on the
        // frontend in test mode.
        if (testMode) {
            return "https://203.0.113.10/smart-frontend";
        }

        // Debug picks a different default host; the custom URL still overrides it.
        if (debugEnabled) {
            return !TextUtils.isEmpty(customBaseUrl) ? customBaseUrl : "https://smarthome.vendor-living.example/smart-frontend";
        }
        return !TextUtils.isEmpty(customBaseUrl) ? customBaseUrl : "https://www.vendor.example/smart-frontend";
    }
}
