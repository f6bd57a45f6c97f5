/*
 * Turns alarm and system push broadcasts into notifications, then sends INTENT_NEW_MSG so other
 * listeners can refresh. Nothing happens in debug mode.
 */
package com.velravik.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.video.notifycation.NotificationManager;

public class PushMsgBroadCastReceiver extends BroadcastReceiver {
    public static final String INTENT_ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2";
    public static final String INTENT_ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG_2";
    public static final String EXTRA_MSG = "extra_msg";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (VelravikApplication.debugEnabled) return;
        if (intent == null) {
            return;
        }
        if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())) {
            // The extra is cast directly, so anything other than a PushMsg stored under EXTRA_MSG
            // throws ClassCastException.
            PushMsg msg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
            NotificationManager.getInstance().notifyAlarmMsg(msg);
        } else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
            SdkBaseSysMsg msg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
            NotificationManager.getInstance().notifySysMsg(msg);
        }
        // Reached for any non-null intent, including one whose action matched neither branch.
        notifyNewMsg(context);
    }

    /**
     * Action of the follow-up broadcast sent by notifyNewMsg; it carries no extras.
     */
    public static final String INTENT_NEW_MSG = "INTENT_NEW_MSG";

    private void notifyNewMsg(Context context) {
        Intent intent = new Intent();
        intent.setAction(INTENT_NEW_MSG);
        context.sendBroadcast(intent);
    }

}
