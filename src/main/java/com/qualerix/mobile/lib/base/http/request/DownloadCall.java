/*
 * RequestCall for downloads that passes itself to HttpClient's download and exposes the save path
 * and file name kept on a DownloadRequest.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

/**
 * 功能: DownloadCall<br></br>
 * 下载请求接口Call
 */

public final class DownloadCall extends RequestCall {

    public DownloadCall(@NonNull HttpRequest httpRequest) {
        super(httpRequest);
    }

    private void enqueue(@NonNull DownloadCallback downloadCallback) {
        HttpClient.getInstance().download(this, downloadCallback);
    }

    /**
     * Returns "" rather than null when the wrapped request is not a DownloadRequest; getFileName
     * follows the same rule.
     */
    public final String getFilePath() {
        String result = "";
        if(request instanceof DownloadRequest) {
            result = ((DownloadRequest)request).filePath;
        }
        return result;
    }

    public final String getFileName() {
        String result = "";
        if(request instanceof DownloadRequest) {
            result = ((DownloadRequest)request).fileName;
        }
        return result;
    }
}
