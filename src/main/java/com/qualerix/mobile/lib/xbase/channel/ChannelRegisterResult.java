/*
 * Holds the broker URI and the MQTT client id, username and password returned by the channel
 * registration. ChannelService reads them to open the broker connection.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

/**
 * The cloud's answer to a channel registration: the broker and the credentials of this phone.
 */
final class ChannelRegisterResult {

    private String clientId;
    private String username;
    private String password;
    private String serverUri;

    String getClientId() {
        return clientId;
    }

    String getUsername() {
        return username;
    }

    String getPassword() {
        return password;
    }

    String getServerUri() {
        return serverUri;
    }

    /**
     * serverUri is not checked, because ChannelService falls back to the configured MQTT URL when
     * it is null.
     */
    boolean isInvalid() {
        return TextUtils.isEmpty(clientId) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password);
    }

    @Override
    public String toString() {
        // The password is left out of the text.
        return "ChannelRegisterResult{clientId=" + clientId + ", username=" + username + ", serverUri=" + serverUri + "}";
    }
}
