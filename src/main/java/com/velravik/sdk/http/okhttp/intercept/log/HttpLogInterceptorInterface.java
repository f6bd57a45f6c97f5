/*
 * Supplies the logging interceptor that a client wrapper installs; DefaultHttpLogInterceptor
 * implements it.
 */
package com.velravik.sdk.http.okhttp.intercept.log;

import okhttp3.logging.HttpLoggingInterceptor;

public interface HttpLogInterceptorInterface {

    HttpLoggingInterceptor getHttpLogInterceptor();
}
