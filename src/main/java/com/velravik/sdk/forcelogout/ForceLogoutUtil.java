/*
 * Recognises the session expired result code and announces a forced logout through a local
 * broadcast inside the app's process.
 */
package com.velravik.sdk.forcelogout;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

public class ForceLogoutUtil {

    /** Same action as the video module's ForceLogoutBroadcastReceiver. */
    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";
    public static final int CODE_SESSION_EXPIRED = 80021;

    /**
     * True only for exactly CODE_SESSION_EXPIRED; every other code is not a forced logout.
     */
    public static boolean isForceLogout(int code) {
        return code == CODE_SESSION_EXPIRED;
    }

    /**
     * Only receivers registered with LocalBroadcastManager for ACTION_FORCE_LOGOUT in this process
     * get the intent.
     */
    public static void sentForceLogoutBroadcast() {
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext())
                .sendBroadcast(new Intent(ACTION_FORCE_LOGOUT));
    }
}
