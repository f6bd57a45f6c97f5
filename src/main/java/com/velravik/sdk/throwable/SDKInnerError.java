/*
 * An unchecked exception that carries only the message the caller gives it.
 */
package com.velravik.sdk.throwable;

public class SDKInnerError extends RuntimeException {

    public SDKInnerError(String message) {
        super(message);
    }
}
