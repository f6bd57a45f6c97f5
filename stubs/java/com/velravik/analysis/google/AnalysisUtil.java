// Stands in for the analytics SDK's failed request report: failures are only logged.
package com.velravik.analysis.google;

import com.velravik.sdk.utils.LogUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Analytics stand-in: failed requests are only logged.
 */
public class AnalysisUtil {

    public static void reportExceptionResult(Request request, Response response) {
        LogUtil.d("analysis", "request failed: " + (request == null ? null : request.url())
                + (response == null ? "" : " code=" + response.code()));
    }
}
