/*
 * Obtains a payment client token in two steps. It first looks up the pay web servers through the
 * cloud service, then posts the user's session token as JSON to the first server and parses the
 * reply. The saveCache flag chooses where the outcome goes: into the user cache, or to the
 * callback. On either route, null stands for failure, whether the request failed, the reply could
 * not be parsed, or the token in it was empty.
 */
package com.velravik.sdk.cloud.v5;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClientTokenHelper {

    /**
     * Receives the parsed response, or null on failure. It is called on a background thread, not
     * the Android main thread.
     */
    public interface ClientTokenCallback {
        void clientToken(ClientTokenResponse response);
    }

    /**
     * When saveCache is true, the outcome is written to the user cache and the callback is
     * ignored; a failed server lookup in that mode changes nothing. When false, the outcome goes
     * to the callback, which may be null.
     */
    public static void fetchClientToken(final boolean saveCache, final ClientTokenCallback callback) {
        Velravik.get().getCloudService().getPayWebServers(123)
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult result) {
                        final List<PayWebServer> list = result.getPayWebServersList();
                        PayWebServer server;
                        // A null or empty server list ends here silently: no request is sent, no
                        // cache is written and the callback is never called.
                        if(list != null && list.size() > 0) {
                            server = list.get(0);
                            // Built with an empty path; fetch then appends the endpoint path to
                            // it.
                            String urlPath = server.getUrlStringWithPath("");
                            fetch(saveCache, callback, urlPath);
                        }
                    }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed lookup passes null to the callback, as a failed fetch does.
                            if(!saveCache && callback != null) {
                                callback.clientToken(null);
                            }
                        }
                    });
    }

    private static void fetch(final boolean saveCache, final ClientTokenCallback callback, String urlPath) {
        // The session token is read at send time, so it belongs to whichever user is signed in
        // when the server lookup returns.
        ClientTokenRequest ctr = new ClientTokenRequest(UserCache.getCache().getUser().getToken(), 1);
        // A new client is built on each call, with 10-second connect, read and write timeouts.
        OkHttpClient ok = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        final Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(ctr));
        ok.newCall(new Request.Builder()
                .url(urlPath + "/Braintree/V5/getClientToken")
                .post(body)
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        LogUtil.e("Braintree", "获取client_token失败：" + (e.getMessage() == null ? "unknown" : e.getMessage()));
                        // On failure the cached response is set to null rather than left at an
                        // older value.
                        if(saveCache) {
                            UserCache.getCache().setClientTokenResponse(null);
                        } else {
                            if(callback != null) {
                                callback.clientToken(null);
                            }
                        }
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, Response response) throws IOException {
                        // The status code is not checked, so an error reply is parsed like any
                        // other and yields null when it carries no client token.
                        String resp = response.body().string();
                        LogUtil.e("Braintree", "获取client_token成功");
                        try {
                            ClientTokenResponse ctr = gson.fromJson(resp, ClientTokenResponse.class);
                            // An empty or missing token counts as failure, so consumers receive
                            // either null or a response that has a token.
                            if(TextUtils.isEmpty(ctr.clientToken())) {
                                ctr = null;
                            }
                            if(saveCache) {
                                UserCache.getCache().setClientTokenResponse(ctr);
                            } else {
                                if(callback != null) {
                                    callback.clientToken(ctr);
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("Braintree", "解析client_token出错：" + e.getMessage());
                            if(saveCache) {
                                UserCache.getCache().setClientTokenResponse(null);
                            } else {
                                if(callback != null) {
                                    callback.clientToken(null);
                                }
                            }
                        }
                    }
                });
    }
}
