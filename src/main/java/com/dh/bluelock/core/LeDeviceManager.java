package com.dh.bluelock.core;

import com.dh.bluelock.object.LEDevice;

import java.util.List;

/**
 * DH lock SDK: scanning for locks and the callbacks that receive the results.
 */
public abstract class LeDeviceManager {

	public abstract void registerCallback(BoardController callback);

	public abstract void unregisterCallback(BoardController callback);

	/**
	 * mode 2: report every lock the scan finds; mode 3: only the locks in devices.
	 * enableBluetooth: switch Bluetooth on when it is off.
	 */
	public abstract void configure(int mode, List<LEDevice> devices, boolean enableBluetooth);

	public abstract void startScan(int timeoutMs);

	public abstract void stopScan();
}
