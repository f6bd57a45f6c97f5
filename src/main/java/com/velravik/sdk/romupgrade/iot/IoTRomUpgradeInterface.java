/*
 * Declares two Retrofit POSTs for IoT ROM check and update. Both use the same path, with a %1s
 * slot in client_id and an empty token, and differ only in their body and response types.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "rom-server.example")
public interface IoTRomUpgradeInterface {

    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IoTRomCheckResponse> iotCheckRom(@Body IoTRomCheckRequest request);

    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IoTRomUpdateResponse> iotUpdateRom(@Body IoTRomUpdateRequest request);
}
