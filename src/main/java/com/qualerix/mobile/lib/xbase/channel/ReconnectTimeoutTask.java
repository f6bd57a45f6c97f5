/*
 * Runnable fired when a channel connection attempt times out: it stops the pending heartbeat and
 * asks the service to reconnect.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * Mqtt服务重新连接的异步任务类
 *
 */

final class ReconnectTimeoutTask implements Runnable {

    final ChannelService service;

    ReconnectTimeoutTask(ChannelService service) {

        this.service = service;
    }

    @Override
    public final void run() {
        Logger.d("\uD83D\uDC7C The channel connect is timeout, so reconnect it.");
        // 重新连接的时候停止当前的心跳定时任务
        ReconnectScheduler.getInstance().cancelHeartbeat();

        service.reconnect();
    }
}
