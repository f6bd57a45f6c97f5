/*
 * Wraps an IpcRomDownloadResponse; success() is true only when the response code is exactly 0.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomDownloadResult extends PlatformApiResult<IpcRomDownloadResponse> {

    public IpcRomDownloadResult(IpcRomDownloadResponse response) {
        super(response);
    }

    public boolean success() {
        return response.getCode() == 0;
    }
}
