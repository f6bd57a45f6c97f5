/*
 * Receives board events and fans them out to the ResultListeners in the manager's listeners map,
 * whose Boolean value marks each listener as enabled. A listener that throws is set to false and
 * skipped on later events.
 */
package com.dh.bluelock.net;

import android.util.Log;

import com.dh.bluelock.core.BoardController;
import com.dh.bluelock.object.LEDevice;

import java.util.Iterator;
import java.util.Set;

public final class CallbackDispatcher extends BoardController {

	final LockKeyManager owner;

	public CallbackDispatcher(LockKeyManager manager) {
		owner = manager;
	}

	@Override
	public final void onStatus(int code, int value) {
		// Only status -6 is forwarded, with value 0 and an empty device id; other codes are
		// dropped.
		if (-6 == code) {
			Set<ResultListener> keySet = owner.listeners.keySet();
			Iterator<ResultListener> itr = keySet.iterator();
			// Any exception while iterating, such as a missing flag, silently stops delivery to
			// the remaining listeners.
			try {
				while (itr.hasNext()) {
					ResultListener listener = itr.next();
					if ((Boolean) owner.listeners.get(listener)) {
						try {
							listener.onResult(code, 0, "");
						} catch (Exception e) {
							owner.listeners.put(listener, false);
						}
					}
				}
			} catch (Exception ignored) {

			}
		}
	}

	@Override
	public final void onCommandResult(int code, int value, String... args) {

		ResultListener listener;

		String deviceId = "";
		// The first extra argument, if present, is passed on as the device id; otherwise listeners
		// get an empty string.
		if (args != null && args.length > 0) {
			Log.e(owner.TAG, " ============device Id: " + args[0]);
			deviceId = args[0];
		}

		Set<ResultListener> keySet = owner.listeners.keySet();
		Iterator<ResultListener> itr = keySet.iterator();
		try {
			while (itr.hasNext()) {
				listener = itr.next();
				if ((Boolean) owner.listeners.get(listener)) {
					try {
						listener.onResult(code, value, deviceId);
					} catch (Exception e) {
						owner.listeners.put(listener, false);
						e.printStackTrace();
					}
				}
			}
		} catch (Exception ignored) {

		}
	}

	@Override
	public final void onDeviceFound(LEDevice gbe, int currentIndex, int total) {
		// Only marks the manager as scanning; the found device is not kept.
		owner.scanning = true;
	}

	@Override
	public final void onDeviceAdded(int code, int isAdded) {

	}

}
