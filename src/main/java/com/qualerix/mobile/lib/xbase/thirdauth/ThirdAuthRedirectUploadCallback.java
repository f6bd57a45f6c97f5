/*
 * Judges the server's reply to an uploaded redirect code: an HTTP success counts only if
 * JsonUtils.isSuccess accepts the body for the "success" key, otherwise the caller gets
 * "UPLOAD_FAILED"; transport failures pass through with their original code and message.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

final class ThirdAuthRedirectUploadCallback implements HttpCallback{

    final IUploadThirdAuthCallback callback;

    ThirdAuthRedirectUploadCallback(IUploadThirdAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object obj) {
        String response = (String) obj;
        Logger.d("Upload the thirdAuth info is complete. Data: " + response);
        // The body is logged before this check so rejected replies still appear in the log, and
        // the early return keeps onSucceed from also firing after onFailed.
        if (!JsonUtils.isSuccess(response, "success")) {
            Logger.w("The upload thirdAuth data is invalid.");
            callback.onFailed("UPLOAD_FAILED", "The upload third auth data is invalid.");
            return;
        }

        callback.onSucceed();
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.w("Upload the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
