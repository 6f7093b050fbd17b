/*
 * Keeps a process-wide list of activities, fed by addActivity and removeActivity and searched
 * newest-first by findActivity. Every access to the list locks the single instance, through the
 * synchronized methods or the explicit block, so calls from several threads do not interleave.
 */
package com.calronix.fanyong.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so an activity added twice keeps its first position.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recent live activity of that class, or null.
     */
    public static Activity findActivity(Class<?> cls) {
        synchronized (INSTANCE) {
            // Scanning from the end returns the latest-added match when several instances of one
            // class are alive.
            for (int i = INSTANCE.activities.size() - 1; i >= 0; i--) {
                Activity activity = INSTANCE.activities.get(i);
                // Exact class equality: an instance of a subclass of cls does not match.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }
}
