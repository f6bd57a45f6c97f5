/*
 * Request built as a plain GET that records where and under what name a downloaded file is saved,
 * and turns itself into a DownloadCall.
 */
package com.qualerix.mobile.lib.base.http.request;

import android.support.annotation.NonNull;

import okhttp3.Request;

/**
 * 功能: DownLoadRequest<br></br>
 */

public final class DownloadRequest extends HttpRequest<DownloadRequest> {

    /**
     * 下载本地地址
     */
    protected String filePath = "";

    /**
     * 下载保存本地文件的名字
     */
    protected String fileName = "";

    public DownloadRequest() {
        method = "DOWNLOAD";
    }

    @Override
    protected final Request buildRequest() {
        return builder.get().build();
    }

    /**
     * Overridden so any caller of toCall gets a DownloadCall; createCall takes the HttpRequest
     * from the call super.toCall returns and wraps that same request.
     */
    @Override
    public final RequestCall toCall() {
        return createCall();
    }

    public final DownloadCall createCall() {
        RequestCall call = super.toCall();
        return new DownloadCall(call.getHttpRequest());
    }

    public final DownloadRequest setFilePath(@NonNull String filePath) {
        this.filePath = filePath;
        return this;
    }

    public final DownloadRequest setFileName(@NonNull String fileName) {
        this.fileName = fileName;
        return this;
    }
}
