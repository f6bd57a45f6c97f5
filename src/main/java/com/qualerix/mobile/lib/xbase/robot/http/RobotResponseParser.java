/*
 * Turns HTTP response bodies from the robot server into RobotResponse objects and passes their
 * payload to an HttpCallback. getUrlKeys loads the robot configuration and returns the server
 * URL's host as the one key, while the query-param, header and param getters all return null. Data
 * then flows through parseResponse, which reads, logs and parses the body, then convertResponse,
 * which logs and passes the object through, then deliverResult, which routes it to onFailed or
 * onSucceed. The object returned by parseResponse is the one cast back to RobotResponse in the
 * later two steps.
 */
package com.qualerix.mobile.lib.xbase.robot.http;

import android.net.Uri;

import com.google.gson.internal.$Gson$Types;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.http.core.BaseHttpRequest;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.request.RequestCall;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.robot.RobotResponse;
import com.qualerix.mobile.lib.xbase.config.RobotConfigLoader;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RobotResponseParser extends BaseHttpRequest {

    /**
     * Key whose presence in the raw JSON body selects single-object parsing with the request's
     * type instead of parsing as a List of that type.
     */
    private static final String DATA_KEY = "data";


    @Override
    public final List<String> getUrlKeys() {
        List<String> urlKeys = new ArrayList<>();
        // Loads the robot configuration on every call, before ServerConfig.getServerUrl() is read
        // on the next line.
        RobotConfigLoader.load();
        // Only the host is kept, so a server URL with scheme, host and path yields just the host
        // name as the single key.
        urlKeys.add(Uri.parse(ServerConfig.getServerUrl()).getHost());
        return urlKeys;
    }

    @Override
    public final HashMap<String, String> getQueryParams(Uri uri) {
        return null;
    }

    @Override
    public final HashMap<String, String> getHeaders() {
        return null;
    }

    @Override
    public final HashMap<String, String> getParams() {
        return null;
    }

    @Override
    public final Object parseResponse(RequestCall requestCall,
                                      ResponseBody responseBody) throws IOException {
        // OkHttp's ResponseBody.string() consumes the body, so it can be read only once per
        // response.
        String body = responseBody.string();
        Logger.d("RequestTag[" + requestCall.getUrl() + "] - Success: ",
                body);
        // With a "data" key, the request's type is handed to JsonUtils.parse as-is.
        if (JsonUtils.hasKey(body, DATA_KEY)) {
            return JsonUtils.parse(body, RobotResponse.class, requestCall.getType());
        }

        // without a "data" key the payload is treated as a list of the request's type
        Type className = $Gson$Types.newParameterizedTypeWithOwner(null,
                List.class, requestCall.getType());
        // The type is List<T> with no owner type, where T is the request's type; for example,
        // request type SceneBean gives List<SceneBean>.
        return JsonUtils.parse(body, RobotResponse.class, className);
    }

    /**
     * Same reading, logging and type choice as parseResponse, but it returns the result typed as
     * RobotResponse.
     */
    private static RobotResponse parseBody(RequestCall requestCall, ResponseBody responseBody) throws IOException {
        String body = responseBody.string();
        Logger.d("RequestTag[" + requestCall.getUrl() + "] - Success: ", body);
        RobotResponse robotResponse;
        if (JsonUtils.hasKey(body, DATA_KEY)) {
            robotResponse = JsonUtils.parse(body, RobotResponse.class, requestCall.getType());
        } else {
            Type className = $Gson$Types.newParameterizedTypeWithOwner(null,
                    List.class, requestCall.getType());
            robotResponse = JsonUtils.parse(body, RobotResponse.class, className);
        }
        return robotResponse;
    }

    @Override
    public final Object convertResponse(RequestCall requestCall, Object object) throws IOException {
        // The object is expected to be the RobotResponse built by parseResponse; null passes
        // through the cast and is logged as empty.
        RobotResponse robotResponse = (RobotResponse) object;
        return logResponse(requestCall, robotResponse);
    }

    /**
     * Returns its input unchanged and logs either its toString() or a placeholder when it is null.
     */
    private static RobotResponse logResponse(RequestCall requestCall, RobotResponse robotResponse) throws IOException {
        if (robotResponse != null) {
            Logger.d("RequestTag[" + requestCall.getUrl() + "] - Data: ",
                    robotResponse.toString());
        } else {
            Logger.d("RequestTag[" + requestCall.getUrl() + "] - Data: ",
                    "The data is empty.");
        }
        return robotResponse;
    }

    @Override
    public final void deliverResult(RequestCall requestCall, Object object, HttpCallback callback)
            throws IOException {
        RobotResponse robotResponse = (RobotResponse) object;
        notifyCallback(requestCall, robotResponse, callback);
    }

    /**
     * Maps three cases to failure: a null response ("-1", "response is empty"), a response that is
     * not successful (its status code and error message), and a successful one with null data
     * ("-1", "data is empty"). Only a successful response with non-null data reaches onSucceed.
     */
    private static <D> void notifyCallback(RequestCall requestCall, RobotResponse robotResponse, HttpCallback<D> callback)
            throws IOException {
        if (robotResponse == null) {
            callback.onFailed("-1", "response is empty");
        } else {
            Logger.d("RequestTag[" + requestCall.getUrl() + "] - Data: ",
                    robotResponse.toString());
            if (!robotResponse.isSuccess()) {
                // The numeric status code is turned into the string code, so 500 becomes "500".
                callback.onFailed(String.valueOf(robotResponse.getStatusCode()),
                        robotResponse.getErrorMessage());
            } else {
                // The cast to D is unchecked, so the data's runtime type is not verified here.
                D data = (D) robotResponse.getData();
                if (data == null) {
                    callback.onFailed("-1", "data is empty");
                } else {
                    callback.onSucceed(data);
                }
            }
        }
    }
}
