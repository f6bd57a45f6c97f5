package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;

public class GetSerialWifiInfoResult extends PlatformApiResult<GetSerialWifiInfoResponse> {

    public GetSerialWifiInfoResult(GetSerialWifiInfoResponse response) {
        super(response);
    }

    /** The Wi-Fi info encoded for the smart link sender. */
    public String getSerialWifiInfo() {
        return response.getBody() == null ? null : response.getBody().serial_wifi_info;
    }

    /** The code devices that joined the Wi-Fi are found by. */
    public String getCheckCode() {
        return response.getBody() == null ? null : response.getBody().check_code;
    }
}
