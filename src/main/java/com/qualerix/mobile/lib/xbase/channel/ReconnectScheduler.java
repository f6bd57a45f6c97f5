/*
 * Lazily built singleton that owns two single-thread scheduled executors, one for reconnect tasks
 * and one for heartbeat tasks. Scheduling creates the matching executor when it is missing or shut
 * down, and adds a one-shot task after a fixed delay. Cancelling shuts that executor down
 * immediately and drops it, which discards every pending task of that kind; the next schedule call
 * builds a new executor.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 内部Mqtt重连定时任务管理类
 *
 */

public final class ReconnectScheduler {
    private static volatile ReconnectScheduler instance;

    /**
     * Each may be null until first use and goes back to null after cancel, so the schedule methods
     * must recreate it.
     */
    private ScheduledExecutorService reconnectExecutor;
    private ScheduledExecutorService heartbeatExecutor;

    public static ReconnectScheduler getInstance() {
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new ReconnectScheduler();
                }
            }
        }
        return instance;
    }

    private ReconnectScheduler() {

    }

    /**
     * 执行一个重连定时任务，延迟5个时间单位后执行
     *
     * @param scheduleTask 重连任务
     * @param timeUnit     时间单位
     */
    final void scheduleReconnect(@NonNull Runnable scheduleTask, TimeUnit timeUnit) {
        Logger.d("Start to run ScheduleTask.");
        // Covers both the first call and calls after cancelReconnect, which nulls the executor.
        if (reconnectExecutor == null || reconnectExecutor.isShutdown()) {
            createReconnectExecutor();
        }
        // The delay is fixed at 5; only the unit varies, e.g. TimeUnit.SECONDS gives five seconds.
        reconnectExecutor.schedule(scheduleTask, 5, timeUnit);
    }

    /**
     * 停止当前的待执行的重连定时任务
     */
    final void cancelReconnect() {
        if (reconnectExecutor != null && !reconnectExecutor.isShutdown()) {
            // shutdownNow drops every queued reconnect and interrupts one already running; there
            // is no way to cancel just one task.
            reconnectExecutor.shutdownNow();
            reconnectExecutor = null;
        }
    }

    private void createReconnectExecutor() {
        Logger.d("Start to init reconnect Scheduled Executor.");
        reconnectExecutor = Executors.newSingleThreadScheduledExecutor(new ReconnectThreadFactory(this));
    }

    /**
     * 执行一个定时任务，延迟30个时间单位后执行
     *
     * @param scheduleTask 心跳任务
     * @param timeUnit     时间单位
     */
    final void scheduleHeartbeat(@NonNull Runnable scheduleTask, TimeUnit timeUnit) {
        Logger.d("Start to run ScheduleTask.");
        if (heartbeatExecutor == null || heartbeatExecutor.isShutdown()) {
            createHeartbeatExecutor();
        }
        // The delay is fixed at 30 in the given unit, e.g. 30 seconds with TimeUnit.SECONDS. The
        // task runs once, so a repeating heartbeat must schedule itself again.
        heartbeatExecutor.schedule(scheduleTask, 30, timeUnit);
    }

    /**
     * 停止当前的待执行的定时任务
     */
    final void cancelHeartbeat() {
        if (heartbeatExecutor != null && !heartbeatExecutor.isShutdown()) {
            heartbeatExecutor.shutdownNow();
            // Nulling the field means the next scheduleHeartbeat creates a new executor and a new
            // thread factory.
            heartbeatExecutor = null;
        }
    }

    private void createHeartbeatExecutor() {
        Logger.d("Start to init Scheduled Executor.");
        heartbeatExecutor = Executors.newSingleThreadScheduledExecutor(new HeartbeatThreadFactory(this));
    }

}
