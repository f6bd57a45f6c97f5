/*
 * Signs each platform V4 request: getHeaders reads the request body as text, hashes it with a
 * timestamp and the cached user's credentials in createSignature, and returns time, user id and
 * signature as headers. PlatformApiHttpInterceptor attaches them in that order.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MD5Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public class V4ApiHttpInterceptor extends PlatformApiHttpInterceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Map<String, String> getHeaders(RequestBody body) {
        Map<String, String> headMap = new LinkedHashMap<>();

        long time = System.currentTimeMillis();
        String user = UserCache.getCache().getUser().getUserId();

        //Signature
        Buffer requestBuffer = new Buffer();
        // Every header is put only after the body is read, so an IOException yields an empty map
        // and the request is sent unsigned.
        try {
            body.writeTo(requestBuffer);
            // The body's declared charset wins; UTF-8 is used when there is no content type or it
            // names no charset.
            Charset charset = UTF8;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            String requestBodyStr = requestBuffer.readString(charset);
            String sign = createSignature(time, requestBodyStr);
            headMap.put("Dana-Time", String.valueOf(time));
            headMap.put("Auth", user);
            headMap.put("Signature", sign);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return headMap;
    }

    private String createSignature(long time, String bodyTxt) {
        String userPass = UserCache.getCache().getUser().getPassword();
        String user = UserCache.getCache().getUser().getUserId();
        LogUtil.d("Signature", "time = " + time + ";sign = " + String.valueOf(time));
        LogUtil.d("Signature", "userPass = ***;sign = ***");
        LogUtil.d("Signature", "user = ***" + user
                + ";sign = ***");
        LogUtil.d("Signature", "body = " + bodyTxt);
        LogUtil.d("Signature", "sign = " + MD5Util.MD5Hash(String.valueOf(time)
                + MD5Util.MD5Hash(MD5Util.MD5Hash(userPass) + user)
                + bodyTxt));
        // Signature is MD5(time + MD5(MD5(password) + userId) + body), using the same time sent in
        // the Dana-Time header; for time 1000 and body {} the outer input is "1000", then the
        // inner hash, then "{}".
        return MD5Util.MD5Hash(String.valueOf(time)
                + MD5Util.MD5Hash(MD5Util.MD5Hash(userPass) + user)
                + bodyTxt);
    }

}
