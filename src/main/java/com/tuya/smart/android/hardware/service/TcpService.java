package com.tuya.smart.android.hardware.service;

import com.tuya.smart.android.hardware.bean.HgwMessage;

import io.netty.channel.ChannelHandlerContext;

/**
 * What RouterHandler tells about one device connection.
 */
public interface TcpService {
    void onConnected(ChannelHandlerContext ctx);

    void onReceive(HgwMessage message);
}
