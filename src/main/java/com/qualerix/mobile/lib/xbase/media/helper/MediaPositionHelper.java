/*
 * Holds one position counter driven by a Handler on the main looper. startTask sets the position
 * from the task's start offset and schedules tick; each tick adds one second and reports through
 * the listener.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs one PositionTask at a time on the main thread: every second the position moves on and is
 * reported, until the duration is reached or the task is stopped.
 */
final class MediaPositionHelper {

    private static final int STEP_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PositionListener listener;
    private PositionTask task;
    private int position;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            PositionTask current = task;
            if (current == null) {
                return;
            }
            // Example: with start offset 58000 and duration 60000, the first tick reports 59000.
            // The second reaches 60000, clamps, reports and ends. With a duration of 0 or one that
            // cannot be parsed, the counter runs until stop.
            position += STEP_MS;
            int duration = current.duration();
            if (duration > 0 && position >= duration) {
                position = duration;
                report(current);
                task = null;
                return;
            }
            report(current);
            handler.postDelayed(this, STEP_MS);
        }
    };

    void setPositionListener(PositionListener listener) {
        this.listener = listener;
    }

    void startTask(PositionTask newTask) {
        // Clearing the previous task and its pending tick first keeps two counters from driving
        // the same position.
        stop();
        task = newTask;
        position = newTask.startOffset();
        handler.postDelayed(tick, STEP_MS);
    }

    void stop() {
        handler.removeCallbacks(tick);
        task = null;
    }

    void seekTo(String offset) {
        try {
            // seekTo only moves the position. A non-numeric offset resets it to 0, and the next
            // tick adds a step to it.
            position = Integer.parseInt(offset);
        } catch (NumberFormatException e) {
            position = 0;
        }
    }

    private void report(PositionTask current) {
        if (listener != null) {
            listener.onPosition(position, current.duration());
        }
    }
}
