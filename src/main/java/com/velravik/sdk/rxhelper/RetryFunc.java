/*
 * Supplies the timing for RxJava's retryWhen. Each error raises a counter, and while the count
 * stays within the limit the error is swapped for a timer, whose emission makes retryWhen
 * resubscribe. Past the limit the original error is passed on. Waits are either a fixed period or
 * a doubling backoff.
 */
package com.velravik.sdk.rxhelper;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Observable;

public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = RetryFunc.class.getSimpleName();

    private int maxRetryTimes = 3;

    private boolean backoff = false;

    private long delayBaseTime = 100;

    /**
     * Belongs to the instance and nothing here resets it, so one instance spends a single retry
     * budget across every stream it is given.
     */
    private int currentRetryTime = 0;

    private long period = 1000;

    public RetryFunc(int maxRetryTimes, long delayBaseTime, boolean backoff) {
        this.maxRetryTimes = maxRetryTimes;
        this.backoff = backoff;
        this.delayBaseTime = delayBaseTime;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    /**
     * Retries with no practical limit, waiting the 1000 ms period each time because backoff stays
     * false.
     */
    public RetryFunc() {
        this.maxRetryTimes = Integer.MAX_VALUE;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> tObservable) {
        return tObservable.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                if (needRetry()) {
                    if (backoff) {
                        // The counter is already incremented, so with delayBaseTime 100 the waits
                        // run 2^1*100 = 200 ms, then 400, then 800.
                        return Observable.timer(getWaitTimeExp(currentRetryTime), TimeUnit.MILLISECONDS);
                    } else {
                        return Observable.timer(period, TimeUnit.MILLISECONDS);
                    }
                }
                return Observable.error(throwable);
            }
        });
    }

    public boolean needRetry() {
        currentRetryTime++;
        if (currentRetryTime <= maxRetryTimes) {
            return true;
        } else {
            return false;
        }
    }

    public long getWaitTimeExp(int retryCount) {
        return (long) Math.pow(2, retryCount) * delayBaseTime;
    }
}
