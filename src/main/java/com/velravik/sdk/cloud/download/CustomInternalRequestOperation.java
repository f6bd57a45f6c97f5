package com.velravik.sdk.cloud.download;

import android.content.Context;

import com.a.b.a.c.a_2;
import com.a.b.a.c.c.b_2;

import e.c_2;
import e.k;
import e.p;
import e.y;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class CustomInternalRequestOperation extends b_2
{
    private y mCustomInnerClient;

    public CustomInternalRequestOperation(final Context context, final URI endpoint, final com.a.b.a.c.b.a.b_2 credentialProvider,
            a_2 conf)
    {
        super(context, endpoint, credentialProvider, conf);

        //初始化统一参数
        y.a_2 builder = new y.a_2();
        // These three flags are set to false for every client built here.
        builder.b(false);
        builder.a(false);
        builder.c(false);
        builder.a((c_2) null);    // 不缓存
        builder.a(new HostnameVerifier() {
            @Override public boolean verify(String hostname, SSLSession session)
            {
                // The certificate is checked against the configured endpoint host, not against the
                // hostname argument passed in.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(endpoint.getHost(), session);
            }
        });

        if (conf != null)
        {
            //Dispatcher每个请求都会共用一个引用，可以用以并发数的控制
            p dispatcher = new p();
            // One dispatcher instance is shared by all requests of this client, so its limit
            // applies across them.
            dispatcher.a(conf.b());

            builder.a(conf.d(), TimeUnit.MILLISECONDS);
            builder.b(conf.c(), TimeUnit.MILLISECONDS);
            builder.c(conf.c(), TimeUnit.MILLISECONDS);

            builder.a(dispatcher);

            // 代理
            if (conf.g() != null && conf.h() != 0)
            {
                builder.a(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(conf.g(), conf.h())));
            }
        }

        //设置连接池的个数和每个连接的存时时间
        k connectionPool = new k(5, 5, TimeUnit.SECONDS);
        builder.a(connectionPool);

        // Built once, so every request through getInnerClient shares this dispatcher and
        // connection pool.
        mCustomInnerClient = builder.c();
    }

    @Override public y getInnerClient()
    {
        return mCustomInnerClient;
    }

}
