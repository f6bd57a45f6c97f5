/*
 * Holds a result code and a client token, exposed through getters only.
 */
package com.velravik.sdk.cloud.v5;

public class ClientTokenResponse {

    private int code;
    private String client_token;

    public int getCode() {
        return code;
    }

    public String clientToken() {
        return client_token;
    }
}
