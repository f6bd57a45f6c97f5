package com.velravik.video.device.lowpower;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.video.cache.DeviceCache;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Puts a low-power device back to sleep. Each device has one timer: startTime (re)starts it, and
 * when SUSPEND_DELAY_MS pass without another start or a stop, the device is told to suspend.
 */
public class SuspendManager {
    /**
     * Idle time after the last command before a low-power device is put to sleep.
     */
    public static final long SUSPEND_DELAY_MS = 60 * 1000;

    /**
     * A presenter whose commands keep a low-power device awake for another SUSPEND_DELAY_MS.
     */
    public interface TimeCount {
        void startTime(String deviceId);
    }

    private static final Map<String, SuspendManager> managers = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final String deviceId;
    private final Runnable suspendTask = new Runnable() {
        @Override
        public void run() {
            suspend(DeviceCache.getInstance().getDevice(deviceId), SuspendLevel.SUSPEND);
        }
    };

    private SuspendManager(String deviceId) {
        this.deviceId = deviceId;
    }

    public static synchronized SuspendManager getInstance(String deviceId) {
        SuspendManager manager = managers.get(deviceId);
        if (manager == null) {
            manager = new SuspendManager(deviceId);
            managers.put(deviceId, manager);
        }
        return manager;
    }

    public void startTime() {
        handler.removeCallbacks(suspendTask);
        handler.postDelayed(suspendTask, SUSPEND_DELAY_MS);
    }

    public void stopTime() {
        handler.removeCallbacks(suspendTask);
    }

    /**
     * Asks the platform to put the device into the given level; a null device is ignored.
     */
    public static void suspend(Device device, SuspendLevel level) {
        if (device == null) {
            return;
        }
        Velravik.get().getPlatformDeviceService().setSuspend(1, device.getDeviceId(), level)
                .subscribe(new Action1<SetSuspendResult>() {
                    @Override
                    public void call(SetSuspendResult result) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
