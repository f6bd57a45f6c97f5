/*
 * Binds one Netty datagram channel so a UdpBroadcastHandler can report each heard device back
 * through onDeviceFound, which files it by gateway id and tells every registered listener. Callers
 * then address devices by that id: sendData looks the record up and hands the frame to a
 * TcpConnectionManager, while removeDevice drops the record, disconnects it and notifies
 * listeners. init must run before any broadcast can arrive, and release undoes it, also clearing
 * devices and listeners. The device map and the listener list are concurrent collections because
 * the event-loop thread and callers touch them at the same time.
 */
package com.tuya.smart.android.hardware.impl;

import android.content.Context;

import com.tuya.smart.android.hardware.api.DeviceListener;
import com.tuya.smart.android.hardware.api.SendCallback;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.config.ConnectionMode;
import com.tuya.smart.android.hardware.handler.UdpBroadcastHandler;
import com.tuya.smart.android.hardware.service.UdpService;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens for the devices' UDP broadcasts (port {@link #udpPort}) and keeps the devices heard;
 * data for a device goes out on its TCP connection (TcpConnectionManager).
 */
public class UdpDiscoveryManager implements UdpService {

    /**
     * Public and mutable, but it is only read when init binds, so a change takes effect on the
     * next successful init.
     */
    public static int udpPort = ConnectionMode.UDP_PORT;

    /**
     * Keyed by gateway id, so a later broadcast from the same id replaces the earlier record.
     */
    private final Map<String, HgwBean> devices = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the loops that notify listeners see a snapshot, and adding or removing a
     * listener during a callback does not disturb them.
     */
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    private final TcpConnectionManager connections = new TcpConnectionManager();
    private EventLoopGroup group;
    private Channel channel;

    /**
     * A non-null group means init already succeeded, so repeat calls do nothing. It is
     * synchronized with release so the two cannot interleave.
     */
    public synchronized void init(Context context) {
        if (group != null) return;
        // One thread handles every datagram and so every handler callback.
        group = new NioEventLoopGroup(1);
        final UdpService service = this;
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioDatagramChannel.class)
                .option(ChannelOption.SO_BROADCAST, true)
                .option(ChannelOption.SO_REUSEADDR, true)
                .handler(new ChannelInitializer<NioDatagramChannel>() {
                    @Override
                    protected void initChannel(NioDatagramChannel ch) {
                        // Each new channel gets a handler that calls back into this manager.
                        ch.pipeline().addLast(new UdpBroadcastHandler(service));
                    }
                });
        try {
            // sync blocks the caller until the bind finishes; a failed bind throws here.
            channel = bootstrap.bind(udpPort).sync().channel();
        } catch (Exception e) {
            e.printStackTrace();
            // The group is shut down and nulled on failure so that a later init can try again;
            // channel stays null.
            group.shutdownGracefully();
            group = null;
        }
    }

    @Override
    public void onDeviceFound(HgwBean device) {
        // A record without a gateway id cannot be keyed, so it is dropped without notifying
        // anyone.
        if (device == null || device.getGwId() == null) return;
        devices.put(device.getGwId(), device);
        for (DeviceListener listener : listeners) listener.onDeviceFound(device);
    }

    public void sendData(String deviceId, int type, byte[] bytes, SendCallback callback) {
        HgwBean device = devices.get(deviceId);
        if (device == null) {
            // An unknown id fails at once with code -3; with a null callback the failure goes
            // unreported.
            if (callback != null) callback.onError(-3, "device not found: " + deviceId);
            return;
        }
        connections.send(device, type, bytes, callback);
    }

    public void removeDevice(String deviceId) {
        // Only an id that was present triggers the disconnect and the callback, so removing the
        // same id twice notifies once.
        if (devices.remove(deviceId) != null) {
            connections.disconnect(deviceId);
            for (DeviceListener listener : listeners) listener.onDeviceRemoved(deviceId);
        }
    }

    public HgwBean getDevice(String deviceId) {
        return devices.get(deviceId);
    }

    public List<HgwBean> getDevices() {
        // Returns a snapshot copy; changing it does not touch the map.
        return new ArrayList<>(devices.values());
    }

    public void addDevice(HgwBean bean) {
        // Goes through the same path as a heard broadcast, so manually added devices also reach
        // listeners.
        onDeviceFound(bean);
    }

    public void addListener(DeviceListener listener) {
        // The contains check keeps a listener from being registered twice.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    public synchronized void release(Context context) {
        // The socket is closed before its event loop is stopped. With group null afterwards, init
        // can bind again.
        if (channel != null) {
            channel.close();
            channel = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
        devices.clear();
        listeners.clear();
    }
}
