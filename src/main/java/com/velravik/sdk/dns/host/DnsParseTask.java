/*
 * Sends one blocking DNS query to a single host and turns the answer into a DnsParseResult, with
 * null standing for any handled failure. Each parse call serializes a fresh DnsParseRequest with
 * Gson, POSTs it as JSON through the given OkHttpClient, and parses a successful body back into a
 * DnsParseResponse. Because execute() blocks, parse must run off the main thread; DnsManager does
 * this by subscribing on a new thread.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;

public class DnsParseTask {

    private String mHost;
    private final OkHttpClient mOkHttpClient;

    public DnsParseTask(OkHttpClient okHttpClient, String host){
        mOkHttpClient = okHttpClient;
        mHost = host;
    }

    public DnsParseResult parse(){
        DnsParseResult result = null;
        // A null client or host skips the request and returns null.
        if (mOkHttpClient != null && mHost != null){
            LogUtil.i("dnsParse", "into parse\uff0c host = " + mHost);
            Gson gson = new Gson();
            // A new request reads the configured domain names when it is constructed, so each
            // parse sends the current values.
            DnsParseRequest request = new DnsParseRequest(0);
            String parseJson = gson.toJson(request);
            LogUtil.i("dnsParse", "parseJson = " + parseJson);
            RequestBody stringBody = RequestBody.create(MediaType.parse("application/json"), parseJson);
            Request okHttpRequest = new Request.Builder()
                    .url(mHost)
                    .post(stringBody)
                    .build();
           Call call = mOkHttpClient.newCall(okHttpRequest);
            Response response = null;
            try{
                response = call.execute();
                LogUtil.i("dnsParse", "res code  = " + response.code());
                // Only 2xx statuses are read; any other status gives null, which callers treat as
                // this host failing.
                if (response.isSuccessful()){
                    String resultJson = response.body().string();
                    LogUtil.i("dnsParse", "dns parse host = " + mHost + "; dns parse result = " + resultJson);
                    DnsParseResponse dnsParseResponse = gson.fromJson(resultJson, DnsParseResponse.class);
                    result = new DnsParseResult(dnsParseResponse);
                }else {
                    LogUtil.i("dnsParse", "dns parse failed, host = " + mHost);
                    result = null;
                }
            }catch (IOException e) {
                e.printStackTrace();
                LogUtil.i("dnsParse", "dns parse failed IOException, host = " + mHost + "; e : " + e.getMessage());
            } catch (JsonParseException e) {
                LogUtil.i("dnsParse", "dns parse failed JsonParseException, host = " + mHost + "; e : " + e.getMessage());
            } finally {
                // Closing in finally releases the connection whether the body was read, the status
                // failed or an exception was thrown.
                if (response != null) {
                    response.close();
                }
            }
        }else {
            LogUtil.i("dnsParse", "mOkHttpClient || host is null");
        }
        return result;
    }



}
