/*
 * Static entry points for binding, reading and unbinding third-party authorization on the server.
 * Each method builds a request, enqueues it asynchronously, and hands the response to a
 * package-private HttpCallback adapter that reports back through the caller's interface.
 * uploadThirdAuthInfo, getThirdAuthInfo and unbindThirdAuth first read the account token from
 * RKAccountManager and fail at once with TOKEN_INVALID when it is empty, sending nothing;
 * uploadCallbackCode and getThirdAuthInfoByState skip that check. RobotConfigLoader.load() or
 * loadEnv() always runs before the base URL is read, so the host reflects the loaded
 * configuration.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.HostConfig;
import com.qualerix.mobile.lib.xbase.config.RobotConfigLoader;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

public final class ThirdAuthManager {
    /**
     * These paths are appended to HostConfig.getBaseUrl(), except that getThirdAuthInfoByState
     * appends GET_AUTH_PATH to a per-environment home-base URL instead.
     */
    public static final String CALLBACK_PATH = "/third/callback.do";
    public static final String NON_CALLBACK_PATH = "/third/non/callback.do";
    public static final String BIND_PATH = "/third/bind.do";
    public static final String GET_AUTH_PATH = "/third/getThirdAuthByAccount.do";
    public static final String UNBIND_PATH = "/third/unbindThirdAuth.do";
    private static final String TOKEN_KEY = "token";
    private static final String TYPE_KEY = "type";
    private static final String INFO_KEY = "info";
    private static final String SOURCE_KEY = "source";
    private static final String SOURCE_APP = "APP";

    /**
     * Passed as both the error code and the message when no account token exists, so callers see
     * "TOKEN_INVALID" in both arguments.
     */
    private static final String TOKEN_INVALID_CODE = "TOKEN_INVALID";
    private static final String UPLOAD_FAILED_CODE = "UPLOAD_FAILED";

    /**
     * Same key string as TOKEN_KEY; getThirdAuthInfoByState uses it for a token supplied by the
     * caller rather than the stored account token.
     */
    private static final String ACCOUNT_TOKEN_KEY = "token";
    private static final String STATE_KEY = "state";


    /**
     * 上传第三方认证信息
     *
     * @param type     授权类型
     * @param info     认证信息
     * @param callback 回调
     */
    public static void uploadThirdAuthInfo(@NonNull String type, @NonNull String info,
                                            @NonNull IUploadThirdAuthCallback callback) {

        String token = RKAccountManager.getInstance().getToken();
        // TextUtils.isEmpty treats both null and "" as missing, so a logged-out account fails here
        // and onFailed runs synchronously on the calling thread, not later from an HTTP response.
        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(TOKEN_INVALID_CODE, TOKEN_INVALID_CODE);
            return;
        }

        BodyRequest bodyRequest = HttpClient.newGenericRequestBuilder();
        // Loaded just before the base URL is read so the URL reflects the current configuration.
        RobotConfigLoader.load();
        // The result goes to ThirdAuthUploadCallback, which reports UPLOAD_FAILED even on HTTP
        // success unless JsonUtils.isSuccess accepts the body for the "success" key.
        bodyRequest.url(HostConfig.getBaseUrl() + BIND_PATH)
                .addParam(TOKEN_KEY, (Object) token)
                .addParam(TYPE_KEY, (Object) type)
                .addParam(INFO_KEY, (Object) info).build()
                .enqueue(new ThirdAuthUploadCallback(callback));
    }


    /**
     * 上传第三方授权回调的授权码
     *
     * @param code 第三方授权码
     * @param state 接口自定义回传时使用的 state
     * @param callback 回调
     */
    public static void uploadCallbackCode(@NonNull String code, @NonNull String state,
                                           @NonNull IUploadThirdAuthCallback callback) {

        // No token check here: code and state are concatenated straight into the query string,
        // e.g. code "abc" and state "s1" give the base URL plus
        // "/third/callback.do?code=abc&state=s1".
        GetRequest request = HttpClient.newRequestBuilder();
        RobotConfigLoader.load();
        request.url(HostConfig.getBaseUrl() +
                        CALLBACK_PATH + "?code=" + code + "&state=" +state)
                .build()
                .enqueue(new ThirdAuthRedirectUploadCallback(callback));
    }


    /**
     * 获取第三方认证信息
     *
     * @param callback 回调
     */
    public static void getThirdAuthInfo(@NonNull IGetThirdAuthInfoCallback callback) {
        String token = RKAccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(TOKEN_INVALID_CODE, TOKEN_INVALID_CODE);
            return;
        }

        GetRequest request = HttpClient.newRequestBuilder();
        RobotConfigLoader.load();
        // Sends the account token and source "APP"; ThirdAuthInfoCallback forwards the raw
        // response string to the caller without parsing it.
        request.url(HostConfig.getBaseUrl() + GET_AUTH_PATH)
                .addParam(TOKEN_KEY, token)
                .addParam(SOURCE_KEY, SOURCE_APP)
                .build()
                .enqueue(new ThirdAuthInfoCallback(callback));
    }


    /**
     * 获取云端授权之后的用户信息
     *
     * @param token    用户登录令牌
     * @param state    第三方授权后状态信息
     * @param callback 回调
     */
    public static void getThirdAuthInfoByState(String token, String state, @NonNull IGetThirdAuthInfoCallback callback) {
        // The caller supplies the token and no emptiness check is made; only loadEnv() runs
        // because the host is chosen from the environment name rather than from HostConfig.
        GetRequest request = HttpClient.newRequestBuilder();
        StringBuilder url = new StringBuilder();
        RobotConfigLoader.loadEnv();
        String homeBaseUrl;
        // dev, test and pre map to fixed hosts; "release" and any unknown value fall to
        // ServerConfig.getHomeBaseUrl(), so e.g. "staging" resolves to the configured home-base
        // URL. A null environment makes this string switch throw NullPointerException.
        switch (ServerConfig.getEnvironment()) {
            case "dev":
                homeBaseUrl = "https://homebase-dev.example";
                break;
            case "test":
                homeBaseUrl = "https://homebase-test.example";
                break;
            case "pre":
                homeBaseUrl = "https://homebase-pre.example";
                break;
            case "release":
            default:
                homeBaseUrl = ServerConfig.getHomeBaseUrl();
                break;
        }
        Logger.d("get current HomeBase request url: " + homeBaseUrl);

        request.url(url.append(homeBaseUrl).append(GET_AUTH_PATH).toString())
                .addParam(ACCOUNT_TOKEN_KEY, token)
                .addParam(STATE_KEY, state)
                .build()
                .enqueue(new CloudAuthInfoCallback(callback));

    }


    /**
     * 解绑第三方授权
     *
     * @param type     授权类型
     * @param callback 回调
     */
    public static void unbindThirdAuth(@NonNull String type, @NonNull IUnbindAuthCallback callback) {
        // Same token guard as uploadThirdAuthInfo: TOKEN_INVALID is reported synchronously and
        // nothing is sent.
        String token = RKAccountManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            Logger.e("The token is invalid.");
            callback.onFailed(TOKEN_INVALID_CODE, TOKEN_INVALID_CODE);
            return;
        }

        BodyRequest bodyRequest = HttpClient.newGenericRequestBuilder();
        RobotConfigLoader.load();
        // Sends token, source "APP" and type; ThirdAuthUnbindCallback reports success for any
        // successful HTTP response without inspecting the body.
        bodyRequest.url(HostConfig.getBaseUrl() +UNBIND_PATH)
                .addParam(TOKEN_KEY, (Object) token)
                .addParam(SOURCE_KEY, (Object) SOURCE_APP)
                .addParam(TYPE_KEY, (Object) type).build()
                .enqueue(new ThirdAuthUnbindCallback(callback));

    }
}
