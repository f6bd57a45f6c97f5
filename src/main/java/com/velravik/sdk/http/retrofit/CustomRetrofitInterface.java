package com.velravik.sdk.http.retrofit;

import retrofit2.Retrofit;

public interface CustomRetrofitInterface {

    /**
     * Implementations expose two separately configured Retrofit instances, one per getter.
     */
    Retrofit getRxRetrofit();

    Retrofit getJsonRetrofit();
}
