/*
 * Answers each call synchronously on the caller's thread by invoking the callback once with a JSON
 * string before returning; none of the arguments is read. sdkInit reports status 0, and all other
 * methods report the shared UNAVAILABLE answer. Success or failure therefore reaches the caller
 * only through the status field of that string, never as an exception.
 */
package com.qualerix.mobile.lib.xbase.broadlink;

import com.google.gson.JsonElement;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

/**
 * Stand-in for the BroadLink (IR/RF) SDK wrapper: the SDK is not part of this app, so init is
 * accepted and every other call answers that the BroadLink service is unavailable.
 */
public class BroadLinkHelper {

    /**
     * Shared by every method except sdkInit: status -1 with a message, as opposed to status 0 from
     * init.
     */
    static final String UNAVAILABLE = "{\"status\":-1,\"msg\":\"BroadLink service unavailable\"}";

    public void sdkInit(String license, IBLCallback callback) {
        Logger.d("BroadLink sdkInit");
        // Init ignores the license and reports status 0, yet later calls still get UNAVAILABLE
        // after it.
        callback.onResult("{\"status\":0}");
    }

    public void getLocation(IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }

    public void accountManagement(String action, JsonElement params, IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }

    public void familyManagement(String action, JsonElement params, IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }

    public void productManagement(String action, JsonElement params, IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }

    public void iRService(String action, JsonElement params, IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }

    public void deviceConfig(String action, JsonElement params, IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }

    public void deviceControl(String action, JsonElement endPointInfo, JsonElement subEndPointInfo,
                              JsonElement params, IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }

    public void subDeviceManage(String action, JsonElement endPointInfo, JsonElement params, IBLCallback callback) {
        callback.onResult(UNAVAILABLE);
    }
}
