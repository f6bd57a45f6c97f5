/*
 * Carries one call from the web page and builds its answer. fromEventString parses the page's JSON
 * into module, method, callbackId and params. A handler then calls toResponse, sets success or
 * error on the returned Response, and sends back the result of toEventString. That result echoes
 * module, method and callbackId so the page can match the reply to its call. The error codes are
 * instance fields, so a Response reaches them through the event it was made for.
 */
package com.qualerix.mobile.webview.lib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call of the web page: module, method, params and the id the page waits on. toResponse()
 * builds the answer sent back through RKWebBridge.nativeToJS.
 */
public class RKWebBridgeEvent {

    public final String ERROR_INVALIDATE_PARAM = "ERROR_INVALIDATE_PARAM";
    public final String ERROR_SYSTEM = "ERROR_SYSTEM";
    public final String ERROR_UNSUPPORTED = "ERROR_UNSUPPORTED";
    public final String ERROR_OAUTH_BIND_FAILED = "ERROR_OAUTH_BIND_FAILED";
    public final String ERROR_OAUTH_BIND_CANCEL = "ERROR_OAUTH_BIND_CANCEL";
    public final String ERROR_OAUTH_UNBIND_FAILED = "ERROR_OAUTH_UNBIND_FAILED";

    private final String module;
    private final String method;
    private final String callbackId;
    private final JSONObject params;

    public RKWebBridgeEvent(String module, String method, String callbackId, JSONObject params) {
        this.module = module;
        this.method = method;
        this.callbackId = callbackId;
        // A null params becomes an empty object, so getParams never returns null and handlers can
        // read optional keys without a null check.
        this.params = params == null ? new JSONObject() : params;
    }

    /**
     * Reads an event string of the page: {"module":..,"method":..,"callbackId":..,"params":{..}}.
     */
    public static RKWebBridgeEvent fromEventString(String eventString) throws JSONException {
        JSONObject json = new JSONObject(eventString);
        // optString gives "" for a missing key, and optJSONObject gives null for a missing or
        // non-object params, which the constructor turns into {}; only text that is not a JSON
        // object throws JSONException.
        return new RKWebBridgeEvent(json.optString("module"), json.optString("method"),
                json.optString("callbackId"), json.optJSONObject("params"));
    }

    public String getModule() {
        return module;
    }

    public String getMethod() {
        return method;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JSONObject getParams() {
        return params;
    }

    public Response toResponse() {
        return new Response(this);
    }

    /**
     * The answer to one event: "success" with data, or an error code and message.
     */
    public static final class Response {
        private final RKWebBridgeEvent event;
        /**
         * With these defaults, a Response sent without any call reads as success with data {}.
         */
        private String status = "success";
        private String errorCode = "";
        private String errorMessage = "";
        private Object data = new JSONObject();

        Response(RKWebBridgeEvent event) {
            this.event = event;
        }

        public Response successDefault() {
            return success(new JSONObject());
        }

        public Response success(JSONObject result) {
            status = "success";
            data = result == null ? new JSONObject() : result;
            return this;
        }

        /**
         * A JSON text is sent as its object; other text as a string.
         */
        public Response success(String result) {
            status = "success";
            try {
                // For example {"a":1} is sent as an object, while ok or [1,2] fail to parse as an
                // object and are sent as that string; null gives {}.
                data = result == null ? new JSONObject() : new JSONObject(result);
            } catch (JSONException e) {
                data = result;
            }
            return this;
        }

        public Response error(String code, String message) {
            // Only the status and error fields change here; data keeps whatever was set before and
            // is still sent next to the error fields.
            status = "error";
            errorCode = code;
            errorMessage = message == null ? "" : message;
            return this;
        }

        public Response errorInvalidateParam() {
            return error(event.ERROR_INVALIDATE_PARAM, "The params is invalid.");
        }

        public Response errorInvalidateParam(String message) {
            return error(event.ERROR_INVALIDATE_PARAM, message);
        }

        public Response errorSystem(String message) {
            return error(event.ERROR_SYSTEM, message);
        }

        public Response errorUnsupported(String message) {
            return error(event.ERROR_UNSUPPORTED, message);
        }

        public String getStatus() {
            return status;
        }

        /**
         * {"module":..,"method":..,"callbackId":..,"status":"success"|"error","data":..,
         * "errorCode":..,"errorMessage":..}
         */
        public String toEventString() {
            JSONObject json = new JSONObject();
            try {
                json.put("module", event.module);
                json.put("method", event.method);
                json.put("callbackId", event.callbackId);
                json.put("status", status);
                json.put("data", data);
                // errorCode and errorMessage are written only for an error, so a later success()
                // hides a code that was set earlier.
                if ("error".equals(status)) {
                    json.put("errorCode", errorCode);
                    json.put("errorMessage", errorMessage);
                }
            } catch (JSONException e) {
                // On failure the JSON built so far is still returned.
                e.printStackTrace();
            }
            return json.toString();
        }
    }
}
