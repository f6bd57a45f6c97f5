package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public class LoggerOkHttpClient extends OkHttpClientWraper {
    private HttpLogInterceptorInterface mLogInterceptor;

    public LoggerOkHttpClient(OkHttpClientWraper wraper, HttpLogInterceptorInterface interceptor) {
        this(wraper.getOkHttpClient(), interceptor);
    }

    public LoggerOkHttpClient(OkHttpClient okHttpClient, HttpLogInterceptorInterface interceptor) {
        mLogInterceptor = interceptor;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected OkHttpClient wrapClient(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // getHttpLoggingInterceptor is called twice, so the checked instance and the added one
        // come from separate calls. Without mLogInterceptor, each call builds a new HttpLoggingInterceptor.
        if (getHttpLoggingInterceptor() != null) {
            builder.interceptors().add(getHttpLoggingInterceptor());
        }
        return builder.build();
    }

    /**
     * Falls back to a new HttpLoggingInterceptor at level BODY. Returns null only if getHttpLogInterceptor
     * does, and then nothing is added.
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor;
        if (mLogInterceptor != null) {
            interceptor = mLogInterceptor.getHttpLogInterceptor();
        } else {
            interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return interceptor;
    }
}
