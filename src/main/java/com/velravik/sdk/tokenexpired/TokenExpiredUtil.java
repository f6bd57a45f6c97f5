/*
 * Recognises the platform's token-expired code and announces it with a LocalBroadcastManager
 * broadcast of ACTION_TOKEN_EXPIRED. The broadcast uses the context held by the SDK's builder, so
 * only receivers registered locally in this process get it.
 */
package com.velravik.sdk.tokenexpired;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

public class TokenExpiredUtil {

    public static final String ACTION_TOKEN_EXPIRED = "com.velravik.video.token_expired";
    public static final int CODE_TOKEN_EXPIRED = 80020;

    public static boolean isTokenExpired(int code) {
        return code == CODE_TOKEN_EXPIRED;
    }

    public static void sentTokenExpiredBroadcast() {
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext())
                .sendBroadcast(new Intent(ACTION_TOKEN_EXPIRED));
    }
}
