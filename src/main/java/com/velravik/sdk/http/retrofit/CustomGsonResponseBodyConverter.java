/*
 * Checks the platform envelope before turning a Retrofit response body into T. The body is read
 * into a string and parsed as a BaseResponse, and only when its code is 0 is it parsed again into
 * T by the Gson adapter. Any other code ends in PlatformApiError.
 */
package com.velravik.sdk.http.retrofit;

import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.tokenexpired.TokenExpiredUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Gson gson = new Gson();
        // A ResponseBody can be read only once, so this string serves both parses.
        String bodyString = value.string();
        try {
            BaseResponse baseResponse = gson.fromJson(bodyString, BaseResponse.class);
            if (baseResponse.getCode() != 0) {
                // Token expiry is tested first, so a code matching both checks sends only the
                // token-expired broadcast.
                if (TokenExpiredUtil.isTokenExpired(baseResponse.getCode())) {
                    TokenExpiredUtil.sentTokenExpiredBroadcast();
                } else if (ForceLogoutUtil.isForceLogout(baseResponse.getCode())) {
                    ForceLogoutUtil.sentForceLogoutBroadcast();
                }
                throw new PlatformApiError(baseResponse.getCode());
            }
            return adapter.fromJson(bodyString);
        } finally {
            value.close();
        }
    }
}
