/*
 * Routes HTTP results to the manager on the handler's thread: what 1 carries a login response and
 * 2 a device list, with obj holding the body text or "failed".
 */
package com.dh.bluelock.net;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
	final LockKeyManager callback;

	CallbackHandler(LockKeyManager manager) {
		callback = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		String res = (String) msg.obj;
		switch (msg.what) {
		case 1:
			callback.handleLoginResponse(res);
			break;
		case 2:
			callback.handleDeviceListResponse(res);
			break;
		default:
			break;
		}
	}
}
