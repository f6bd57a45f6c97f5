// Stand-in for Alibaba Cloud Push (EMAS) CloudPushService: registers at once and hands out a device id of this install.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {

    private volatile String deviceId;

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess("success");
        }
    }

    public String getDeviceId() {
        return deviceId;
    }
}
