package com.d.a.a.a.jsbridge;

import android.util.Log;

import com.device.network.config.stub.esptouch.EsptouchResult;
import com.device.network.config.stub.esptouch.EsptouchTask;

/**
 * One EspTouch run of the provisioner: the task is kept so stop() can cancel it, and the device
 * that answers becomes the provisioner's result.
 */
final class EsptouchStarter implements Runnable {

    final WifiStubDispatcher.EsptouchProvisioner provisioner;
    final String wifiSsid;
    final String wifiPassword;

    EsptouchStarter(WifiStubDispatcher.EsptouchProvisioner provisioner, String wifiSsid, String wifiPassword) {
        this.provisioner = provisioner;
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;
    }

    @Override
    public void run() {
        EsptouchTask task = new EsptouchTask(wifiSsid, wifiPassword);
        provisioner.task = task;
        EsptouchResult result = task.executeForResult();
        if (WifiStubDispatcher.debug) {
            Log.d(WifiStubDispatcher.TAG, "LSNStub-Wifi-esptouch result: " + (result == null ? null : result.getBssid()));
        }
        if (result != null && provisioner.task == task) {
            provisioner.setResult(result);
        }
    }
}
