/*
 * Wraps SharedPreferences behind one shared instance and opens the named private file through
 * SdkContext's context on every call, so SdkContext.init must have run first. putAll writes a
 * whole map in one apply. The getters turn a type mismatch into their absent value instead of
 * throwing.
 */
package com.device.network.config.stub.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Small persistent store of the provisioning pages, one preferences file per name; absent numbers
 * read as -1 and absent strings as null.
 */
public final class KeyValueStorage {

    private static final KeyValueStorage INSTANCE = new KeyValueStorage();

    private KeyValueStorage() {
    }

    public static KeyValueStorage getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(String name) {
        return SdkContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putAll(String name, Map<String, Object> values) {
        SharedPreferences.Editor editor = prefs(name).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Integers and longs keep their type, and doubles are narrowed to float. Everything
            // else is stored as its string form, so true becomes "true" and null becomes "null".
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float || value instanceof Double) {
                editor.putFloat(entry.getKey(), ((Number) value).floatValue());
            } else {
                editor.putString(entry.getKey(), String.valueOf(value));
            }
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after putAll already sees the new values.
        editor.apply();
    }

    public String getString(String name, String key) {
        try {
            return prefs(name).getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public long getLong(String name, String key) {
        try {
            return prefs(name).getLong(key, -1L);
        } catch (ClassCastException e) {
            // A value stored with putInt makes getLong throw ClassCastException, so it is read
            // again as an int and widened. For example, 5 stored from an Integer reads back as 5L.
            return prefs(name).getInt(key, -1);
        }
    }

    public int getInt(String name, String key) {
        try {
            return prefs(name).getInt(key, -1);
        } catch (ClassCastException e) {
            // A key holding another type reads as -1, the same as a missing key.
            return -1;
        }
    }

    public float getFloat(String name, String key) {
        try {
            return prefs(name).getFloat(key, -1f);
        } catch (ClassCastException e) {
            return -1f;
        }
    }
}
