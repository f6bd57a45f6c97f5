package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import e.ab;
import e.ac;
import e.ad;
import e.e_2;
import e.w;
import e.y;

import java.io.IOException;

public class DnsParseTask {

    private String mHost;
    private final y mOkHttpClient;

    public DnsParseTask(y okHttpClient, String host){
        mOkHttpClient = okHttpClient;
        mHost = host;
    }

    public DnsParseResult parse(){
        DnsParseResult result = null;
        if (mOkHttpClient != null && mHost != null){
            LogUtil.i("dnsParse", "into parse\uff0c host = " + mHost);
            Gson gson = new Gson();
            DnsParseRequest request = new DnsParseRequest(0);
            String parseJson = gson.toJson(request);
            LogUtil.i("dnsParse", "parseJson = " + parseJson);
            ac stringBody = ac.a(w.a("application/json"), parseJson);
            ab okHttpRequest = new ab.a_2()
                    .a(mHost)
                    .a(stringBody)
                    .d();
           e_2 call = mOkHttpClient.a(okHttpRequest);
            ad response = null;
            try{
                response = call.b();
                LogUtil.i("dnsParse", "res code  = " + response.c());
                if (response.d()){
                    String resultJson = response.h().g();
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
            } finally {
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
