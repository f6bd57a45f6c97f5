/*
 * Wraps one private SharedPreferences file that holds the user as JSON and the scene samples as a
 * string. The static methods open the file on first use and write with commit, so each write is
 * stored before they return.
 */
package com.qualerix.mobile.lib.xbase.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualerix.mobile.lib.base.BaseLibrary;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.database.entity.User;

/**
 * Local store of the library: the logged-in user and the saved scene samples.
 */
public final class SceneSampleStore {

    private static final String PREFS = "qualerix_store";
    private static final String KEY_USER = "user";
    private static final String KEY_SAMPLES = "scene_samples";
    private static final SceneSampleStore INSTANCE = new SceneSampleStore();

    /**
     * Shared by every call and opened at most once; the context must already be set in
     * BaseLibrary.
     */
    private static SharedPreferences prefs;

    private SceneSampleStore() {
    }

    public static SceneSampleStore getInstance() {
        open();
        return INSTANCE;
    }

    public static synchronized void open() {
        if (prefs == null) {
            Context context = BaseLibrary.getInstance().getContext();
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    public static void saveUser(User user) {
        open();
        prefs.edit().putString(KEY_USER, JsonUtils.toJson(user)).commit();
    }

    public static void updateUser(User user) {
        saveUser(user);
    }

    public static User loadUser() {
        open();
        return JsonUtils.fromJson(prefs.getString(KEY_USER, null), User.class);
    }

    /**
     * Removes every key of the file, the saved samples included.
     */
    public static void clear() {
        open();
        prefs.edit().clear().commit();
    }

    /**
     * Does not call open(), so it relies on the instance having come from getInstance(); returns
     * null when no samples are stored.
     */
    public String getSavedSamples() {
        return prefs.getString(KEY_SAMPLES, null);
    }
}
