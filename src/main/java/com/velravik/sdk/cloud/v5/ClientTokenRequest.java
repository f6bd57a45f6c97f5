package com.velravik.sdk.cloud.v5;

/**
 * Body of the payment client token request.
 */
public class ClientTokenRequest {

    private String token;
    private int request_id;

    public ClientTokenRequest(String token, int requestId) {
        this.token = token;
        this.request_id = requestId;
    }
}
