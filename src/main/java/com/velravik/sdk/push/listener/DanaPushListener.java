/*
 * Adapts native push callbacks to the SDK's PushMsg model. The lifecycle callbacks do nothing, and
 * the status check hands back the ping flag it was given. Each incoming DanaPush.PushMsgInfo whose
 * msgType is neither 2 nor 3 is copied field by field into a new PushMsg. That PushMsg then goes
 * to the abstract onReceive(PushMsg), which subclasses implement.
 */
package com.velravik.sdk.push.listener;

import android.util.Log;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.DanaPush;

public abstract class DanaPushListener implements PushListener {

    @Override
    public void onStart() {

    }

    @Override
    public boolean onCheckStatus(boolean isPing) {
        return isPing;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStartFailure() {

    }

    @Override
    public void onReceive(DanaPush.PushMsgInfo msgInfo) {

        // message types 2 and 3 are not forwarded as PushMsg
        if (msgInfo.msgType != 2 && msgInfo.msgType != 3) {

            // Logged at error level for every forwarded message; the type is converted here and
            // converted again for the setter below.
            Log.e("danaPush", "msgType = " + PushMsgType.getMsgType(msgInfo.danaMsgBody.type) + "; devId = " + msgInfo.danaMsgBody.deviceId);

            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId(msgInfo.danaMsgBody.pushId);
            pushMsg.setDeviceId(msgInfo.danaMsgBody.deviceId);
            pushMsg.setAttPath(msgInfo.danaMsgBody.attPath);
            pushMsg.setAttType(msgInfo.danaMsgBody.attType);
            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msgInfo.danaMsgBody.alarmLevel));
            pushMsg.setChannel(msgInfo.danaMsgBody.channel);
            pushMsg.setCreateTime(msgInfo.danaMsgBody.occurrenceTime);
            pushMsg.setRecordStartTime(msgInfo.danaMsgBody.startTime);
            pushMsg.setMsgBody(msgInfo.danaMsgBody.body);
            pushMsg.setMsgType(PushMsgType.getMsgType(msgInfo.danaMsgBody.type));
            pushMsg.setAlarmDeviceId(msgInfo.danaMsgBody.alarmRawDeviceId);

            // Resolves to the abstract PushMsg overload rather than recursing, because the
            // argument's static type is PushMsg.
            onReceive(pushMsg);
        }
    }

    public abstract void onReceive(PushMsg pushMsg);

}
