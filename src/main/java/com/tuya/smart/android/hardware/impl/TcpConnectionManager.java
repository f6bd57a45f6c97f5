/*
 * Keeps one Netty TCP channel per device id in static maps shared by all instances. connect builds
 * the pipeline, records the channel at once and keeps the pending future until it completes; when
 * the channel closes it is cleared and listeners are told. send reuses a recorded channel, waits
 * on a pending connect or starts one, then writes an HgwMessage and reports to the SendCallback.
 * release closes everything and shuts the event loop down; a later connect starts a new one.
 */
package com.tuya.smart.android.hardware.impl;

import android.content.Context;

import com.tuya.smart.android.hardware.api.ConnectionListener;
import com.tuya.smart.android.hardware.api.SendCallback;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.config.ConnectionMode;
import com.tuya.smart.android.hardware.handler.HeartBeatHandler;
import com.tuya.smart.android.hardware.handler.MessageEncoder;
import com.tuya.smart.android.hardware.handler.ResponseHandler;
import com.tuya.smart.android.hardware.handler.RouterHandler;
import com.tuya.smart.android.hardware.service.TcpService;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TCP connections to the devices (port {@link #tcpPort}, at the address a device broadcast),
 * one a device: frames are cut by their length field, decoded (ResponseHandler), heart beats
 * kept (HeartBeatHandler) and the rest routed to the listeners. The connections and listeners
 * are shared by every instance, so the discovery side sends on the connections this side owns.
 */
public class TcpConnectionManager {

    /**
     * Static and mutable: a change affects every connect made after it, not channels already open.
     */
    public static int tcpPort = ConnectionMode.TCP_PORT;

    private static final Map<String, Channel> CHANNELS = new ConcurrentHashMap<>();
    /**
     * Holds a connect future only while it is pending, so send can queue its write on it.
     */
    private static final Map<String, ChannelFuture> CONNECTING = new ConcurrentHashMap<>();
    private static final List<ConnectionListener> LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * One counter for all devices, starting at 1; each send takes the next number when it is
     * called, before any connect completes.
     */
    private static final AtomicInteger SEQUENCE = new AtomicInteger(1);
    private static EventLoopGroup group;

    public synchronized void init(Context context) {
        // A single-threaded group serves every channel, so the I/O of all devices is handled on
        // one thread.
        if (group == null) group = new NioEventLoopGroup(1);
    }

    public void addListener(ConnectionListener listener) {
        if (!LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        LISTENERS.remove(listener);
    }

    public boolean isConnected(String deviceId) {
        Channel channel = CHANNELS.get(deviceId);
        return channel != null && channel.isActive();
    }

    public synchronized ChannelFuture connect(final HgwBean device) {
        // init only creates the event-loop group, so calling it with null lets connect work before
        // init or after release.
        init(null);
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // The length field sits at offset 12 and is 4 bytes long, so Netty takes
                        // the frame as 16 plus its value, matching MessageCodec's layout. The
                        // whole frame is passed on, prefix included, and frames over 64 KiB are
                        // rejected.
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(64 * 1024, 12, 4, 0, 0));
                        ch.pipeline().addLast(new MessageEncoder(device));
                        // Inbound data passes these handlers in the order added; a write on the
                        // channel starts at the tail and moves back toward the head.
                        ch.pipeline().addLast(new ResponseHandler(device));
                        ch.pipeline().addLast(new HeartBeatHandler());
                        ch.pipeline().addLast(new RouterHandler(new DeviceConnection(device.getGwId()), device));
                    }
                });
        ChannelFuture future = bootstrap.connect(device.getIp(), tcpPort);
        final Channel channel = future.channel();
        final ChannelFuture pending = future;
        CONNECTING.put(device.getGwId(), pending);
        pending.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture f) {
                // Removes only this future, so a newer connect for the same device keeps its
                // entry.
                CONNECTING.remove(device.getGwId(), pending);
            }
        });
        // Stored before the connect completes, so isConnected stays false until the channel
        // becomes active.
        CHANNELS.put(device.getGwId(), channel);
        channel.closeFuture().addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture f) {
                // The two-argument remove leaves a newer channel for the same id in place;
                // listeners hear onDisconnected even when disconnect already removed the entry.
                CHANNELS.remove(device.getGwId(), channel);
                for (ConnectionListener listener : LISTENERS) listener.onDisconnected(device.getGwId());
            }
        });
        return future;
    }

    public void send(final HgwBean device, int type, byte[] bytes, final SendCallback callback) {
        Channel channel = CHANNELS.get(device.getGwId());
        // A recorded channel with no pending future is written to at once, and a pending one is
        // waited on; with no channel, a new connect is started and waited on.
        ChannelFuture ready = channel != null ? CONNECTING.get(device.getGwId()) : connect(device);
        final HgwMessage message = new HgwMessage(SEQUENCE.getAndIncrement(), type, bytes);
        if (ready == null) {
            write(channel, message, callback);
        } else {
            ready.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture f) {
                    if (f.isSuccess()) {
                        write(f.channel(), message, callback);
                    } else if (callback != null) {
                        // Code -1 means the connect failed; -2, in write, means the write failed.
                        callback.onError(-1, "connect failed: " + f.cause());
                    }
                }
            });
        }
    }

    private void write(Channel channel, HgwMessage message, final SendCallback callback) {
        channel.writeAndFlush(message).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture f) {
                if (callback == null) return;
                if (f.isSuccess()) callback.onSuccess();
                else callback.onError(-2, "send failed: " + f.cause());
            }
        });
    }

    public void disconnect(String deviceId) {
        Channel channel = CHANNELS.remove(deviceId);
        if (channel != null) channel.close();
    }

    public synchronized void release(Context context) {
        // Listeners are cleared too, so they must be added again after release.
        for (Channel channel : CHANNELS.values()) channel.close();
        CHANNELS.clear();
        LISTENERS.clear();
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }

    private static class DeviceConnection implements TcpService {
        private final String deviceId;

        DeviceConnection(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public void onConnected(ChannelHandlerContext ctx) {
            for (ConnectionListener listener : LISTENERS) listener.onConnected(deviceId);
            // Passes channel-active on to the next handler after the listeners have been told.
            ctx.fireChannelActive();
        }

        @Override
        public void onReceive(HgwMessage message) {
            for (ConnectionListener listener : LISTENERS) listener.onReceive(deviceId, message);
        }
    }
}
