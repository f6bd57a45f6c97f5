package com.velravik.sdk.http.okhttp.okhttpwraper;

import e.y;

public abstract class OkHttpClientWraper {
    protected y mClient;

    /**
     * Subclasses fill mClient from wrapClient. This getter fails fast while it is still null.
     */
    public y getOkHttpClient() {
        if(mClient == null){
            throw new NullPointerException("OkHttpClientWraper is null");
        }
        return mClient;
    }

    protected abstract y wrapClient(y okHttpClient);


}
