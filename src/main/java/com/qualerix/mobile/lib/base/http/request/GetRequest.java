/*
 * Plain request whose buildRequest issues a bodiless GET through the shared builder.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

/**
 * 功能: 请求合约类-GetRequest<br></br>
 * Get请求入参处理
 */

public final class GetRequest extends HttpRequest<GetRequest> {

    public GetRequest() {
        method = "GHT";
    }

    @Override
    protected final Request buildRequest() {
        return builder.get().build();
    }
}
