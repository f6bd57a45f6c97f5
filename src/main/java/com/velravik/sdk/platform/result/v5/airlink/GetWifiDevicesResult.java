/*
 * Wraps the response that lists the devices found on a Wi-Fi network and hands out their ids as a
 * list.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetWifiDevicesResult extends PlatformApiResult<GetWifiDevicesResponse> {

    public GetWifiDevicesResult(GetWifiDevicesResponse response) {
        super(response);
    }

    public List<String> getDeviceIdsInWifi() {
        // A missing body or id list yields a new empty list, so the result is never null;
        // otherwise the response's own list object is returned.
        return response.getBody() == null || response.getBody().device_ids == null
                ? new ArrayList<String>() : response.getBody().device_ids;
    }
}
