/*
 * Receives one request's outcome: parsed result, parse error, or failure.
 */
package com.melteren.watermeter.network;

public interface ResultCallback<T> {

    void onSuccess(T response);

    void onParseError(String response);

    void onFailure(String errorMsg);

}
