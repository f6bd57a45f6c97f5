/*
 * Base for results holding a device's timer list, plus the codec between that list and one
 * "|"-joined argument string.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that carries a device's timer list (one encoded timer per "|"-separated item).
 */
public abstract class TimeTaskResult {

    /**
     * Starts empty, so getTimeTasks is non-null before setTimeTasks runs.
     */
    private List<TemperatureTimeTask> mTimeTasks = new ArrayList<>();

    public List<TemperatureTimeTask> getTimeTasks() {
        return mTimeTasks;
    }

    /**
     * Package-private so that TimeTaskUtil.newResult can fill a reflectively created result.
     */
    void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        mTimeTasks = timeTasks;
    }

    static List<TemperatureTimeTask> decode(String arg) {
        List<TemperatureTimeTask> tasks = new ArrayList<>();
        if (arg != null && !arg.isEmpty()) {
            // split takes a regex, hence the escaped "|"; empty items and items
            // TemperatureTimeTask.decode rejects are dropped.
            for (String item : arg.split("\\|")) {
                TemperatureTimeTask task = TemperatureTimeTask.decode(item);
                if (task != null) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    static String encode(List<TemperatureTimeTask> tasks) {
        StringBuilder builder = new StringBuilder();
        for (TemperatureTimeTask task : tasks) {
            // Separator only between items: two tasks give "480;31;21.5;0;1|1320;127;0.0;1;1", and
            // an empty list gives "".
            if (builder.length() > 0) builder.append('|');
            builder.append(task.encode());
        }
        return builder.toString();
    }
}
