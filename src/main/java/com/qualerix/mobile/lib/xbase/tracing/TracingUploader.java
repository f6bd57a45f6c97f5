/*
 * Lazily created singleton that posts a JSON tracing payload to the tracing server's upload path.
 * It loads the environment, takes the host from ServerConfig, and leaves the outcome to
 * TracingUploadCallback, which only logs it.
 */
package com.qualerix.mobile.lib.xbase.tracing;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.config.RobotConfigLoader;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

public class TracingUploader {
    private static final String UPLOAD_PATH = "/tracingUpload";

    private static volatile TracingUploader instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static TracingUploader getInstance() {
        if (instance == null) {
            synchronized (TracingUploader.class) {
                if (instance == null) {
                    instance = new TracingUploader();
                }
            }
        }
        return instance;
    }

    private TracingUploader() {
    }

    public final void uploadTracing(String json) {
        BodyRequest<?> bodyRequest = HttpClient.newGenericRequestBuilder();
        StringBuilder url = new StringBuilder();
        RobotConfigLoader.loadEnv();
        String host;
        // Every branch, unknown environments included, takes the host from
        // ServerConfig.getTracingUrl(), so the final URL is that host followed by
        // "/tracingUpload".
        switch (ServerConfig.getEnvironment()) {
            case "test":
                host = ServerConfig.getTracingUrl();
                break;
            case "pre":
                host = ServerConfig.getTracingUrl();
                break;
            case "release":
            default:
                host = ServerConfig.getTracingUrl();
        }

        Logger.d(new StringBuilder().append("Get the UT server url: ").append(host).toString());

        // The request is enqueued and this method returns at once; the json string is set as the
        // body as given.
        bodyRequest.url(url.append(host).append(UPLOAD_PATH).toString())
                .setBodyJson(json)
                .build()
                .enqueue(new TracingUploadCallback(this));
    }
}
