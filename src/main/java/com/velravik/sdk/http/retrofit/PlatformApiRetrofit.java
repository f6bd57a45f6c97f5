/*
 * Builds a Retrofit service for an annotated API interface class. The class's ApiVersion
 * annotation picks the OkHttpClient from OkHttpClientManager, and its Url, Host and Port
 * annotations decide the base URL. getService uses plain Gson conversion, while getRxCallService
 * adds the RxJava call adapter and a custom Gson converter factory.
 */
package com.velravik.sdk.http.retrofit;

import android.text.TextUtils;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.ApiVersionAnnotationParser;
import com.velravik.sdk.http.annotation.HostAnnotationParser;
import com.velravik.sdk.http.annotation.PortAnnotationParser;
import com.velravik.sdk.http.annotation.UrlAnnotationParser;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

import java.util.Map;

/**
 * 平台Web相关业务Retrofit
 */

public class PlatformApiRetrofit<T> {
    /**
     * Interface class the services are created from, and the source of every annotation read
     * below.
     */
    private Class<T> mCls;

    public PlatformApiRetrofit(Class<T> cls) {
        super();
        this.mCls = cls;

    }

    /**
     * every call builds a new Retrofit, and nothing is cached between calls.
     */
    public T getService() {
        if(mCls == null){
            throw new NullPointerException("Class is null");
        }
        Retrofit retrofit = getRetrofit(mCls);
        return retrofit.create(mCls);
    }

    /**
     * Like getService, this builds a fresh Retrofit on each call, here the RxJava variant from
     * getRxCallRetrofit.
     */
    public T getRxCallService() {
        if(mCls == null){
            throw new NullPointerException("Class is null");
        }
        Retrofit retrofit = getRxCallRetrofit(mCls);
        return retrofit.create(mCls);
    }

    public Retrofit getRetrofit(Class cls) {
        if(cls == null){
            throw new NullPointerException("CmsApiInterClass is null");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        // No call adapter is added, so service methods are limited to Retrofit's default Call
        // return type.
        builder.addConverterFactory(GsonConverterFactory.create())
                .baseUrl(getBaseUrl(cls))
                .client(getClient(cls));
        return builder.build();
    }

    public Retrofit getRxCallRetrofit(Class cls) {
        if(cls == null){
            throw new NullPointerException("CmsApiInterfaceClass is null");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .baseUrl(getBaseUrl(cls))
                .client(getClient(cls));
        return builder.build();
    }

    private OkHttpClient getClient(Class cmsApiInterface) {
        if(cmsApiInterface == null){
            throw new NullPointerException("cmsApiInterface is null");
        }
        // The client is chosen by the version parsed from the interface's ApiVersion annotation.
        ApiVersion.Version version = ApiVersionAnnotationParser.getApiVersion(cmsApiInterface);
        return OkHttpClientManager.getInstance().getPlatformApiClient(version);
    }

    private String getBaseUrl(Class cmsApiInterface) {
        String baseUrl = null;
        if (UrlAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            baseUrl = UrlAnnotationParser.getUrlString(cmsApiInterface);
        } else if (HostAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
            String host = HostAnnotationParser.getHostString(cmsApiInterface);
            // The DNS result maps a host name to a replacement, and a missing map or an empty
            // entry keeps the annotated host.
            Map<String, String> dnsMap = DnsManager.getInstance().getDnsResult();
            if (dnsMap != null) {
                String tempHost = dnsMap.get(host);
                if (!TextUtils.isEmpty(tempHost)) {
                    host = tempHost;
                }
            }
            StringBuilder builder = new StringBuilder();
            // https is assumed unless the host already carries a scheme, and the test looks for
            // "http:" or "https:" anywhere in the string.
            if (!host.contains("http:") && !host.contains("https:")) {
                builder.append("https://");// 此处默认使用https
            }
            builder.append(host);
            builder.append(":");
            // An explicit Port annotation wins; otherwise the port is the one NetPortManager
            // reports as usable for the current network id.
            if (PortAnnotationParser.isAnnotationPresent(cmsApiInterface)) {
                builder.append(PortAnnotationParser.getPort(cmsApiInterface));
            } else {
                int currentNetId = NetStateDetailUtil.getCurrentNetId();
                builder.append(NetPortManager.get().getUsablePort(currentNetId));
            }
            baseUrl = builder.toString();
        } else {
            baseUrl = "https://default/";
        }
        return baseUrl;
    }

}
