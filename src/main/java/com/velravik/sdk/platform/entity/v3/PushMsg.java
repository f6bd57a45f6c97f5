/*
 * Mutable, Serializable bean of one device message. It holds ids, type, alarm level, doorbell
 * action, channel, text, attachment, recording, times, reporter name and read flag. The three enum
 * fields start at OTHER, NORMAL and MISSED, the same constants the number lookups return for
 * unmatched numbers. So a message built without them reads like one with unrecognised numbers. No
 * serialVersionUID is declared, so changing the fields changes the one Java derives.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

/**
 * A device message (alarm, doorbell, disk state ...), from the message list or a push.
 */
public class PushMsg implements java.io.Serializable {

    private String pushId;
    private String deviceId;
    private String alarmDeviceId;
    private PushMsgType msgType = PushMsgType.OTHER;
    private AlarmLevel alarmLevel = AlarmLevel.NORMAL;
    private DoorbellAction doorBellAction = DoorbellAction.MISSED;
    private int channel;
    private String title;
    private String msgBody;
    private String attPath;
    /**
     * A raw number with no constant type here, unlike msgType; it is 0 when unset.
     */
    private int attType;
    private String recordPath;
    /**
     * This and the two record times are plain longs, with no unit stated or checked here. They are
     * 0 when unset, and nothing relates one to another.
     */
    private long createTime;
    private long recordStartTime;
    private long recordTimeLen;
    private String reporterAccLikeName;
    /**
     * False by default, so a new message counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getPushId() { return pushId; }
    public void setPushId(String pushId) { this.pushId = pushId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getAlarmDeviceId() { return alarmDeviceId; }
    public void setAlarmDeviceId(String alarmDeviceId) { this.alarmDeviceId = alarmDeviceId; }
    public PushMsgType getMsgType() { return msgType; }
    /**
     * A null argument replaces the OTHER default, so getMsgType can then return null. The same
     * holds for the level and doorbell setters below.
     */
    public void setMsgType(PushMsgType msgType) { this.msgType = msgType; }
    public AlarmLevel getAlarmLevel() { return alarmLevel; }
    public void setAlarmLevel(AlarmLevel alarmLevel) { this.alarmLevel = alarmLevel; }
    public DoorbellAction getDoorBellAction() { return doorBellAction; }
    public void setDoorBellAction(DoorbellAction doorBellAction) { this.doorBellAction = doorBellAction; }
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMsgBody() { return msgBody; }
    public void setMsgBody(String msgBody) { this.msgBody = msgBody; }
    public String getAttPath() { return attPath; }
    public void setAttPath(String attPath) { this.attPath = attPath; }
    public int getAttType() { return attType; }
    public void setAttType(int attType) { this.attType = attType; }
    public String getRecordPath() { return recordPath; }
    public void setRecordPath(String recordPath) { this.recordPath = recordPath; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getRecordStartTime() { return recordStartTime; }
    public void setRecordStartTime(long recordStartTime) { this.recordStartTime = recordStartTime; }
    public long getRecordTimeLen() { return recordTimeLen; }
    public void setRecordTimeLen(long recordTimeLen) { this.recordTimeLen = recordTimeLen; }
    public String getReporterAccLikeName() { return reporterAccLikeName; }
    public void setReporterAccLikeName(String reporterAccLikeName) { this.reporterAccLikeName = reporterAccLikeName; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
}
