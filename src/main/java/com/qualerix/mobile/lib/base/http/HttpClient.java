/*
 * Wraps one lazily built OkHttpClient behind a process-wide singleton and routes each request's
 * outcome to an HttpCallback. Interceptors, a DNS override and per-key response adapters live in
 * static fields; they configure the client when it is first built and steer result handling
 * afterwards. Asynchronous calls are enqueued with a RequestCallback, which calls back into
 * notifyFailure, deliverFailure or handleSuccess. A response goes to a registered BaseHttpRequest
 * adapter when the call's adapter key matches; otherwise the body is read as text and either
 * returned raw or parsed with JsonUtils into the call's type. Delivery runs on the
 * BackgroundExecutor or on the current thread, as each RequestCall asks.
 */
package com.qualerix.mobile.lib.base.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.BaseConfig;
import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.core.BaseHttpRequest;
import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.download.DownloadHelper;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.http.request.DeleteRequest;
import com.qualerix.mobile.lib.base.http.request.DownloadCall;
import com.qualerix.mobile.lib.base.http.request.DownloadRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.http.request.PutRequest;
import com.qualerix.mobile.lib.base.http.request.RequestCall;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description : HttpClient
 *
 */

public class HttpClient {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile HttpClient instance;

    /**
     * Built once by getClient (or initClient) and then reused, so later changes to interceptors or
     * dns do not reach a client that already exists.
     */
    private OkHttpClient okHttpClient;
    // OkHttpClient options
    private static final int READ_TIMEOUT_SECONDS = 30;
    private static final int CONNECT_TIMEOUT_SECONDS = 30;
    /**
     * Static and shared by every caller, and read only when the client is built, so interceptors
     * must be added before the first getClient call.
     */
    private static List<Interceptor> interceptors;

    /**
     * Applied only if non-null when the client is built; otherwise OkHttp's default resolver stays
     * in place.
     */
    private static DNS dns;

    /**
     * Maps each URL key string to the adapter registered for it; a later registration with the
     * same key replaces the earlier adapter.
     */
    private static Map<String, BaseHttpRequest> adapters;

    /**
     * Creates the static interceptor and adapter collections only if absent, so anything added
     * before the first getInstance call is kept.
     */
    private HttpClient() {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        if (adapters == null) {
            adapters = new HashMap<>();
        }
    }

    /**
     * 初始化
     */
    public static void init() {
        // Forces the singleton to exist so the static adapter and interceptor collections are
        // created; it does not build the OkHttpClient itself.
        Logger.d("Start to init the HttpRequest.");
        HttpClient.getInstance();
    }

