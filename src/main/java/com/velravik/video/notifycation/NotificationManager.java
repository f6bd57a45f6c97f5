/*
 * Posts Android status-bar notifications for alarm pushes and system messages through a lazily
 * created, process-wide singleton. Alarm notifications are skipped for devices listed in the
 * close-alarm preference; otherwise they are titled by warning type and labeled with a device
 * alias, looked up first in the in-memory cache and then in the database. System notifications
 * take their text from SystemMessagePresenterImpl.messageContent. Tapping a notification opens
 * LoginActivity as a launcher entry when isAppBeKilled returns true, and otherwise fires an
 * app-specific action. Fixed ids group the notifications so a newer post replaces the older one in
 * the same group.
 */
package com.velravik.video.notifycation;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.message.model.WarningMessageType;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.preference.GlobalPrefs;
import com.example.administrator.danaleplusdemo.R;

public class NotificationManager {

    /**
     * volatile is required for the double-checked locking below, so no thread can see a reference
     * to a partly constructed instance.
     */
    private static volatile NotificationManager mInstance;

    /**
     * Posting with an id that is already shown replaces that notification, so at most one entry
     * each is visible for smoke alarms, door alarms, all other alarms, share messages and pay
     * messages.
     */
    private static final int NORMAL_PUSH_MSG_ID = 1001;
    private static final int SMOKE_PUSH_MSG_ID = 1002;
    private static final int DOOR_PUSH_MSG_ID = 1003;

    private static final int SYS_SHARE_MSG_ID = 1004;

    private static final int SYS_PAY_MSG_ID = 1005;

    private NotificationManager() {
    }

    public static NotificationManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both passed the first check from creating two instances.
        if (mInstance == null) {
            synchronized (NotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }

    public void notifyAlarmMsg(PushMsg msg) {
        showAlarmMsgNotification(msg);
    }

    public void notifySysMsg(SdkBaseSysMsg msg) {
        showSysMsgNotification(msg);
    }

    public void showAlarmMsgNotification(PushMsg msg) {
        // If the alarm device id is in the closed-alarm preference, nothing is posted at all.
        if (!GlobalPrefs.getPreferences(
                VelravikApplication.getContext()).getCloseAlarmDeviceId().contains(
                msg.getAlarmDeviceId())) {
            NotificationCompat.Builder mBuild = new NotificationCompat.Builder(VelravikApplication.getContext());
            mBuild.setAutoCancel(true);
            int warningMessage = WarningMessageType.getWarningMessageType(msg).getRInt();
            mBuild.setContentTitle(VelravikApplication.getContext().getString(warningMessage));
            // 从DeviceCache中或的设备别名，如果没有的话，则从数据库中取，然后显示在通知栏中
            Device device = DeviceCache.getInstance().getDevice(msg.getAlarmDeviceId());
            String alias;
            if (device != null) {
                // A null alias falls back to the device id, so the text is never built from a null
                // alias.
                alias = device.getAlias() != null ? device.getAlias() : device.getDeviceId();
            } else {
                // When the device is not cached, its database name is used. If it is absent there
                // too, the text falls back to msg.getDeviceId(), a different getter from the alarm
                // device id used for both lookups.
                alias = DeviceDao.getInstance().findDeviceById(msg.getAlarmDeviceId()) != null ?
                        DeviceDao.getInstance().findDeviceById(msg.getAlarmDeviceId()).getLikename() : msg.getDeviceId();
            }
            mBuild.setContentText(alias);
            mBuild.setTicker(VelravikApplication.getContext().getString(warningMessage));
            mBuild.setSmallIcon(R.drawable.messages_unknown);
            Intent intent = new Intent();
            // When isAppBeKilled is true, the tap launches LoginActivity like the launcher icon.
            // Otherwise it targets whatever activity handles the push action and passes the alarm
            // device id as the "DeviceId" extra.
            if (isAppBeKilled()) {
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClass(VelravikApplication.getContext(), LoginActivity.class);
            } else {
                intent.setAction("velravik.video.pushmsg");
                intent.putExtra("DeviceId", msg.getAlarmDeviceId());
            }
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TOP
            // brings an existing instance of the target forward and removes the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the notification id, so each posted notification id has its own
            // PendingIntent. FLAG_UPDATE_CURRENT only refreshes the one for the replaced notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(VelravikApplication.getContext(),
                    generatePushMsgNotifyId(msg.getMsgType()),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuild.setContentIntent(pendingIntent);
            android.app.NotificationManager mNotificationManager = (android.app.NotificationManager)
                    VelravikApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = mBuild.build();
            // Assigned after build, so sound, vibration and lights defaults always apply to the
            // posted notification.
            notification.defaults = Notification.DEFAULT_ALL;
            // Uses the same id as the PendingIntent request code, for example 1003 for both door
            // open and door close.
            mNotificationManager.notify(generatePushMsgNotifyId(msg.getMsgType()), notification);
        }
    }

    /**
     * Unlike alarms, system messages are not filtered by any preference before the notification is
     * built.
     */
    public void showSysMsgNotification(SdkBaseSysMsg msg) {
        NotificationCompat.Builder mBuild = new NotificationCompat.Builder(VelravikApplication.getContext());
        mBuild.setAutoCancel(true);
        mBuild.setContentTitle(VelravikApplication.getContext().getString(R.string.msg_system_type));
        String content = SystemMessagePresenterImpl.messageContent(msg);
        mBuild.setContentText(content);
        mBuild.setSmallIcon(R.drawable.messages_unknown);
        mBuild.setTicker(content);
        Intent intent = new Intent();
        if (isAppBeKilled()) {
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(VelravikApplication.getContext(), LoginActivity.class);
        } else {
            intent.setAction("velravik.video.sysmsg");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is shared by every system-message notification, so they all reuse one
        // PendingIntent that FLAG_UPDATE_CURRENT refreshes in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(VelravikApplication.getContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuild.setContentIntent(pendingIntent);
        android.app.NotificationManager mNotificationManager = (android.app.NotificationManager)
                VelravikApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuild.build();
        notification.defaults = Notification.DEFAULT_ALL;
        // Only share and pay messages are posted, each under its own id. Any other message type is
        // built but never shown.
        if (msg instanceof SdkShareSysMsg) {
            mNotificationManager.notify(SYS_SHARE_MSG_ID, notification);
        } else if (msg instanceof SdkPaySysMsg) {
            mNotificationManager.notify(SYS_PAY_MSG_ID, notification);
        }
    }

    public void cancelAllNotifications() {
        android.app.NotificationManager mNotificationManager = (android.app.NotificationManager)
                VelravikApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();
    }

    /**
     * Returns true only when the cached user's account name is empty while the last logged-in user
     * is still marked as logged in. Any exception from these cache lookups is printed and results
     * in false.
     */
    private boolean isAppBeKilled() {
        boolean isKilled = false;
        try {
            if (TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName()) && UserCache.getCache().getLastestLoginUser().isLogin()) {
                isKilled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isKilled;
    }

    /**
     * SMOKE_DETECTOR maps to 1002, door open and door close map to 1003, and every other type,
     * including null, maps to 1001.
     */
    private int generatePushMsgNotifyId(PushMsgType pushMsgType) {
        if (pushMsgType == PushMsgType.SMOKE_DETECTOR) {
            //烟感使用smoke_push_msg_id更新通知栏
            return SMOKE_PUSH_MSG_ID;
        }

        if (pushMsgType == PushMsgType.DOOR_MAGNETIC_OPEN
                || pushMsgType == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            return DOOR_PUSH_MSG_ID;
        }
        return NORMAL_PUSH_MSG_ID;
    }
}
