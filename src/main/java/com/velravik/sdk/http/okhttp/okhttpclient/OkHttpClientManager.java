/*
 * Holds one lazily built OkHttpClient per API family behind a singleton. Each platform client
 * stacks layers on a fresh UNSAFE_HTTPS base: the version interceptor, then logging, then a
 * timeout of DEFAULT_TIME; the default client has logging only. Synchronized getters build each
 * client once and then reuse it, so its interceptor instance, and its DNS flag, serve every later
 * call.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.okhttp.intercept.http.V3ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V4ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.http.V5ApiHttpInterceptor;
import com.velravik.sdk.http.okhttp.intercept.log.DefaultHttpLogInterceptor;
import com.velravik.sdk.http.okhttp.okhttpwraper.InterceptOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.LoggerOkHttpClient;
import com.velravik.sdk.http.okhttp.okhttpwraper.TimeOutOkHttpClient;

import okhttp3.OkHttpClient;

public class OkHttpClientManager {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile OkHttpClientManager mInstance;

    /**
     * Passed to TimeOutOkHttpClient for every platform client.
     */
    public static final long DEFAULT_TIME = 7000;

    private OkHttpClient mDefaultClient;
    private OkHttpClient mPlatformV3Client;
    private OkHttpClient mPlatformV4Client;
    private OkHttpClient mPlatformV5Client;

    private OkHttpClientManager() {

    }

    public static OkHttpClientManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Built on first use with no platform interceptor or timeout layer; also the fallback for
     * versions not listed below.
     */
    public synchronized OkHttpClient getDefaultClient() {
        if (mDefaultClient == null) {
            mDefaultClient = new LoggerOkHttpClient(OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS), new DefaultHttpLogInterceptor()).getOkHttpClient();
        }
        return mDefaultClient;
    }

    public synchronized OkHttpClient getPlatformApiClient(ApiVersion.Version version) {
        OkHttpClient currentClient;
        switch (version) {

            // DEFAULT, CMS_V2 and CMS_V3 share one client, so their requests share a V3
            // interceptor and its DNS state.
            case DEFAULT:
            case CMS_V2:
            case CMS_V3:
                if (mPlatformV3Client == null) {
                    InterceptOkHttpClient interceptOkHttpClient = new InterceptOkHttpClient(OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS), new V3ApiHttpInterceptor());
                    mPlatformV3Client = new TimeOutOkHttpClient(new LoggerOkHttpClient(interceptOkHttpClient, new DefaultHttpLogInterceptor()), DEFAULT_TIME).getOkHttpClient();
                }
                currentClient = mPlatformV3Client;
                break;
            case CMS_V5:
                if (mPlatformV5Client == null) {
                    InterceptOkHttpClient interceptOkHttpClient = new InterceptOkHttpClient(OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS), new V5ApiHttpInterceptor());
                    mPlatformV5Client = new TimeOutOkHttpClient(new LoggerOkHttpClient(interceptOkHttpClient, new DefaultHttpLogInterceptor()), DEFAULT_TIME).getOkHttpClient();
                }
                currentClient = mPlatformV5Client;
                break;

            case CMS_V4:
                if (mPlatformV4Client == null) {
                    InterceptOkHttpClient interceptOkHttpClient = new InterceptOkHttpClient(OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS), new V4ApiHttpInterceptor());
                    mPlatformV4Client = new TimeOutOkHttpClient(new LoggerOkHttpClient(interceptOkHttpClient, new DefaultHttpLogInterceptor()).getOkHttpClient(), DEFAULT_TIME).getOkHttpClient();
                }
                currentClient = mPlatformV4Client;
                break;

            // Any other version gets the default client and therefore none of the platform steps.
            default:
                currentClient = getDefaultClient();
                break;
        }
        return currentClient;
    }
}
