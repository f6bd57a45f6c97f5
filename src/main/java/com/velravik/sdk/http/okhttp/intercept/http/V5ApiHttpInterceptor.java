/*
 * Rewrites V5 request URLs: each %1s placeholder becomes the app's client id, and the logged-in
 * user's token is appended unless the URL already holds the placeholder token.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.MetaDataUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class V5ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    /**
     * 占位用的token
     */
    private final String DEFAULT_TOKEN = "0.notoken";

    @Override
    public Request supplementUrl(Request request) {
        HttpUrl url = request.url();
        // URLs carrying DEFAULT_TOKEN get only the client id, even when a user is logged in.
        if (url.url().toString().contains(DEFAULT_TOKEN)) {
            String path = url.url().toString();
            //将URL中的appId进行替换
            String realUrl = path.replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
            return request.newBuilder().url(realUrl).build();
        }

        String path = url.url().toString().replace("%1s", MetaDataUtil.getClientId(Velravik.get().getBuilder().getContext()));
        if (UserCache.getCache().getUser().isLogin()) {
            // The token is appended with no separator, so the URL must already end where the token
            // belongs.
            path += UserCache.getCache().getUser().getToken();
            return request.newBuilder().url(path).build();
        } else {
            return request.newBuilder().url(path).build();
        }
    }

    @Override
    public Map<String, String> getHeaders(RequestBody body) {
        return null;
    }

}
