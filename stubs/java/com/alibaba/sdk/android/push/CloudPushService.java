// Stand-in for Alibaba Cloud Push (EMAS), com.alibaba.sdk.android.push.CloudPushService.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
