package com.velravik.push.utils;

import android.content.Context;

import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.LogUtil;

/**
 * Sets up push after a login: the platform's own push connection (Google push is not used here).
 */
public class PushUtils {

    public static void installPush(Context context, String pushToken, boolean googlePlayServicesAvailable) {
        LogUtil.i("push", "install push, google services available: " + googlePlayServicesAvailable);
        DanaPushService.startService(context);
    }
}
