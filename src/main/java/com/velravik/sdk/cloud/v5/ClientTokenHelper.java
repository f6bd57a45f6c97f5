package com.velravik.sdk.cloud.v5;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import e.ab;
import e.ac;
import e.ad;
import e.f_2;
import e.w;
import e.y;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.c.c_2;
import rx.h.e_2;

public class ClientTokenHelper {

    public interface ClientTokenCallback {
        void clientToken(ClientTokenResponse response);
    }

    /**
     * With saveCache true the result goes only to UserCache and the callback is never called. With
     * false it goes only to the callback, if one is given.
     */
    public static void fetchClientToken(final boolean saveCache, final ClientTokenCallback callback) {
        Velravik.get().getCloudService().getPayWebServers(123)
                .a(e_2.c())
                .b(new c_2<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult result) {
                        final List<PayWebServer> list = result.getPayWebServersList();
                        PayWebServer server;
                        // A null or empty server list, or a failed lookup, ends here silently: no
                        // request is sent, no cache is written and the callback is never called.
                        if(list != null && list.size() > 0) {
                            server = list.get(0);
                            String urlPath = server.getUrlStringWithPath("");
                            fetch(saveCache, callback, urlPath);
                        }
                    }
                    }, new c_2<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
    }

    private static void fetch(final boolean saveCache, final ClientTokenCallback callback, String urlPath) {
        // The request body carries the current user's token, serialized to JSON below.
        ClientTokenRequest ctr = new ClientTokenRequest(UserCache.getCache().getUser().getToken(), 1);
        // All three client timeouts are 10 seconds.
        y ok = new y.a_2()
                .b(10, TimeUnit.SECONDS)
                .c(10, TimeUnit.SECONDS)
                .a(10, TimeUnit.SECONDS)
                .c();
        final Gson gson = new Gson();
        ac body = ac.a(w.a("application/json"), gson.toJson(ctr));
        ok.a(new ab.a_2()
                .a(urlPath + "/Braintree/V5/getClientToken")
                .a(body)
                .d())
                .a(new f_2() {
                    @Override
                    public void onFailure(e.e_2 call, IOException e) {
                        LogUtil.e("Braintree", "获取client_token失败：" + (e.getMessage() == null ? "unknown" : e.getMessage()));
                        if(saveCache) {
                            UserCache.getCache().setClientTokenResponse(null);
                        } else {
                            if(callback != null) {
                                callback.clientToken(null);
                            }
                        }
                    }

                    @Override
                    public void onResponse(e.e_2 call, ad response) throws IOException {
                        String resp = response.h().g();
                        LogUtil.e("Braintree", "获取client_token成功");
                        try {
                            ClientTokenResponse ctr = gson.fromJson(resp, ClientTokenResponse.class);
                            // A response without a client token counts as a failure and is stored
                            // or passed on as null.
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
