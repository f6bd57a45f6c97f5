/*
 * Lazily created singleton over one private SharedPreferences file, exposing int values by caller
 * key and one stored set of device ids.
 */
package com.velravik.video.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The module's shared preferences: per-account settings and the devices whose alarms are not
 * notified.
 */
public class GlobalPrefs {
    private static final String NAME = "velravik_video_prefs";
    private static final String KEY_CLOSE_ALARM_DEVICE_ID = "close_alarm_device_id";
    private static GlobalPrefs instance;
    private final SharedPreferences preferences;

    private GlobalPrefs(Context context) {
        // Using the application context keeps the singleton from holding on to whatever Activity
        // first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create one instance; the context of every later call
     * is ignored.
     */
    public static synchronized GlobalPrefs getPreferences(Context context) {
        if (instance == null) {
            instance = new GlobalPrefs(context);
        }
        return instance;
    }

    public Integer getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public Set<String> getCloseAlarmDeviceId() {
        // The stored set is copied so callers can change the result without touching the set
        // SharedPreferences holds.
        return new HashSet<>(preferences.getStringSet(KEY_CLOSE_ALARM_DEVICE_ID, new HashSet<String>()));
    }

    public void setCloseAlarmDeviceId(Set<String> deviceIds) {
        preferences.edit().putStringSet(KEY_CLOSE_ALARM_DEVICE_ID, deviceIds).apply();
    }
}
