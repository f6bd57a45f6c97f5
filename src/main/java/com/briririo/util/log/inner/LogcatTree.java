/*
 * Tree that routes each entry to the android.util.Log method whose level matches the priority, so
 * logcat shows the same severity.
 */
package com.briririo.util.log.inner;

import android.util.Log;

public class LogcatTree extends Tree {
    @Override
    protected void log(int priority, String tag, String log) {
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, log);
                break;
            case Log.DEBUG:
                Log.d(tag, log);
                break;
            case Log.INFO:
                Log.i(tag, log);
                break;
            case Log.WARN:
                Log.w(tag, log);
                break;
            case Log.ERROR:
                Log.e(tag, log);
                break;
            case Log.ASSERT:
                Log.wtf(tag, log);
                break;
            // Any priority outside the six Log constants, such as 0, is dropped silently.
            default:
                break;
        }
    }
}
