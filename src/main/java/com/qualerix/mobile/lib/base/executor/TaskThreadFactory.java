/*
 * Creates threads named Task:1, Task:2 and onward from its own atomic counter, so its names can
 * repeat those of SecondTaskThreadFactory, which counts separately.
 */
package com.qualerix.mobile.lib.base.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount;
    final BackgroundExecutor owner;

    TaskThreadFactory(BackgroundExecutor owner) {
        this.owner = owner;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, "Task:" + this.threadCount.getAndIncrement());
    }
}
