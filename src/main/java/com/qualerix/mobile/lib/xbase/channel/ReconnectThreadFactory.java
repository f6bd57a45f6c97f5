/*
 * Thread factory for the reconnect executor, naming threads Task:1, Task:2 and so on, with the
 * count starting at 1 for each new factory.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定时任务的异步执行线程工厂类
 *
 */

final class ReconnectThreadFactory implements ThreadFactory {
    final ReconnectScheduler scheduler;

    private final AtomicInteger threadCount;

    ReconnectThreadFactory(ReconnectScheduler scheduler) {
        this.scheduler = scheduler;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "Task:" + threadCount.getAndIncrement());
    }
}
