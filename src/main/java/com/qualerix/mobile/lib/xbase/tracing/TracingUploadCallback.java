/*
 * Completion handler for tracing uploads that only logs: success prints the response body, failure
 * prints the error code and message, and nothing is retried or passed back to the uploader.
 */
package com.qualerix.mobile.lib.xbase.tracing;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;

final class TracingUploadCallback implements HttpCallback {

    final TracingUploader uploader;

    TracingUploadCallback(TracingUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSucceed(Object obj) {
        String response = (String) obj;
        Logger.d("UT upload Succeed - data: " + response);
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("UT upload Failed - errorCode: " + errorCode + " ; errorMsg: " + errorMsg);
    }
}
