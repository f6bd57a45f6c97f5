/*
 * Names each new thread "Task:" plus a counter starting at 1 (Task:1, Task:2, ...).
 * getAndIncrement keeps the numbers distinct when threads are created concurrently, and the
 * counter belongs to this factory alone.
 */
package com.qualerix.mobile.lib.base.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class SecondTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount;
    final BackgroundExecutor owner;

    SecondTaskThreadFactory(BackgroundExecutor owner) {
        this.owner = owner;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, "Task:" + this.threadCount.getAndIncrement());
    }
}
