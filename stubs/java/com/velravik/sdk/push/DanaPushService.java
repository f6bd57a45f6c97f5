// Stands in for the platform push SDK's connection: it keeps only whether push is on.
package com.velravik.sdk.push;

import android.content.Context;

import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;

/**
 * The platform push connection (a push SDK stand-in: it keeps only whether push is on).
 */
public class DanaPushService {

    private static boolean sRunning;

    /**
     * Push runs only for a logged-in user (see DanaPermission).
     */
    public static synchronized boolean startService(Context context) {
        sRunning = DanaPermission.getInstance().isPushable();
        LogUtil.i("danaPush", "push service started: " + sRunning);
        return sRunning;
    }

    public static synchronized void stopService(Context context) {
        sRunning = false;
        LogUtil.i("danaPush", "push service stopped");
    }

    public static synchronized boolean isRunning() {
        return sRunning;
    }
}
