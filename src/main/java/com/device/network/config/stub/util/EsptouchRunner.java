package com.device.network.config.stub.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the provisioning tasks one after another off the main thread.
 */
public final class EsptouchRunner {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private EsptouchRunner() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
