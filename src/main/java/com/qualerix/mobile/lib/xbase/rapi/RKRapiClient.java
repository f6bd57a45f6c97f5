/*
 * Posts RAPI calls as JSON to ServerConfig's base URL plus "/rapi" with the account token, then
 * hands results to the caller through BackgroundExecutor. send builds the body and enqueues an
 * HTTP request. On success, parse turns the raw text into an RKRapiResponse, with result flattened
 * to a string. A response that cannot be parsed becomes a failure with code "-1", so callers see
 * one failure path for both transport and parse errors.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends RAPI calls as JSON to the gateway of the Qualerix cloud with the account token; answers
 * come back on the main thread.
 */
public final class RKRapiClient {

    private static final String RAPI_PATH = "/rapi";
    private static final RKRapiClient INSTANCE = new RKRapiClient();

    private RKRapiClient() {
    }

    public static RKRapiClient getInstance() {
        return INSTANCE;
    }

    public void sendRequest(RKRapiRequest request, RKRapiResponseCallback callback) {
        send(request, callback);
    }

    public void send(RKRapiRequest request, final RKRapiResponseCallback callback) {
        // LinkedHashMap keeps the keys in the order api, apiVersion, pversion, params in the JSON
        // text.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("api", request.getApi());
        body.put("apiVersion", request.getApiVersion());
        body.put("pversion", request.getPversion());
        body.put("params", request.getParams());
        // The token is read on each call, so a refreshed token applies to the next request; a
        // missing one sends an empty Authorization header.
        String token = RKAccountManager.getInstance().getToken();
        Logger.d("RAPI request: ", request.getApi());
        HttpClient.newGenericRequestBuilder()
                .url(ServerConfig.getBaseUrl() + RAPI_PATH)
                .addHeader("Authorization", token == null ? "" : token)
                .setBodyJson(JsonUtils.toJson(body))
                .build()
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSucceed(String data) {
                        final RKRapiResponse response = parse(data);
                        // Both outcomes are posted through BackgroundExecutor rather than run on
                        // the HTTP callback's thread.
                        BackgroundExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (response == null) {
                                    callback.onFailed("-1", "The RAPI response is invalid.");
                                } else {
                                    callback.onSucceed(response);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(final String errorCode, final String errorMsg) {
                        BackgroundExecutor.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(errorCode, errorMsg);
                            }
                        });
                    }
                });
    }

    /**
     * The gateway sends "result" as JSON; it is kept as its JSON text for getStringResult.
     */
    private static RKRapiResponse parse(String data) {
        try {
            JsonObject object = new JsonParser().parse(data).getAsJsonObject();
            // Example: {"result":{"a":1}} becomes {"result":"{\"a\":1}"}, and a primitive such as
            // 5 becomes "5". A null or absent result stays removed.
            JsonElement result = object.remove("result");
            if (result != null && !result.isJsonNull()) {
                object.addProperty("result", result.isJsonPrimitive() ? result.getAsString() : result.toString());
            }
            return JsonUtils.fromJson(object.toString(), RKRapiResponse.class);
        } catch (Exception e) {
            Logger.e("Parse the RAPI response failed: ", e.getMessage());
            return null;
        }
    }
}
