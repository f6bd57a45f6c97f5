/*
 * Runs every platform API call through fixed steps: fail fast when offline, add version headers,
 * let the subclass rewrite the URL, then, once DNS parsing has succeeded, swap the host for its
 * resolved IP and retry on another port if the call fails. Subclasses supply getHeaders and may
 * override supplementUrl. The flag used by the DNS gate is shared by all requests through one
 * instance.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.analysis.google.AnalysisUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.sdk.utils.LogUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class PlatformApiHttpInterceptor extends AbstractHttpInterceptor {

    /**
     * Cleared by a first DNS failure so that request goes out unresolved; the next call that sees
     * the failure sets it again and restarts parsing.
     */
    private boolean mParseStarted = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        //先进行网络状态检测
        if (!NetStateBaseUtil.isConnected()) {
            // Other components hear of the disconnect through a local broadcast before the error
            // is thrown.
            sendNetworkDisconnectedBroadCast();
            throw new NetworkDisconnectedError();
        }

        Response response = null;
        Request request = chain.request();
        //给平台的每个请求添加相应的头部
        request = addHeader(request, getHeaders(request.body()));
        //针对不同版本的api对应的URL进行操作
        request = supplementUrl(request);

        // 添加重试策略
        try {
            // Without a successful parse the request goes out as is, with neither IP substitution
            // nor port retry.
            if (checkDnsParsed()) {
                response = getRetryPortResponse(chain, this.convertRequest(request));
            } else {
                // 进行请求
                response = chain.proceed(request);
            }
        } catch (IOException e) {
            // 对异常进行处理
            e.printStackTrace();
            // Failures from the port retry land here too; the reported request is the one before
            // IP substitution.
            AnalysisUtil.reportExceptionResult(request, null);
            throw e;
        }

        return response;
    }

    /**
     * 解析状态：1 解析中，2 解析完成，3 解析失败，其他为未开始解析
     */
    private boolean checkDnsParsed() {
        // Polls DnsManager until it reports success: while parsing, it sleeps 5 ms per round; on
        // failure, it returns false once and restarts parsing on the following call; in any other
        // state, it starts a parse and keeps polling. An interrupted sleep also returns false.
        while (DnsManager.getInstance().getParseState() != DnsManager.DNS_SUCCESS) {
            if (DnsManager.getInstance().getParseState() == DnsManager.DNS_PARSING) {
                try {
                    TimeUnit.MILLISECONDS.sleep(5);
                } catch (InterruptedException e) {
                    // 等待被中断，本次不使用dns结果
                    return false;
                }
            } else if (DnsManager.getInstance().getParseState() == DnsManager.DNS_FAILED) {
                if (mParseStarted) {
                    // 解析失败，本次不使用dns结果
                    mParseStarted = false;
                    return false;
                }
                // 上次已放弃，重新解析
                mParseStarted = true;
                DnsManager.getInstance().parse();
            } else {
                // 未开始解析，直接解析
                mParseStarted = true;
                DnsManager.getInstance().parse();
            }
        }
        return true;
    }

    /**
     * 网络请求失败后，开启端口重试策略
     */
    private Response getRetryPortResponse(Chain chain, Request request) throws IOException {
        Response response = null;
        IOException failure = null;
        // 进行请求
        boolean responseError = false;
        // A thrown exception and a non-2xx status both count as errors; the exception is held so
        // that a port retry can still succeed.
        try {
            response = chain.proceed(request);
            responseError = !response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            failure = e;
            responseError = true;
        }

        if (responseError) {
            LogUtil.e("netport", request);
            // Asks NetPortManager synchronously for another port on the current network. With -1
            // the first outcome stands; otherwise the failed response is closed and the request is
            // resent, and any new exception propagates.
            int port = NetPortManager.get().newTask(request, NetStateDetailUtil.getCurrentNetId()).syncExecute();
            if (port != -1) {
                HttpUrl newUrl = request.url().newBuilder().port(port).build();
                Request newRequest = request.newBuilder().url(newUrl).build();
                if (response != null) {
                    response.close();
                }
                response = chain.proceed(newRequest);
            }
        }
        // The first exception is rethrown only when no retry ran; an unsuccessful response without
        // a new port is returned as is.
        if (response == null && failure != null) {
            throw failure;
        }
        return response;
    }

    private Request convertRequest(Request request) {
        String url = request.url().host();
        Map<String, String> mapDns = DnsManager.getInstance().getDnsResult();

        // Only a host present as a key is replaced by its IP; anything else, an already mapped IP
        // included, passes unchanged.
        if (mapDns.keySet().contains(url)) {
            String ip = mapDns.get(url);
            HttpUrl newUrl = request.url().newBuilder().host(ip).build();
            request = request.newBuilder().url(newUrl).build();
        } else if (mapDns.values().contains(url)) {
            //已经转换成功
        }
        return request;
    }


    /**
     * 给请求添加相应的作为平台请求的头部信息
     *
     * @param request 请求
     * @return 带有头部的Request对象
     */
    private Request addHeader(Request request, Map<String, String> headersMap) {
        // A null or empty map returns the request untouched; addHeader appends, so existing
        // headers of the same name are kept.
        if (headersMap == null || headersMap.size() == 0) {
            return request;
        }

        Request.Builder builder = request.newBuilder();
        Set<Map.Entry<String, String>> entrySet = headersMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        return builder.build();
    }

    /**
     * 给不同版本的请求补充URL
     *
     * @param request 需要补充URL的原request
     * @return 补充好URL的Request
     */
    public Request supplementUrl(Request request) {
        return request;
    }

    /**
     * 不同的版本的请求需要添加的头部信息不同，所以首先需要根据不同的请求的版本进行头部信息的添加
     *
     * @return 相应版本的头部
     */
    public abstract Map<String, String> getHeaders(RequestBody body);

    private void sendNetworkDisconnectedBroadCast() {
        Intent intent = new Intent("com.velravik.video.network_disconnected");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

}
