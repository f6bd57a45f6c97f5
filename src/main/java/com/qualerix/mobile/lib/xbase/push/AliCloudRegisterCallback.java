/*
 * Callback for the Alibaba cloud push registration. On success it hands a DeviceIdSyncTask to the
 * background executor, which stores the push device id and registers it with the server; a failure
 * is only logged.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

/**
 * 阿里云推送通道注册回调类
 *
 */
final class AliCloudRegisterCallback implements CommonCallback {

    /**
     * Kept so DeviceIdSyncTask can read the device id from the same push service that just
     * registered.
     */
    final CloudPushService service;

    AliCloudRegisterCallback(CloudPushService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(String response) {
        Logger.i("AliCloudChannel register Succeed.");
        // The server registration runs on the background executor, not on the SDK's callback
        // thread.
        BackgroundExecutor.getInstance().execute(new DeviceIdSyncTask(this));
    }

    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        // No retry follows a failure, so the server registration never runs for this attempt.
        Logger.e("AliCloudChannel register failed -- errorCode: " + errorCode + " ;errorMessage: " + errorMessage);
    }
}
