/*
 * Derives an OkHttpClient from a given client, or from another wrapper's client, with new connect
 * and read timeouts in milliseconds, while the write timeout and other settings carry over. The
 * constructor must store both timeouts before calling wrapClient, which reads them.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class CustomTimeoutOkHttpClient extends OkHttpClientWraper {
    private static final long DEFAULT_CONNECT_TIME_OUT = 8000;
    private static final long DEFAULT_READ_TIME_OUT = 8000;
    /**
     * Hides the inherited mClient, which stays null here, so getOkHttpClient is overridden to
     * return this field instead.
     */
    private OkHttpClient mClient;
    private long mConnectTimeout = DEFAULT_CONNECT_TIME_OUT;
    private long mReadTimeout = DEFAULT_READ_TIME_OUT;


    public CustomTimeoutOkHttpClient(OkHttpClientWraper wraper, long connectTimeout, long readTimeout) {
        this(wraper.getOkHttpClient(), connectTimeout, readTimeout);
    }

    public CustomTimeoutOkHttpClient(OkHttpClient okHttpClient, long connectTimeout, long readTimeout) {
        mConnectTimeout = connectTimeout;
        mReadTimeout = readTimeout;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("OkHttpClient is null");
        }
        return okHttpClient.newBuilder()
                .connectTimeout(mConnectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(mReadTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mClient;
    }
}
