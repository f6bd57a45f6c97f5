/*
 * Wraps an IpcRomUpdateResponse; success() is true only when the response code is exactly 0.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomUpdateResult extends PlatformApiResult<IpcRomUpdateResponse> {

    public IpcRomUpdateResult(IpcRomUpdateResponse response) {
        super(response);
    }

    public boolean success() {
        return response.getCode() == 0;
    }
}
