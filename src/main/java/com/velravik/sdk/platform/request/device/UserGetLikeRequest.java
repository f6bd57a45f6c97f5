package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserGetLike", sent by
 * PlatformDeviceServiceInterface.getDeviceCollectionList (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} as the JSON body.
 */
public class UserGetLikeRequest extends V3BaseRequest {
    public UserGetLikeRequest(int requestId) {
        super("UserGetLike", requestId);
    }
}
