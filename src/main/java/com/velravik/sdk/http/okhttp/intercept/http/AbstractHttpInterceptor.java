package com.velravik.sdk.http.okhttp.intercept.http;

import e.Interceptor;

public abstract class AbstractHttpInterceptor implements Interceptor {
}
