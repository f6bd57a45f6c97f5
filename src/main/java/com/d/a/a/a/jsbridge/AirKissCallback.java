package com.d.a.a.a.jsbridge;

import android.util.Log;

import com.device.network.config.stub.airkiss.AirKissBuilder;

/**
 * Result of one AirKiss run: the uuid of the device that joined becomes the provisioner's uuid.
 */
final class AirKissCallback implements AirKissBuilder.Callback {

    final WifiStubDispatcher.AirKissProvisioner provisioner;
    final int state;

    AirKissCallback(WifiStubDispatcher.AirKissProvisioner provisioner, int state) {
        this.provisioner = provisioner;
        this.state = state;
    }

    @Override
    public void onSuccess(String uuid) {
        provisioner.setUuid(uuid);
    }

    @Override
    public void onFailed(String reason) {
        if (WifiStubDispatcher.debug) {
            Log.d(WifiStubDispatcher.TAG, "LSNStub-Wifi-airkiss failed: " + reason + " (start " + state + ")");
        }
    }
}
