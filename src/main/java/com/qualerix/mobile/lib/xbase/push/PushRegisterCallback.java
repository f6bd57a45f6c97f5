/*
 * Response callback for the server push registration. It sets PushManager's registered flag only
 * when the response reports success; an unsuccessful response or a transport failure is logged and
 * the flag is left unchanged.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * 终端推送通道注册的回调类
 *
 */
final class PushRegisterCallback implements RKRapiResponseCallback {

    final PushManager manager;

    PushRegisterCallback(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {

        // A reply that arrives but reports failure is treated like a transport failure: the flag
        // stays false, so a later registerChannel call will try again.
        if (!response.isSuccess()) {
            Logger.e("Register the Push Channel Failed.");
            return;
        }
        Logger.i("Register the Push Channel Succeed.");
        // setRegistered is static, so this updates the one shared flag regardless of the manager
        // instance.
        manager.setRegistered(true);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("Register the Push Channel Failed.");
    }
}
