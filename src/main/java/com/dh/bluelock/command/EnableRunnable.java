/*
 * Turns on the owning provider's Bluetooth adapter when run, so the call can be posted to another
 * thread or handler.
 */
package com.dh.bluelock.command;

final class EnableRunnable implements Runnable {

	final LeServiceProvider owner;

	EnableRunnable(LeServiceProvider provider) {
		owner = provider;
	}

	@Override
	public final void run() {
		owner.bluetoothAdapter.enable();
	}
}
