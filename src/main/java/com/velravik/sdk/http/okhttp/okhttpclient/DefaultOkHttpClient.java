/*
 * Returns an OkHttpClient with library defaults and no extra verifier, pool or interceptors.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public class DefaultOkHttpClient implements CustomOkHttpClientInterface {

    @Override
    public OkHttpClient newOkHttpClient() {
        return new OkHttpClient();
    }

}
