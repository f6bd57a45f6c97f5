package com.velravik.sdk.http.retrofit;

import g.q;

public interface CustomRetrofitInterface {

    /**
     * Implementations expose two separately configured q instances, one per getter.
     */
    q getRxRetrofit();

    q getJsonRetrofit();
}
