package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "GetLocation", sent by
 * LocationServiceInterface.getLocation (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} as the JSON body.
 */
public class GetLocationRequest extends V3BaseRequest {
    public GetLocationRequest(int requestId) {
        super("GetLocation", requestId);
    }
}
