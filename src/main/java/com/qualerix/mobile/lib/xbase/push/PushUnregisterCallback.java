/*
 * Response callback for the server push unregistration; it only logs, because PushManager has
 * already cleared the registered flag before sending.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponse;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiResponseCallback;

/**
 * 终端推送通道注销的回调类
 *
 */
final class PushUnregisterCallback implements RKRapiResponseCallback {
    final PushManager manager;

    PushUnregisterCallback(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSucceed(RKRapiResponse response) {

        // An unsuccessful response is logged but flow continues, so the success message below is
        // logged too.
        if (!response.isSuccess()) {
            Logger.e("unRegister the Push Channel Failed.");
            //do nothing.
        }
        Logger.d("unRegister the Push Channel Succeed.");
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        // Nothing is restored here, since the flag was already cleared before the request.
        Logger.e("unRegister the Push Channel Failed.");
        // do nothing
    }
}
