/*
 * Sits at the end of the TCP pipeline and hands connection events and decoded messages to the
 * TcpService. Channel activation calls onConnected with the context, and each HgwMessage goes to
 * onReceive. Any user event or exception closes the channel.
 */
package com.tuya.smart.android.hardware.handler;

import com.tuya.smart.android.common.utils.LogUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.service.TcpService;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class RouterHandler extends ChannelInboundHandlerAdapter {

    private final static String TAG = "TuyaRouterHandler";
    private TcpService service;
    private final HgwBean gateway;


    public RouterHandler(TcpService services, HgwBean gateway) {
        service = services;
        this.gateway = gateway;
    }

    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Does not call fireChannelActive, so handlers after this one never see the activation.
        service.onConnected(ctx);
    }

    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Every user event, whatever its type, closes the connection.
        ctx.close();
    }

    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        HgwMessage hgwMessage = (HgwMessage) msg;
        // Errors thrown by onReceive are printed and swallowed, which keeps the channel open; the
        // message is not forwarded further.
        try {
            service.onReceive(hgwMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ignoreMessage(ChannelHandlerContext ctx, Object msg) {
        HgwMessage message = (HgwMessage) msg;
    }

    public void b(ChannelHandlerContext ctx, Object msg) throws Exception {
        HgwMessage message = (HgwMessage) msg;

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        LogUtil.debug("TCPConnect", "TCPConnect handler Exception  " + cause.getMessage());
        ctx.close();
    }
}
