package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

/**
 * After a 403 of the channel registration: a new token registers again, a failed refresh logs the
 * account out of the channel's point of view (no reconnect).
 */
final class TokenRefreshCallback implements IRefreshTokenCallback {

    final MqttRegisterCallback registerCallback;

    TokenRefreshCallback(MqttRegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    @Override
    public void onRefreshTokenSucceed() {
        Logger.d("The token is refreshed, register the channel again.");
        registerCallback.service.reconnect();
    }

    @Override
    public void onRefreshTokenFailed(String errorCode, String errorMsg) {
        Logger.e("Refresh the token failed, the channel stays closed. ", errorCode, " ", errorMsg);
    }
}
