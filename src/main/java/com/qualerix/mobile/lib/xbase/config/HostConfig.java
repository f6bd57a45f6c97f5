package com.qualerix.mobile.lib.xbase.config;

/**
 * Host of the account-bound services (third-party auth): the server of the current environment.
 */
public final class HostConfig {

    private HostConfig() {
    }

    public static String getBaseUrl() {
        return ServerConfig.getBaseUrl();
    }
}
