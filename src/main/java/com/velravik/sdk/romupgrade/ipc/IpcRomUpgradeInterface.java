/*
 * Declares three Retrofit POSTs, for IPC ROM check, update and download, each tagged with the
 * CMS_V5 version and a fixed host.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "rom-server.example")
public interface IpcRomUpgradeInterface {

    /**
     * Unlike update and download, the check posts to a v4 path with no query parameters.
     */
    @POST("/v4/user/device")
    Observable<IpcRomCheckResponse> ipcCheckRom(@Body IpcRomCheckRequest request);

    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IpcRomUpdateResponse> ipcUpdateRom(@Body IpcRomUpdateRequest request);

    /**
     * Same path as ipcUpdateRom; only the request and response types differ.
     */
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IpcRomDownloadResponse> ipcDownloadRom(@Body IpcRomDownloadRequest request);
}
