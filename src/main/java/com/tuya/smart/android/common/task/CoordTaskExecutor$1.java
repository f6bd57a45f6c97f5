/*
 * Names each thread it creates "CoordTask #n", with n starting at 1 and rising by one per thread;
 * the AtomicInteger keeps numbers distinct under concurrent calls.
 */
package com.tuya.smart.android.common.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class CoordTaskExecutor$1 implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "CoordTask #" + threadNumber.getAndIncrement());
    }
}
