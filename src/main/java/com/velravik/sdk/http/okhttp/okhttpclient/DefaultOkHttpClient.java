package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public class DefaultOkHttpClient implements CustomOkHttpClientInterface {

    @Override
    public OkHttpClient newOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

}
