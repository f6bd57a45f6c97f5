package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "GetCurrentCountryCode", sent by
 * LocationServiceInterface.getCurrentCountryCode (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} as the JSON body.
 */
public class GetCurrentCountryCodeRequest extends V3BaseRequest {
    public GetCurrentCountryCodeRequest(int requestId) {
        super("GetCurrentCountryCode", requestId);
    }
}
