package com.qualerix.mobile.lib.xbase.channel;

/**
 * Message on the account topic, e.g. code 10002 when the account logged in elsewhere.
 */
final class ChannelAccountError {

    private int code;
    private String message;

    int getCode() {
        return code;
    }

    String getMessage() {
        return message;
    }
}
