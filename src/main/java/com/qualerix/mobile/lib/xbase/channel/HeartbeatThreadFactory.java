/*
 * Thread factory for the heartbeat executor in ReconnectScheduler; it names threads Task:1, Task:2
 * and so on.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 定时任务的异步执行线程工厂类
 *
 */

final class HeartbeatThreadFactory implements ThreadFactory {
    final ReconnectScheduler scheduler;

    private final AtomicInteger threadCount;

    HeartbeatThreadFactory(ReconnectScheduler scheduler) {
        this.scheduler = scheduler;
        // Numbering is per factory instance. Each heartbeat executor gets a new factory, so names
        // restart at Task:1 after each cancel and recreate.
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "Task:" + threadCount.getAndIncrement());
    }
}
