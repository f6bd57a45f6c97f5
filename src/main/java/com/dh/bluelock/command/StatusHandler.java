/*
 * On any message, whatever its content, reports the owner's current status.
 */
package com.dh.bluelock.command;

import android.os.Handler;
import android.os.Message;

final class StatusHandler extends Handler {

	final LeServiceProvider owner;

	StatusHandler(LeServiceProvider provider) {
		owner = provider;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Reads the status from owner but passes the static instance as the target of the report.
		LeServiceProvider.reportStatus(LeServiceProvider.instance, owner.status);
	}
}
