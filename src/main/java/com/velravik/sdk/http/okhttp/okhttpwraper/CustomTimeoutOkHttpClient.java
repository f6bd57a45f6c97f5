package com.velravik.sdk.http.okhttp.okhttpwraper;

import e.y;

import java.util.concurrent.TimeUnit;

/**
 * Derives a client whose connect and read timeouts come from the constructor, both in
 * milliseconds.
 */
public class CustomTimeoutOkHttpClient extends OkHttpClientWraper {
    private static final long DEFAULT_CONNECT_TIME_OUT = 8000;
    private static final long DEFAULT_READ_TIME_OUT = 8000;
    private y mClient;
    private long mConnectTimeout = DEFAULT_CONNECT_TIME_OUT;
    private long mReadTimeout = DEFAULT_READ_TIME_OUT;


    public CustomTimeoutOkHttpClient(OkHttpClientWraper wraper, long connectTimeout, long readTimeout) {
        this(wraper.getOkHttpClient(), connectTimeout, readTimeout);
    }

    /**
     * The timeouts must be assigned before wrapClient runs, because wrapClient reads them.
     */
    public CustomTimeoutOkHttpClient(y okHttpClient, long connectTimeout, long readTimeout) {
        mConnectTimeout = connectTimeout;
        mReadTimeout = readTimeout;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected y wrapClient(y okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("OkHttpClient is null");
        }
        return okHttpClient.y()
                .a(mConnectTimeout, TimeUnit.MILLISECONDS)
                .b(mReadTimeout, TimeUnit.MILLISECONDS)
                .c();
    }

    /**
     * This class keeps its result in its own mClient, so without this override the inherited
     * getter would see null and throw.
     */
    @Override
    public y getOkHttpClient() {
        return mClient;
    }
}
