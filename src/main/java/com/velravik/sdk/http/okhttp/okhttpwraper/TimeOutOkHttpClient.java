package com.velravik.sdk.http.okhttp.okhttpwraper;

import e.y;

import java.util.concurrent.TimeUnit;

public class TimeOutOkHttpClient extends OkHttpClientWraper {

    /**
     * The one value, in milliseconds, goes to a, b and c alike.
     */
    private final long mTimeOut;
    private y mClient;

    public TimeOutOkHttpClient(OkHttpClientWraper wraper, long timeOut) {
        this(wraper.getOkHttpClient(), timeOut);
    }

    public TimeOutOkHttpClient(y okHttpClient, long timeOut) {
        mTimeOut = timeOut;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected y wrapClient(y okHttpClient) {
        // Unlike the other wrappers, a null client yields null here, and the overridden getter
        // returns it without throwing.
        if(okHttpClient == null){
            return null;
        }
       y.a_2 builder =  okHttpClient.y();
        builder.a(mTimeOut, TimeUnit.MILLISECONDS);
        builder.b(mTimeOut, TimeUnit.MILLISECONDS);
        builder.c(mTimeOut, TimeUnit.MILLISECONDS);
        return builder.c();
    }

    @Override
    public y getOkHttpClient() {
        return mClient;
    }
}
