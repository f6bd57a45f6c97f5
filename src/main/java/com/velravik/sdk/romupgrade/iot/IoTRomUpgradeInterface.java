package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import g.c.a_2;
import g.c.n;

import rx.c_2;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "rom-server.example")
public interface IoTRomUpgradeInterface {

    /**
     * Check and update share one path; only the request and response types tell them apart.
     */
    @n(a = "/v5/iot_user_device?client_id=%1s&token=")
    c_2<IoTRomCheckResponse> iotCheckRom(@a_2 IoTRomCheckRequest request);

    @n(a = "/v5/iot_user_device?client_id=%1s&token=")
    c_2<IoTRomUpdateResponse> iotUpdateRom(@a_2 IoTRomUpdateRequest request);
}
