/*
 * Lazily created singleton that sends user-info requests through RKRapiClient in the basic_info
 * namespace. One request stores a key-value map passed in as a string, and the other reads the
 * stored values. The result of each request goes to a callback object built from this manager and
 * the caller's listener.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;

/**
 * Description: 用户信息管理
 */

class UserInfoManager {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile UserInfoManager instance;

    private UserInfoManager() {

    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }


    private void storeUserInfos(String info, IUserInfoResultCallback callback) {
        // Empty or null info fails synchronously with code "-1", and no request is sent.
        if (TextUtils.isEmpty(info)) {
            Logger.e("parameter can't be Null.");
            callback.onUserInfoFailed("-1", "parameter info can't be Null");
            return;
        }
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", info)
                .setPversion("1.0.0")
                .build();
        RKRapiClient.getInstance().send(request, new StoreUserInfosCallback(this, callback));
    }

    private void getUserInfos(IUserInfoResultCallback callback) {
        // Same API version, namespace and pversion as the store request, but without the kvMap
        // parameter.
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .setPversion("1.0.0")
                .build();
        RKRapiClient.getInstance().send(request, new GetUserInfosCallback(this, callback));
    }
}
