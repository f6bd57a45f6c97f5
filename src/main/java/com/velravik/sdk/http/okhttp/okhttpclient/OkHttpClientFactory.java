/*
 * Maps a client type to its builder and returns a fresh client on each call.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {

    public static OkHttpClient createClient(final OkHttpClientType type) {
        CustomOkHttpClientInterface customOkhttpClient;
        // Only DEFAULT and UNSAFE_HTTPS are mapped; any other value, SAFE_HTTPS included, throws
        // IllegalArgumentException, and a null type fails on the switch.
        switch (type) {
            case DEFAULT:
                customOkhttpClient = new DefaultOkHttpClient();
                break;
            case UNSAFE_HTTPS:
                customOkhttpClient = new UnSafeOkHttpsClient();
                break;
            default:
                throw new IllegalArgumentException("OkHttpClientFactory : Illegal type value");

        }
        return customOkhttpClient.newOkHttpClient();
    }

}
