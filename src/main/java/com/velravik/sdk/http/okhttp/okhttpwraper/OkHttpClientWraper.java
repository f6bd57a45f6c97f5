/*
 * Base for wrappers that each derive a new OkHttpClient in wrapClient and store it in mClient;
 * getOkHttpClient throws while it is unset.
 */
package com.velravik.sdk.http.okhttp.okhttpwraper;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientWraper {
    protected OkHttpClient mClient;

    public OkHttpClient getOkHttpClient() {
        if(mClient == null){
            throw new NullPointerException("OkHttpClientWraper is null");
        }
        return mClient;
    }

    protected abstract OkHttpClient wrapClient(OkHttpClient okHttpClient);


}
