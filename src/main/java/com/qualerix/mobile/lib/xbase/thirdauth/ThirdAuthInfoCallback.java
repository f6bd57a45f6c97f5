/*
 * Bridges the HTTP response of getThirdAuthInfo to the caller's IGetThirdAuthInfoCallback: the raw
 * body is logged and passed on as is, and failures keep the server's error code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IGetThirdAuthInfoCallback;

final class ThirdAuthInfoCallback implements HttpCallback{

    final IGetThirdAuthInfoCallback callback;

    ThirdAuthInfoCallback(IGetThirdAuthInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object obj) {

        // The body must arrive as a String; otherwise the cast throws and the caller's callback is
        // never invoked.
        String response = (String) obj;
        Logger.d("Get the thirdAuth info is complete. Data: " + response);
        callback.onSucceed(response);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.w("Get the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
