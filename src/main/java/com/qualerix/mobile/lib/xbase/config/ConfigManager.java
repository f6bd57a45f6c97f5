/*
 * Singleton whose first creation runs RobotConfigLoader.load, so the saved environment is applied
 * once per process.
 */
package com.qualerix.mobile.lib.xbase.config;

/**
 * Loads the server settings once before the first account request.
 */
public final class ConfigManager {

    private static volatile ConfigManager instance;

    private ConfigManager() {
        RobotConfigLoader.load();
    }

    public static ConfigManager getInstance() {
        // Double-checked locking on a volatile field keeps concurrent first calls from loading
        // twice.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
}
