/*
 * Base class for AsyncTask work tied to an Activity: subclasses implement deliverResult, and the
 * final onPostExecute calls it only while the activity is still usable. runOnCoordinator forwards
 * a runnable to the executor returned by CoordTaskExecutor.getExecutor().
 */
package com.tuya.smart.android.common.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

public abstract class ActivityAsyncTask<Params, Result> extends AsyncTask<Params, Void, Result> {
    private final Activity activity;

    public ActivityAsyncTask(Activity activity) {
        this.activity = activity;
    }

    public static final void prepare() {
    }

    public static void runOnCoordinator(Runnable r) {
        CoordTaskExecutor.getExecutor().execute(r);
    }

    protected abstract void deliverResult(Result result);

    // results are dropped once the activity is finishing or destroyed
    @Override
    protected final void onPostExecute(Result result) {
        // Activity.isDestroyed exists only from API 17, so the version test must run first; on
        // older devices only isFinishing is checked.
        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()))
            return;
        deliverResult(result);
    }
}
