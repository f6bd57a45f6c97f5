package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import e.b.a_2;
import e.y;

public class LoggerOkHttpClient extends OkHttpClientWraper {
    private HttpLogInterceptorInterface mLogInterceptor;

    public LoggerOkHttpClient(OkHttpClientWraper wraper, HttpLogInterceptorInterface interceptor) {
        this(wraper.getOkHttpClient(), interceptor);
    }

    public LoggerOkHttpClient(y okHttpClient, HttpLogInterceptorInterface interceptor) {
        mLogInterceptor = interceptor;
        mClient = wrapClient(okHttpClient);
    }

    @Override
    protected y wrapClient(y okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("okHttpClient is null");
        }
        y.a_2 builder = okHttpClient.y();
        // getHttpLoggingInterceptor is called twice, so the checked instance and the added one
        // come from separate calls. Without mLogInterceptor, each call builds a new a_2.
        if (getHttpLoggingInterceptor() != null) {
            builder.a().add(getHttpLoggingInterceptor());
        }
        return builder.c();
    }

    /**
     * Falls back to a new a_2 at level a_2.a_3.BODY. Returns null only if getHttpLogInterceptor
     * does, and then nothing is added.
     */
    private a_2 getHttpLoggingInterceptor() {
        a_2 interceptor;
        if (mLogInterceptor != null) {
            interceptor = mLogInterceptor.getHttpLogInterceptor();
        } else {
            interceptor = new a_2();
            interceptor.a(a_2.a_3.BODY);
        }
        return interceptor;
    }
}
