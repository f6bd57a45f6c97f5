package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.http.AbstractHttpInterceptor;

import e.y;

public class InterceptOkHttpClient extends OkHttpClientWraper {
    private AbstractHttpInterceptor mInterceptor;

    public InterceptOkHttpClient(OkHttpClientWraper wraper, AbstractHttpInterceptor interceptor) {
        this(wraper.getOkHttpClient(), interceptor);
    }

    /**
     * mInterceptor must be set before wrapClient reads it. The result is stored in the inherited
     * mClient.
     */
    public InterceptOkHttpClient(y okHttpClient, AbstractHttpInterceptor interceptor) {
        mInterceptor = interceptor;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected y wrapClient(y okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        y.a_2 builder = okHttpClient.y();
        // A null interceptor is allowed, and then the client is built with nothing added.
        if (mInterceptor != null) {
            builder.a(mInterceptor);
        }
        return builder.c();
    }
}
