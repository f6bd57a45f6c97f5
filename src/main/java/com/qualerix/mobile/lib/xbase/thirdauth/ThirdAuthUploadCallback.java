/*
 * Result handler for uploadThirdAuthInfo: it logs the raw body, requires
 * JsonUtils.isSuccess(response, "success") before reporting success, and otherwise reports the
 * literal code "UPLOAD_FAILED" with a fixed message; HTTP-level failures are forwarded untouched.
 */
package com.qualerix.mobile.lib.xbase.thirdauth;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.thirdauth.callback.IUploadThirdAuthCallback;

final class ThirdAuthUploadCallback implements HttpCallback {

    final IUploadThirdAuthCallback callback;

    ThirdAuthUploadCallback(IUploadThirdAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(Object obj) {
        String response = (String) obj;
        Logger.d("Upload the thirdAuth info is complete. Data: " + response);
        // A successful HTTP reply whose body is not accepted is still a failure for the caller, so
        // onSucceed never follows from HTTP success alone.
        if (!JsonUtils.isSuccess(response, "success")) {
            Logger.w("The upload third auth data is invalid.");
            callback.onFailed("UPLOAD_FAILED", "The upload third auth data is invalid.");
            return;
        }

        // This second log line is written only after the check passes, which marks the replies
        // that were accepted.
        Logger.d("Upload the thirdAuth info is succeed. Data: " + response);
        callback.onSucceed();
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.w("Upload the thirdAuth info is failed; errorCode: " + errorCode + " ;errorMsg : " + errorMsg);
        callback.onFailed(errorCode, errorMsg);
    }
}
