package com.seldato.znwlsocketsdk;

import io.netty.b.j;
import io.netty.channel.bu;
import io.netty.channel.r;

/**
 * Passes each inbound message to the listener and keeps the client's connected flag in step with
 * the channel.
 */
public class ClientHandler extends bu {

    private NettyListener listener;

    // 收到消息
    @Override
    protected void a_(r ctx, Object msg) throws Exception {
        handleMessage(ctx, (j) msg);
    }

    public ClientHandler(NettyListener listener) {
        this.listener = listener;
    }

    // 连接建立
    @Override
    public void a(r ctx) throws Exception {
        // Set before the callback so the heartbeat sent there passes the check in send.
        NettyClient.getInstance().setConnected(true);
        listener.onStatusChanged(NettyListener.STATUS_CONNECT_SUCCESS);
    }

    @Override
    public void b(r ctx) throws Exception {
        // Must be cleared before reconnect, which returns at once while the flag is still set.
        NettyClient.getInstance().setConnected(false);
        listener.onStatusChanged(NettyListener.STATUS_CONNECT_CLOSED);
        // 	trigger this method by disconnection
        NettyClient.getInstance().reconnect();
    }

    protected void handleMessage(r ctx, j msg) throws Exception {
        listener.onMessage(msg);
    }
}
