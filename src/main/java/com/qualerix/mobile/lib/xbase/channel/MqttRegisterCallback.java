/*
 * HTTP callback for the MQTT registration request made by ChannelService. A valid result is passed
 * to onRegisterSucceed. An empty or invalid result, or any failure other than 403, triggers
 * service.reconnect. A 403 starts a token refresh through TokenRefreshCallback, which is given
 * this callback.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

/**
 * Mqtt服务注册结果的回调类
 *
 */

final class MqttRegisterCallback implements HttpCallback {

    final ChannelService service;

    MqttRegisterCallback(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void onSucceed(Object data) {
        // The raw data is cast to ChannelRegisterResult, so the request must be set up to deliver
        // that type; null is handled below.
        handleRegisterResult((ChannelRegisterResult) data);
    }

    private void handleRegisterResult(ChannelRegisterResult result) {

        if (result == null || result.isInvalid()) {
            Logger.e("The mqtt register result is empty, so the register is failed.");
            service.reconnect();
            return;
        }

        Logger.d("The mqtt register is succeed, result: " + result.toString());
        service.onRegisterSucceed(result);
    }

    @Override
    public final void onFailed(String errorCode, String errorMsg) {
        Logger.e("The mqtt register is failed. ErrorCode: " + errorCode
                + " ;errorMsg: " + errorMsg);

        // Only the exact code string "403" routes to token refresh; every other code, including
        // null, goes straight to reconnect.
        if ("403".equals(errorCode)) {
            Logger.d("Start to refresh token.");
            RKAccountManager.getInstance().refreshToken(new TokenRefreshCallback(this));
        } else {
            service.reconnect();
        }
    }
}
