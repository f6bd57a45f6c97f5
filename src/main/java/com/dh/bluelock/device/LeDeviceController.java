package com.dh.bluelock.device;

import com.dh.bluelock.core.LeDeviceManager;
import com.dh.bluelock.object.LEDevice;

/**
 * DH lock SDK: commands to one lock.
 */
public abstract class LeDeviceController extends LeDeviceManager {

	/** Connects to the lock and opens it with its id and password; null only ends the pending command. */
	public abstract void updateDevice(LEDevice device, String deviceId, String password);
}
