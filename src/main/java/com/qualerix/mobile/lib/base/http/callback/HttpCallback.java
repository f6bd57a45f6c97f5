package com.qualerix.mobile.lib.base.http.callback;

/**
 * Result of one HTTP request: the parsed body or an error code and message.
 */
public interface HttpCallback<T> {

    void onSucceed(T data);

    void onFailed(String errorCode, String errorMsg);
}
