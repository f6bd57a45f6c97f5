/*
 * Derives an OkHttpClient from a given client, or from another wrapper's client, through
 * newBuilder, overriding its timeouts and keeping its other settings. The result lives in this
 * class's own mClient, which hides the inherited one, so getOkHttpClient is overridden to return
 * it.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class TimeOutOkHttpClient extends OkHttpClientWraper {

    /**
     * The one value, in milliseconds, goes to the connect, read and write timeouts alike.
     */
    private final long mTimeOut;
    private OkHttpClient mClient;

    public TimeOutOkHttpClient(OkHttpClientWraper wraper, long timeOut) {
        this(wraper.getOkHttpClient(), timeOut);
    }

    public TimeOutOkHttpClient(OkHttpClient okHttpClient, long timeOut) {
        mTimeOut = timeOut;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        // A null source gives a null mClient, and the overridden getOkHttpClient then returns null
        // instead of throwing.
        if(okHttpClient == null){
            return null;
        }
       OkHttpClient.Builder builder =  okHttpClient.newBuilder();
        builder.connectTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        builder.readTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        builder.writeTimeout(mTimeOut, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
