package com.tuya.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread ("CoordTask #n") that runs the coordinator's tasks in order.
 */
public class CoordTaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new CoordTaskExecutor$1());

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
