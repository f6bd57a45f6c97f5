package com.velravik.sdk.platform.func;

import com.velravik.sdk.platform.base.BaseResponse;

/**
 * Sees every platform response that came back over HTTP, before its code is checked.
 */
public interface PlatformApiFunc0<T extends BaseResponse> {
    void doWithResponse(T response);
}
