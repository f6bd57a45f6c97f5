/*
 * Generic callback reporting either a result of type T or an error message.
 */
package com.melteren.watermeter.family.Intelligence.callback;

public interface ValueCallback2<T> {
    void onSuccess(T value);

    void onFailure(String errorMsg);
}
