/*
 * Creates a new OkHttpClient; OkHttpClientFactory picks the implementation by type.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

public interface CustomOkHttpClientInterface {

    OkHttpClient newOkHttpClient();
}
