/*
 * Runnable that copies the push device id from the cloud push service into PushManager, then tries
 * to register the push channel with the server.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * 终端设备ID同步任务类
 *
 */

final class DeviceIdSyncTask implements Runnable {
    final AliCloudRegisterCallback callback;

    DeviceIdSyncTask(AliCloudRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Logger.d("Ali cloudChannel DeviceId: " + callback.service.getDeviceId());
        // Must come before registerChannel, which does nothing while the stored device id is
        // empty.
        PushManager.getInstance()
                .setDeviceId(callback.service.getDeviceId());
        PushManager
                .getInstance()
                .registerChannel();
    }

}
