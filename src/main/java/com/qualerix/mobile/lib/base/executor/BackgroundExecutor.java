/*
 * Shared singleton with two separate thread pools and a main-thread Handler. execute hands
 * fire-and-forget work to the first pool, both submit forms queue on the second and return a
 * Future, and post runs the task on the main looper. Work queued on one pool does not wait behind
 * work on the other.
 */
package com.qualerix.mobile.lib.base.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Library thread pool: execute/submit run on worker threads, post runs on the main thread.
 */
public final class BackgroundExecutor {

    /**
     * Volatile, so the double-checked getInstance never hands out a partly built object.
     */
    private static volatile BackgroundExecutor instance;

    private final ExecutorService executor;
    private final ExecutorService submitExecutor;
    /**
     * Bound to the main looper at construction, so post runs its task on the main thread whichever
     * thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BackgroundExecutor() {
        // Core 2, maximum 8, 30-second keep-alive. Because this queue has no bound, tasks that
        // arrive while both core threads are busy wait in it rather than starting extra threads.
        executor = new ThreadPoolExecutor(2, 8, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new TaskThreadFactory(this));
        // Same shape for submit, with one core thread, so submitted tasks are taken from the
        // unbounded queue one after another.
        submitExecutor = new ThreadPoolExecutor(1, 4, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new SecondTaskThreadFactory(this));
    }

    public static BackgroundExecutor getInstance() {
        // The first check skips the lock once the instance exists. The second check, made under
        // the lock, stops two racing threads from each creating the pools.
        if (instance == null) {
            synchronized (BackgroundExecutor.class) {
                if (instance == null) {
                    instance = new BackgroundExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public Future<?> submit(Runnable runnable) {
        // An exception thrown by the task is kept in the Future and only seen through get(),
        // unlike execute.
        return submitExecutor.submit(runnable);
    }

    public <T> Future<T> submit(java.util.concurrent.Callable<T> callable) {
        return submitExecutor.submit(callable);
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
