/*
 * Turns UDP broadcast datagrams into discovered gateway records. Each packet's bytes are decoded
 * as a broadcast message, and its payload is parsed as JSON into an HgwBean. The bean is stamped
 * with the receive time and reported to the UdpService. A failure at either step is logged and the
 * packet is dropped.
 */
package com.tuya.smart.android.hardware.handler;

import com.tuya.smart.android.common.utils.LogUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.codec.MessageCodec;
import com.tuya.smart.android.hardware.service.UdpService;

import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.ChannelHandlerContext;

public class UdpBroadcastHandler extends SimpleChannelInboundHandler<io.netty.channel.socket.DatagramPacket> {

    public static final String TAG = "UDPBroadcastHandler";
    private UdpService udpService;

    protected void b(ChannelHandlerContext ctx, Object msg) throws Exception {
        channelRead0(ctx, (io.netty.channel.socket.DatagramPacket) msg);
    }

    public UdpBroadcastHandler(UdpService udpService) {
        // true makes the superclass release each packet after channelRead0 returns, so this
        // handler must not keep the packet or its buffer.
        super(true);
        this.udpService = udpService;
    }

    protected void channelRead0(ChannelHandlerContext ctx, io.netty.channel.socket.DatagramPacket packet) throws Exception {
        byte[] bytes = new byte[packet.content().readableBytes()];
        // getBytes with an explicit index copies the readable bytes without moving the reader
        // index.
        packet.content().getBytes(packet.content().readerIndex(), bytes);
        HgwMessage message = MessageCodec.decodeBroadcast(bytes);
        if (message != null) {
            try {
                // new String uses the platform default charset. A payload that does not parse into
                // an HgwBean throws somewhere in this block and lands in the catch below.
                HgwBean gwDeviceInfo = com.alibaba.fastjson.JSONObject.parseObject(new String(message.getPayload()), HgwBean.class);
                gwDeviceInfo.setTimestamp(System.currentTimeMillis());
                // Holding this handler's lock means onDeviceFound calls made through this instance
                // never overlap.
                synchronized (this) {
                    udpService.onDeviceFound(gwDeviceInfo);
                }
            } catch (Exception e) {
                LogUtil.error(TAG, "UDP decode error: " + e.getMessage());
            }
        } else {
            LogUtil.error(TAG, "UDP decode error");
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Only logs; the channel stays open and the exception is not passed on.
        LogUtil.error(TAG, "udp exceptionCaught" + cause.getMessage());
    }
}
