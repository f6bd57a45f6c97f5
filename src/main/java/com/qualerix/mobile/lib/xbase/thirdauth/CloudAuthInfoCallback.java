/*
 * Adapts the HTTP layer's callback for the cloud-auth lookup started by getThirdAuthInfoByState,
 * logging each outcome and forwarding it unchanged to the caller's IGetThirdAuthInfoCallback.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;

final class CloudAuthInfoCallback implements HttpCallback {

    final IGetThirdAuthInfoCallback callback;

    CloudAuthInfoCallback(IGetThirdAuthInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object obj) {
        // The HTTP layer must deliver the body as a String; any other type makes this cast throw
        // ClassCastException before the caller is notified.
        String response = (String) obj;
        Logger.d("Get the JDSmart Cloud Auth info is complete. Data: " + response);
        callback.onSucceed(response);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.w("Get the JDSmart Cloud Auth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
