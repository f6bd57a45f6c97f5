/*
 * Derives an OkHttpClient that adds one application interceptor to a given client, or to another
 * wrapper's client, by way of newBuilder, so the source client is left as it was. The interceptor
 * is stored before wrapClient runs because wrapClient reads it.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.http.AbstractHttpInterceptor;

import okhttp3.OkHttpClient;

public class InterceptOkHttpClient extends OkHttpClientWraper {
    private AbstractHttpInterceptor mInterceptor;

    public InterceptOkHttpClient(OkHttpClientWraper wraper, AbstractHttpInterceptor interceptor) {
        this(wraper.getOkHttpClient(), interceptor);
    }

    public InterceptOkHttpClient(OkHttpClient okHttpClient, AbstractHttpInterceptor interceptor) {
        mInterceptor = interceptor;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // A null interceptor yields a plain copy of the source client.
        if (mInterceptor != null) {
            builder.addInterceptor(mInterceptor);
        }
        return builder.build();
    }
}
