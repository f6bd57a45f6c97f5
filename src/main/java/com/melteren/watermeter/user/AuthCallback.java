/*
 * Receives the outcome of a third-party login: the user info with its platform, an error message,
 * or a cancellation.
 */
package com.melteren.watermeter.user;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface AuthCallback {
    public abstract boolean onComplete(Platform plat, HashMap<String, Object> res);
    public abstract void onError(String str);
    public abstract void onCancel();
}
