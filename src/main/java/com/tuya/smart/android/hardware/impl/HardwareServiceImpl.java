/*
 * Implements HardwareApi as a thin front over two managers. UdpDiscoveryManager handles sending,
 * lookup, adding and removing devices, and device listeners. TcpConnectionManager receives only
 * connection listeners. Both managers are created with the instance, and init and release set them
 * up and tear them down together.
 */
package com.tuya.smart.android.hardware.impl;

import android.content.Context;

import com.tuya.smart.android.hardware.api.ConnectionListener;
import com.tuya.smart.android.hardware.api.DeviceListener;
import com.tuya.smart.android.hardware.api.HardwareApi;
import com.tuya.smart.android.hardware.api.SendCallback;
import com.tuya.smart.android.hardware.bean.HgwBean;

import java.util.List;

public class HardwareServiceImpl implements HardwareApi {

    private static final String TAG = "TuyaHardwareServiceImpl";
    private UdpDiscoveryManager discoveryManager = new UdpDiscoveryManager();
    private TcpConnectionManager connectionManager = new TcpConnectionManager();

    @Override
    public void init(Context context) {
        // The discovery manager is initialised before the connection manager, with the same
        // Context; release below keeps the same order.
        discoveryManager.init(context);
        connectionManager.init(context);
    }

    @Override
    public void sendData(String deviceId, int type, byte[] bytes, SendCallback callback) {
        if (discoveryManager != null) {
            // Sending is delegated to the discovery manager, not the TCP connection manager, and
            // the callback is handed on unchanged.
            discoveryManager.sendData(deviceId, type, bytes, callback);
        }
    }

    @Override
    public void removeDevice(String deviceId) {
        discoveryManager.removeDevice(deviceId);
    }

    @Override
    public HgwBean getDevice(String deviceId) {
        return discoveryManager.getDevice(deviceId);
    }

    @Override
    public List<HgwBean> getDevices() {
        return discoveryManager.getDevices();
    }

    @Override
    public void addDevice(HgwBean bean) {
        discoveryManager.addDevice(bean);
    }

    @Override
    public void addConnectionListener(ConnectionListener listener) {
        // Adding and removing connection listeners are the only calls, apart from init and
        // release, that reach the connection manager.
        connectionManager.addListener(listener);
    }

    @Override
    public void removeConnectionListener(ConnectionListener listener) {
        connectionManager.removeListener(listener);
    }

    @Override
    public void addDeviceListener(DeviceListener listener) {
        discoveryManager.addListener(listener);
    }

    @Override
    public void removeDeviceListener(DeviceListener listener) {
        discoveryManager.removeListener(listener);
    }

    @Override
    public void release(Context context) {
        discoveryManager.release(context);
        connectionManager.release(context);
    }
}
