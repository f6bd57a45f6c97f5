/*
 * Names the kinds of client the factory can be asked for, each with an int code that
 * getOkHttpClientType maps back to the constant.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {

    DEFAULT(0),
    UNSAFE_HTTPS(1),
    SAFE_HTTPS(2);
    private int type;

    private OkHttpClientType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return this.type;
    }

    public static OkHttpClientType getOkHttpClientType(int typeValue) {
        // Reverse lookup of an int code; codes other than 0, 1 and 2 throw
        // IllegalArgumentException.
        if (DEFAULT.type == typeValue) {
            return DEFAULT;
        } else if (UNSAFE_HTTPS.type == typeValue) {
            return UNSAFE_HTTPS;
        } else if (SAFE_HTTPS.type == typeValue) {
            return SAFE_HTTPS;
        } else {
            throw new IllegalArgumentException("Illegal type value");
        }
    }
}
