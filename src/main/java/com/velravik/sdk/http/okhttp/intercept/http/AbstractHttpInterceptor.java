/*
 * Marker base type for the SDK's OkHttp interceptors; it adds nothing to Interceptor.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import okhttp3.Interceptor;

public abstract class AbstractHttpInterceptor implements Interceptor {
}