    public static HttpClient getInstance() {
        // Checked once without the lock for the fast path and again inside it, so two threads
        // racing here create only one instance.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * 设置Dns
     *
     * @param dns dns
     */
    private static void setDns(@NonNull DNS dns) {
        // Takes effect only for a client built after this assignment, since the build reads dns
        // once.
        HttpClient.dns = dns;
    }

    public static boolean isDebug() {
        return BaseConfig.isDebug();
    }

    /**
     * 请求 Start
     */
    public static GetRequest newRequestBuilder() {
        return new GetRequest();
    }

    public static BodyRequest<BodyRequest<BodyRequest>> newGenericRequestBuilder() {
        return new BodyRequest<>();
    }

    private static PutRequest newPutBuilder() {
        return new PutRequest();
    }

    public static DownloadRequest newDownloadBuilder() {
        return new DownloadRequest();
    }

    private static DeleteRequest newDeleteBuilder() {
        return new DeleteRequest();
    }

    /**
     * 请求 End
     */

    public static void addInterceptor(@NonNull Interceptor interceptor) {
        // The null check lets interceptors be added before getInstance has ever run.
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(interceptor);
    }

    /**
     * 注册 HttpRequestAdapter
     *
     * @param adapter adapter
     */
    public static void registerAdapter(@NonNull BaseHttpRequest adapter) {
        if (adapters == null) {
            adapters = new HashMap<>();
        }

        // An adapter with a null or empty key list is logged and not stored, so hasAdapter stays
        // false for it.
        if (adapter.getUrlKeys() == null || adapter.getUrlKeys().isEmpty()) {
            Logger.w("The adapter support host is empty, so don't register.");
            return;
        }

        // Keys become strings through String.valueOf, so each must print as the exact adapterKey a
        // RequestCall carries; one adapter can serve several keys.
        for (Object key : adapter.getUrlKeys()) {
            Logger.d("Register the adapter by key: " + key + " ; adapter: " + adapter.toString());
            adapters.put(String.valueOf(key), adapter);
        }

    }

    public static BaseHttpRequest getAdapter(@NonNull String adapterKey) {
        // An unknown key yields null with a warning; the adapters map must already exist, which
        // getInstance or registerAdapter ensures.
        if (!adapters.containsKey(adapterKey)) {
            Logger.w("This key: " + adapterKey + " is not have a adapter.");
            return null;
        }
        return adapters.get(adapterKey);
    }

    static boolean hasAdapter(String adapterKey) {
        // A null or empty key short-circuits to false before the map is consulted; for example, an
        // adapterKey of "" takes the default handling.
        boolean result = !TextUtils.isEmpty(adapterKey) && adapters.containsKey(adapterKey);
        Logger.d("This AdapterKey: " + adapterKey + " is valid: " + result);
        return result;
    }

    public static void download(@NonNull final DownloadCall downloadCall, @NonNull final DownloadCallback callback) {
        DownloadHelper.download(downloadCall, callback);
    }

    public final OkHttpClient getClient() {
        // The client is built on first use, and every setting below is captured at that moment.
        if (this.okHttpClient == null) {
            SslHelper.SslConfig sslConfig = SslHelper.createSslConfig("SSL");
            // Write and connect timeouts both use CONNECT_TIMEOUT_SECONDS and reads use
            // READ_TIMEOUT_SECONDS, 30 seconds each. retryOnConnectionFailure(false) makes a
            // connection failure reach the caller instead of OkHttp retrying on its own.
            OkHttpClient.Builder builder = new OkHttpClient()
                    .newBuilder()
                    .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                    .writeTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false);

            if (dns != null) {
                builder.dns(dns);
            }

            // Added as application interceptors in registration order, so the first one added sees
            // the request first.
            if (!CollectionUtils.isEmpty(interceptors)) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }

            // Only debug builds install the custom hostname verifier; release builds keep OkHttp's
            // own verification.
            if (BaseConfig.isDebug()) {
                Logger.d("This is debug model.");
                // 测试环境域名通过平台默认的 https 验证
                this.okHttpClient = builder.hostnameVerifier(new TrustAllHostnameVerifier(HttpClient.this))
                        .build();
            } else {
                this.okHttpClient = builder.build();
            }
        }
        return this.okHttpClient;
    }

    /**
     * Returns at once; the outcome arrives later through RequestCallback on an OkHttp dispatcher
     * thread.
     */
    public final <T> void executeAsync(@NonNull RequestCall requestCall, HttpCallback<T> callBack) {
        requestCall.getCall().enqueue(new RequestCallback(this, requestCall, callBack));
    }

    public final <T> void deliverFailure(@NonNull final RequestCall requestCall
            , final String errorCode, final String errorMsg, final HttpCallback<T> callBack) {

        Logger.e("RequestTag[" + requestCall.getTag() + "] - Fail: ", errorMsg);
        // A null callback ends delivery after logging, so the failure of a call with no callback
        // is only logged.
        if (callBack == null) {
            Logger.w("RequestTag[" + requestCall.getTag() + "] - The HttpCallBack is empty.");
            return;
        }

        // When the RequestCall asks for it, the callback is posted to the BackgroundExecutor
        // through FailureRunnable; otherwise it runs on the current thread, which for enqueued
        // calls is the one OkHttp delivered the result on.
        if (requestCall.isCallbackOnBackground()) {
            BackgroundExecutor.getInstance().execute(new FailureRunnable(this, callBack, errorCode, errorMsg));
        } else {
            callBack.onFailed(errorCode, errorMsg);
        }
    }

    private void deliverSuccess(@NonNull final RequestCall requestCall
            , @NonNull final String successStr, Type clazz, HttpCallback callBack) {

        Logger.d("RequestTag[" + requestCall.getTag() + "] - Success: ", successStr);

        if (callBack == null) {
            Logger.w("RequestTag[" + requestCall.getTag() + "] - The HttpCallBack is empty.");
            return;
        }

        if (requestCall.isCallbackOnBackground()) {
            // Dispatch to callBack in the background
            BackgroundExecutor.getInstance().execute(new CallbackRunnable(this, clazz, callBack, successStr));
        } else {
            // Dispatch to callBack
            if (clazz != null && !String.class.equals(clazz)) {
                // A null or String type hands over the raw text, and any other type is parsed
                // first; for example, a User type turns the body into a User before onSucceed.
                callBack.onSucceed(JsonUtils.fromJson(successStr, clazz));
            } else {
                callBack.onSucceed(successStr);
            }
        }
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on the Android main
     * thread. It returns null on an empty body or an IOException, and the cast to T is unchecked,
     * so a wrong T only fails where the caller uses the result.
     */
    public static <T> T executeSync(RequestCall requestCall) {
        ResponseBody responseBody = null;
        try {
            Response response = requestCall.getCall().execute();
            responseBody = response.body();

            String adapterKey = requestCall.getAdapterKey();
            // With no registered adapter, the body text is returned raw when the call has no type,
            // or parsed into that type; with one, the adapter turns the body into the result.
            if (TextUtils.isEmpty(adapterKey) || !adapters.containsKey(adapterKey)) {
                String responseStr = responseBody.string();
                if (TextUtils.isEmpty(responseStr)) {
                    return null;
                }
                if (requestCall.getType() == null) {
                    return (T) responseStr;
                } else {
                    return (T) JsonUtils.fromJson(responseStr, requestCall.getType());
                }
            } else {
                return (T) adapters.get(adapterKey).executeSync(requestCall, response.body());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every path, including early returns and exceptions, so the body is closed
            // once the result has been taken.
            if (responseBody != null) {
                responseBody.close();
            }
        }
        return null;
    }

    <T> void notifyFailure(@NonNull RequestCall requestCall
            , final String errorCode, final String errorMsg, HttpCallback<T> callBack) {
        Logger.e("RequestTag[" + requestCall.getTag() + "] - onResponse failure"
                + ", adapterKey: " + requestCall.getAdapterKey()
                + " ;ErrorCode: " + errorCode + " ;ErrorMsg: " + errorMsg);
        // Either branch ends in deliverFailure with the same code and message; the branches differ
        // only in what they log.
        if (HttpClient.hasAdapter(requestCall.getAdapterKey())) {
            Logger.w("RequestTag[" + requestCall.getTag() + "] - This adapterKey have a HttpRequestAdapter, so do the adapter failResult.");
            HttpClient.getAdapter(requestCall.getAdapterKey());
            HttpClient.getInstance().deliverFailure(requestCall, errorCode, errorMsg, callBack);
        } else {
            Logger.w("RequestTag[" + requestCall.getTag() + "] - This adapterKey ca't have a HttpRequestAdapter, so do the default failResult.");
            deliverFailure(requestCall, errorCode, errorMsg, callBack);
        }
    }

    <T> void handleSuccess(@NonNull RequestCall requestCall, Response response, HttpCallback<T> callBack)
            throws IOException {
        Logger.d("RequestTag[" + requestCall.getTag() + "] - onResponse Success This AdapterKey: " + requestCall.getAdapterKey());
        // With an adapter, the body is passed unread to the adapter's executeAsync together with
        // the callback.
        if (HttpClient.hasAdapter(requestCall.getAdapterKey())) {
            Logger.d("RequestTag[" + requestCall.getTag() + "] - This adapterKey have a HttpRequestAdapter, so do the adapter SuccessResult.");
            HttpClient.getAdapter(requestCall.getAdapterKey())
                    .executeAsync(requestCall, response.body(), callBack);
        } else {
            Logger.d("RequestTag[" + requestCall.getTag() + "] - This adapterKey ca't have a HttpRequestAdapter, so do the default SuccessResult.");
            // string() reads the whole body into memory, and the body is closed right after so the
            // connection is released before delivery.
            String responseStr = response.body().string();
            response.body().close();

            // An empty body counts as a failure with code "response_str_empty", so a 204 response
            // without content reaches onFailed rather than onSucceed.
            if (TextUtils.isEmpty(responseStr)) {
                Logger.w("RequestTag[" + requestCall.getTag() + "] - The response body is null.");
                deliverFailure(requestCall, "response_str_empty", "The response body is null", callBack);
            } else {
                Type type = requestCall.getType();
                deliverSuccess(requestCall, responseStr, type, callBack);
            }
        }
    }

    /**
     * A null or empty tag does nothing. Otherwise every queued or running call of the dispatcher
     * with an equal tag is cancelled.
     */
    private void cancelRequest(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // The dispatcher lists queued and running calls separately, so both loops are needed
            // to catch a matching call in either state.
            for (okhttp3.Call call : okHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (okhttp3.Call call : okHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            Logger.d("RequestTag[" + tag + "] - Cancel the Request.");
        }
    }

    @SuppressWarnings("WeakerAccess")
    private void cancelAll() {
        Logger.d("All request are Canceled!!!");
        // Cancels every queued and running call of this client regardless of tag; getClient must
        // have built the client first.
        okHttpClient.dispatcher().cancelAll();
    }

    /**
     * Builds the client with the same settings as getClient, but unconditionally, replacing any
     * existing instance.
     */
    private void initClient() {
        SslHelper.SslConfig sslConfig = SslHelper.createSslConfig("SSL");
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                .writeTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);

        if (dns != null) {
            builder.dns(dns);
        }

        if (!CollectionUtils.isEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }

        if (BaseConfig.isDebug()) {
            Logger.d("This is debug model.");
            // 测试环境域名通过平台默认的 https 验证
            this.okHttpClient = builder.hostnameVerifier(new TrustAllHostnameVerifier(HttpClient.this))
                    .build();
        } else {
            this.okHttpClient = builder.build();
        }
    }
}
