package com.dh.bluelock.core;

import com.dh.bluelock.object.LEDevice;

import java.util.List;

/**
 * DH lock SDK: the callbacks of the lock service. A screen extends it, overrides what it needs and
 * registers it with the LeDeviceManager. Results: 0 success, -6 the lock did not answer in time,
 * any other value the lock's error code.
 */
public abstract class BoardController {

	/** Bluetooth state of the service (the value init returned: 0, -4 no BLE, -5 Bluetooth off). */
	public void onStatus(int code, int value) {
	}

	/** Any command's result, with the lock's id as first extra. */
	public void onCommandResult(int code, int value, String... args) {
	}

	public void onDeviceFound(LEDevice device, int rssi, int connectionStatus) {
	}

	public void onDeviceAdded(int code, int isAdded) {
	}

	/** reason 0: the time ran out, 1: stopped, -1: no scanner. */
	public void onScanEnd(int reason) {
	}

	public void onConnectingDevice(int result) {
	}

	public void onConnectDevice(int connectionStatus, int errorCode) {
	}

	public void onDisconnectDevice(int connectionStatus, int errorCode) {
	}

	public void onConnectionState(int state, int extReason) {
	}

	/** The door was opened (type 1); extraInfo[0] is the lock's id. */
	public void onOpenCloseDevice(int result, int type, String... extraInfo) {
	}

	public void onSetDefault(int result) {
	}

	public void onAddPasswordAndCardKey(int result) {
	}

	public void onModifyDevicePassword(int result) {
	}

	public void onLockInfo(int result, int attrID, String... lockInfo) {
	}

	/** recordList holds one list of fields per record: method, user, state, time. */
	public void onRecordRead(int result, int curIndex, int count, List recordList) {
	}

	public void onRecordRequestDone(int usrID, int cmd) {
	}
}
