package com.qualerix.mobile.lib.base.http.request;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 功能: HttpRequest<br></br>
 * Common part of every request builder: url, query params, headers and tag. Subclasses build the
 * okhttp request for their method.
 */
public abstract class HttpRequest<T extends HttpRequest> {

    protected String method;
    protected String url;
    protected String tag;
    protected String adapterKey;
    protected boolean cacheable;
    protected boolean callbackOnBackground;
    protected HashMap<String, String> headers = new HashMap<>();
    protected HashMap<String, String> params = new HashMap<>();
    protected Request.Builder builder;

    public final T url(@NonNull String url) {
        this.url = url;
        return (T) this;
    }

    public final T tag(String tag) {
        this.tag = tag;
        return (T) this;
    }

    public final T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public final T addParam(String key, Object value) {
        params.put(key, String.valueOf(value));
        return (T) this;
    }

    /**
     * The okhttp request for this method; the builder already holds the url with its query
     * params, the headers and the tag.
     */
    protected abstract Request buildRequest();

    /**
     * Prepares the okhttp builder and wraps this request in a call.
     */
    public RequestCall toCall() {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            uri.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        if (TextUtils.isEmpty(tag)) {
            tag = url;
        }
        builder = new Request.Builder().url(uri.build().toString()).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return new RequestCall(this);
    }

    public final RequestCall build() {
        return toCall();
    }
}
