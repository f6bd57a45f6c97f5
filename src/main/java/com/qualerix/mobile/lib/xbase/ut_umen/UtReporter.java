package com.qualerix.mobile.lib.xbase.ut_umen;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * Reports of slow or failed HTTP exchanges; logged (no analytics SDK in this app).
 */
public final class UtReporter {

    private UtReporter() {
    }

    public static void reportSlowRequest(String request, String requestBody) {
        Logger.w("UT slow request: ", request, " ", requestBody);
    }

    public static void reportFailedRequest(String request, String requestBody, String response,
                                           String responseHeader, String responseBody) {
        Logger.w("UT failed request: ", request, " ", requestBody, " ", response, " ", responseHeader, " ", responseBody);
    }
}
