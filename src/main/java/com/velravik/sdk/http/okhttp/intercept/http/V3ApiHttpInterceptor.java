/*
 * Uses the base platform steps unchanged; returning null from getHeaders makes addHeader leave the
 * request untouched.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import okhttp3.RequestBody;

import java.util.Map;

public class V3ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    @Override
    public Map<String, String> getHeaders(RequestBody body) {
        // V3不需要添加额外的头部
        return null;
    }
}
