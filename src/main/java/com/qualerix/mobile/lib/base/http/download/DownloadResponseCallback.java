/*
 * Receives the OkHttp result of a download and sorts it three ways: cancelled, unsuccessful, or
 * successful. The first two close the response and report a failure, and a success is handed to
 * DownloadHelper.saveResponseData, which then owns the body. The async flag of the DownloadCall
 * decides whether each failure notice is queued or run inline.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.request.DownloadCall;
import com.qualerix.mobile.lib.base.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

final class DownloadResponseCallback implements Callback {

    final DownloadCall request;
    final DownloadCallback callback;

    DownloadResponseCallback(DownloadCall request, DownloadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Network-level failures carry code "-1" and the IOException's message.
        DownloadHelper.notifyFailed(request.isAsync(), "-1", e.getMessage(), callback);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            // Cancellation is checked before the status, so a cancelled call is reported as
            // cancelled even with a 2xx response.
            if (call.isCanceled()) {
                response.close();
                Logger.w("RequestTag[" + request.getTag() + "] - The request has been cancelled.");
                DownloadHelper.notifyFailed(request.isAsync(), "-1", "请求被取消", callback);
            } else if (!response.isSuccessful()) {
                response.close();
                Logger.w("RequestTag[" + request.getTag() + "] - The request is failed.");
                // Any non-2xx status is reported with the fixed code "response_str_empty", not the
                // status number.
                DownloadHelper.notifyFailed(request.isAsync(), "response_str_empty", "The response is failed.", callback);
            } else {
                DownloadHelper.saveResponseData(request, response, callback);
            }
        } catch (Exception e) {
            Logger.e("RequestTag[" + request.getTag() + "] - http code = " + response.code() + ", response msg : " + response.message());
            DownloadHelper.notifyFailed(request.isAsync(), String.valueOf(response.code()), response.message(), callback);
        }
    }
}
