package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import g.c.a_2;
import g.c.n;

import rx.c_2;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "rom-server.example")
public interface IpcRomUpgradeInterface {

    /**
     * Check uses a v4 path with no client_id placeholder; update and download share one v5 path
     * and differ only by request type.
     */
    @n(a = "/v4/user/device")
    c_2<IpcRomCheckResponse> ipcCheckRom(@a_2 IpcRomCheckRequest request);

    @n(a = "/v5/iot_user_device?client_id=%1s&token=")
    c_2<IpcRomUpdateResponse> ipcUpdateRom(@a_2 IpcRomUpdateRequest request);

    @n(a = "/v5/iot_user_device?client_id=%1s&token=")
    c_2<IpcRomDownloadResponse> ipcDownloadRom(@a_2 IpcRomDownloadRequest request);
}
