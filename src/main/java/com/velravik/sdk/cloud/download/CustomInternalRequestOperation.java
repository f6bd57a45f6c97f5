/*
 * Builds a custom OkHttp client for OSS requests and returns it from getInnerClient. Redirects,
 * retries on connection failure and caching are all turned off. When a ClientConfiguration is
 * given, its concurrency limit, timeouts in milliseconds and HTTP proxy are applied.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.internal.InternalRequestOperation;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class CustomInternalRequestOperation extends InternalRequestOperation
{
    private OkHttpClient mCustomInnerClient;

    public CustomInternalRequestOperation(final Context context, final URI endpoint, final com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider credentialProvider,
            ClientConfiguration conf)
    {
        super(context, endpoint, credentialProvider, conf);

        //初始化统一参数
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.retryOnConnectionFailure(false);
        builder.cache((Cache) null);    // 不缓存
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override public boolean verify(String hostname, SSLSession session)
            {
                // Every connection's certificate is checked against the configured endpoint's host
                // name.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(endpoint.getHost(), session);
            }
        });

        if (conf != null)
        {
            //Dispatcher每个请求都会共用一个引用，可以用以并发数的控制
            Dispatcher dispatcher = new Dispatcher();
            // OkHttp's dispatcher caps how many calls run at once; the helper's configuration sets
            // this to 5.
            dispatcher.setMaxRequests(conf.getMaxConcurrentRequest());

            builder.connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS);
            builder.readTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS);

            builder.dispatcher(dispatcher);

            // 代理
            if (conf.getProxyHost() != null && conf.getProxyPort() != 0)
            {
                builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(conf.getProxyHost(), conf.getProxyPort())));
            }
        }

        //设置连接池的个数和每个连接的存时时间
        ConnectionPool connectionPool = new ConnectionPool(5, 5, TimeUnit.SECONDS);
        builder.connectionPool(connectionPool);

        mCustomInnerClient = builder.build();
    }

    /**
     * Callers of getInnerClient get the client built here, not one from the parent class.
     */
    @Override public OkHttpClient getInnerClient()
    {
        return mCustomInnerClient;
    }

}
