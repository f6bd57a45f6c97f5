/*
 * Sends a DELETE carrying a body from BodyRequest's buildBody, so form, JSON or byte data can
 * travel with it.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

/**
 * 功能: 请求合约类-DeleteRequest<br></br>
 */

public final class DeleteRequest extends BodyRequest<DeleteRequest> {

    public DeleteRequest() {
        method = "DELETE";
    }

    @Override
    protected final Request buildRequest() {
        return builder.delete(super.buildBody()).build();
    }
}
