/*
 * Sends a PUT whose body comes from BodyRequest's buildBody, so the chosen form, JSON or byte mode
 * applies.
 */
package com.qualerix.mobile.lib.base.http.request;

import okhttp3.Request;

/**
 * 功能: 请求合约类-PutRequest<br></br>
 * Put请求入参处理
 */

public final class PutRequest extends BodyRequest<PutRequest> {

    public PutRequest() {
        method = "PUT";
    }

    @Override
    protected final Request buildRequest() {
        return builder.put(super.buildBody()).build();
    }
}
