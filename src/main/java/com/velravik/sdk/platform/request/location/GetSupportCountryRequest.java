package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "GetSupportCountry", sent by
 * LocationServiceInterface.getSupportCountryCode (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetSupportCountryRequest extends V3BaseRequest {
    private GetSupportCountryRequest() {
        super("GetSupportCountry", 0);
    }
}
