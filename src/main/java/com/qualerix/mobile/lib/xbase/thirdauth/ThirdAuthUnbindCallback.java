/*
 * Turns the unbind request's HTTP outcome into IUnbindAuthCallback calls; the response body is
 * only logged and never parsed, so any HTTP success becomes a bare onSucceed().
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUnbindAuthCallback;

final class ThirdAuthUnbindCallback implements HttpCallback{

    final IUnbindAuthCallback callback;

    ThirdAuthUnbindCallback(IUnbindAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object obj) {
        String response = (String) obj;
        Logger.d("Unbind the thirdAuth is complete. Data: " + response);
        callback.onSucceed();
    }


    @Override
    public void onFailed(String errorCode, String errorMsg) {
        // Transport errors keep the server's code and message so callers can tell different
        // failures apart.
        Logger.w("Unbind the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
