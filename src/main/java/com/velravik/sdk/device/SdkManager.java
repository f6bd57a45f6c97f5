/*
 * Lazily creates one shared SdkManager that owns a single DeviceCommand and a single
 * CallbackDispatcher, so every caller of get() reaches the same command sender and listener
 * registries.
 */
package com.velravik.sdk.device;

import android.content.Context;

import com.velravik.sdk.Velravik;

/**
 * The device side of the SDK: commands to devices.
 */
public class SdkManager {

    /**
     * volatile lets threads that skip the lock still see a fully built instance.
     */
    private static volatile SdkManager sInstance;
    private final DeviceCommand mCommand = new DeviceCommand();
    private final CallbackDispatcher mDispatcher = new CallbackDispatcher();

    public static SdkManager get() {
        // The first check skips locking once the instance exists. The second, made under the lock,
        // stops two racing first calls from building two instances.
        if (sInstance == null) {
            synchronized (SdkManager.class) {
                if (sInstance == null) {
                    sInstance = new SdkManager();
                }
            }
        }
        return sInstance;
    }

    public Context getContext() {
        // Reads the context from the Velravik builder on each call instead of keeping its own
        // copy.
        return Velravik.get().getBuilder().getContext();
    }

    public DeviceCommand command() {
        return mCommand;
    }

    public CallbackDispatcher cbDispatcher() {
        return mDispatcher;
    }
}
