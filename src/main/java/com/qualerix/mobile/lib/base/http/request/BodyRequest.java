/*
 * Builds the body of POST-style requests in one of three shapes chosen by bodyType: form fields
 * from bodyMap, a JSON string or raw bytes. Chained setters fill the data and return this cast to
 * T, so subclass builders keep their own type. setBodyJson and setBodyBytes also switch the mode.
 * buildRequest posts whatever buildBody produces, and subclasses reuse buildBody with other verbs.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.MapUtils;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.MediaType;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 功能: BodyRequest<br></br>
 * 方法请求入参支持方式一:Body携带数据，此Request用处理携数据的方式;
 */

public class BodyRequest<T extends BodyRequest> extends HttpRequest<T> {

    /**
     * Json类型
     */
    private static final String MEDIA_JSON = "application/json; charset=utf-8";

    /**
     * Octet(二进制)类型
     */
    private static final String MEDIA_OCTET_STREAM = "application/octet-stream";

    /**
     * Picks the builder in buildBody: "json", "octet" or "form", with any other string falling
     * back to form; the default makes putBody alone yield a form body.
     */
    private String bodyType = "form";
    /**
     * Body键值对入参
     */
    private HashMap<String, Object> bodyMap;

    /**
     * Json入参
     */
    private String bodyJson;

    /**
     * 二进制入参
     */
    private byte[] bodyBytes;

    public BodyRequest() {
        method = "POST";
    }

    @Override
    protected Request buildRequest() {
        return builder.post(buildBody()).build();
    }

    protected final RequestBody buildBody() {
        RequestBody body;
        switch (bodyType) {
            case "json":
                body = buildJsonBody();
                break;
            case "octet":
                body = buildOctetBody();
                break;
            case "form":
            default:
                body = buildFormBody();
        }
        return body;
    }

    /**
     * Creates bodyMap on first use, and a repeated key replaces the earlier value; the map feeds
     * the form body, and the JSON body when no JSON string was set.
     */
    public final T putBody(String key, Object value) {
        if(bodyMap == null) {
            bodyMap = new HashMap<>();
        }
        bodyMap.put(key, value);
        return (T) this;
    }

    public final T putAllBodies() {
        if(bodyMap == null) {
            bodyMap = new HashMap<>();
        }
        // The map to merge is always null here
        HashMap<String, Object> bodies = null;
        if(bodies == null || bodies.size() <= 0) {
            Logger.w("bodys is empty do nothing");
        } else {
            bodyMap.putAll(bodies);
        }
        return (T) this;
    }

    public final T setBodyBytes(@NonNull byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
        this.bodyType = "octet";
        return (T) this;
    }

    public final T setBodyJson(@NonNull String json) {
        this.bodyJson = json;
        this.bodyType = "json";
        return (T) this;
    }

    /**
     * Changes only the mode, so setBodyType("json") after putBody serializes bodyMap as JSON.
     */
    public final T setBodyType(@NonNull String bodyType) {
        this.bodyType = bodyType;
        return (T) this;
    }

    private RequestBody buildOctetBody() {
        Logger.d("This request[" + url + "] is ProtoBuf request.");
        RequestBody body;
        if(bodyBytes != null) {
            Logger.d("Body bytes: " + Arrays.toString(bodyBytes));
            body = RequestBody.create(MediaType.parse(MEDIA_OCTET_STREAM), bodyBytes);
        } else {
            // With no bytes set, a one-element array from new byte[1] is sent rather than an empty
            // body.
            byte[] bytes = new byte[1];
            body = RequestBody.create(MediaType.parse(MEDIA_OCTET_STREAM), bytes);
        }
        return body;
    }

    private RequestBody buildJsonBody() {
        Logger.d("This request[" + url + "] is Json request");
        // An explicit JSON string wins over bodyMap; if both are empty the body is "", still typed
        // as JSON.
        String jsonBody = "";
        if(!TextUtils.isEmpty(bodyJson)) {
            jsonBody = bodyJson;
        } else if(MapUtils.isNotEmpty(bodyMap)){
            jsonBody = JsonUtils.toJson(bodyMap);
        }
        Logger.d("Body Json: " + bodyJson);
        return RequestBody.create(MediaType.parse(MEDIA_JSON), jsonBody);
    }

    private RequestBody buildFormBody() {
        Logger.d("This request[" + url + "] is form request.");
        FormBody.Builder builder = new FormBody.Builder();

        if (bodyMap != null && !bodyMap.isEmpty()) {
            for (String key : bodyMap.keySet()) {
                // Concatenating with "" turns each value into text, so a null value is sent as
                // "null" and a number as its toString form.
                String value = bodyMap.get(key) + "";
                builder.add(key, value);
                Logger.d("Append the Body Key: " + key);
            }
        }
        return builder.build();
    }
}
