/*
 * Connects Netty channel events to a NettyListener. Activation and deactivation update the shared
 * NettyClient's connected flag and report a status. Each inbound message is cast to ByteBuf and
 * passed to the listener.
 */
package com.seldato.znwlsocketsdk;

import io.netty.buffer.ByteBuf;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.ChannelHandlerContext;

public class ClientHandler extends SimpleChannelInboundHandler {

    private NettyListener listener;

    // 收到消息
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // No decoder sits ahead of this handler, so msg is the raw ByteBuf.
        // SimpleChannelInboundHandler releases it after this returns, so the listener must copy
        // anything it keeps.
        handleMessage(ctx, (ByteBuf) msg);
    }

    public ClientHandler(NettyListener listener) {
        this.listener = listener;
    }

    // 连接建立
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        NettyClient.getInstance().setConnected(true);
        listener.onStatusChanged(NettyListener.STATUS_CONNECT_SUCCESS);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // The flag is cleared before reconnect runs, because reconnect only retries while not
        // connected.
        NettyClient.getInstance().setConnected(false);
        listener.onStatusChanged(NettyListener.STATUS_CONNECT_CLOSED);
        // 	trigger this method by disconnection
        NettyClient.getInstance().reconnect();
    }

    protected void handleMessage(ChannelHandlerContext ctx, ByteBuf msg) throws Exception {
        listener.onMessage(msg);
    }
}
