/*
 * Runnable that starts the service's first connection attempt by calling connect.
 */
package com.qualerix.mobile.lib.xbase.channel;

/**
 * Mqtt服务初始化的异步执行任务类
 *
 */

final class ServiceInitTask implements Runnable {

    final ChannelService service;

    ServiceInitTask(ChannelService service) {

        this.service = service;
    }

    @Override
    public final void run() {
        service.connect();
    }
}
