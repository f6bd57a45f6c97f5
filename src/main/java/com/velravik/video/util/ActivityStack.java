/*
 * Keeps activities in a static list guarded by the class lock; top returns the one added last, or
 * null when the list is empty.
 */
package com.velravik.video.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's activities from onCreate to onDestroy, oldest first.
 */
public class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        // Removes only the first occurrence, so an activity added twice stays listed once.
        activities.remove(activity);
    }

    public static synchronized Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
