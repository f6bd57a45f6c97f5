package com.velravik.sdk.http.okhttp.okhttpclient;

import e.OkHttpClient;

public interface CustomOkHttpClientInterface {

    OkHttpClient newOkHttpClient();
}
