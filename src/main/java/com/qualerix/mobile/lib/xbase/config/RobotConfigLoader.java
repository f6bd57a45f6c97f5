/*
 * Applies an environment name saved in the app's private preferences to ServerConfig. load only
 * runs loadEnv. Nothing changes when the library has no context yet or no non-empty value is
 * saved.
 */
package com.qualerix.mobile.lib.xbase.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.BaseLibrary;

/**
 * Reads the environment ("dev", "test", "pre", "release") chosen on this phone; without a choice
 * the environment stays as ServerConfig has it.
 */
public final class RobotConfigLoader {

    private static final String PREFS = "qualerix_server_config";
    private static final String KEY_ENV = "env";
    private static final RobotConfigLoader INSTANCE = new RobotConfigLoader();

    private RobotConfigLoader() {
    }

    public static RobotConfigLoader getInstance() {
        return INSTANCE;
    }

    public static void load() {
        loadEnv();
    }

    public static void loadEnv() {
        Context context = BaseLibrary.getInstance().getContext();
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key yields null, and an empty string also counts as no choice, so ServerConfig
        // keeps its current environment.
        String env = prefs.getString(KEY_ENV, null);
        if (!TextUtils.isEmpty(env)) {
            ServerConfig.setEnvironment(env);
        }
    }
}
