package com.velravik.sdk.http.okhttp.intercept.log;

import e.b.HttpLoggingInterceptor;

public interface HttpLogInterceptorInterface {

    HttpLoggingInterceptor getHttpLogInterceptor();
}
