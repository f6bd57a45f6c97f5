package com.velravik.sdk.throwable;

/**
 * Thrown from the HTTP interceptor when the phone has no network.
 */
public class NetworkDisconnectedError extends RuntimeException {

    public NetworkDisconnectedError() {
        super("network disconnected");
    }
}
