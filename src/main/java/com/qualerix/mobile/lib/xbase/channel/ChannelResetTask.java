/*
 * Runnable that restarts a ChannelService connection: it cancels any pending reconnect, marks the
 * service idle and then asks it to connect again.
 */
package com.qualerix.mobile.lib.xbase.channel;

/**
 * 服务重置的异步执行任务类
 *
 */
final class ChannelResetTask implements Runnable {
    final ChannelService service;

    ChannelResetTask(ChannelService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // 停止当前的定时任务
        ReconnectScheduler.getInstance().cancelReconnect();

        // 设置状态为空闲，然后进行链接
        service.setStatus("idle");
        service.connect();
    }

}
