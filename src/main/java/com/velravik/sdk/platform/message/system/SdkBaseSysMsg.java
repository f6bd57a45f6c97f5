/*
 * Common data of every system message, which subclasses extend with share or payment details;
 * being Serializable, it and its subclasses, whose fields are not transient, can go through Java
 * serialization whole.
 */
package com.velravik.sdk.platform.message.system;

import java.io.Serializable;

/**
 * A system message of the platform (device shares, paid services).
 */
public class SdkBaseSysMsg implements Serializable {

    public String msgId;
    public long createTime;
    public SdkSysMsgType msgType;
    public boolean read;
    public String deviceId;
    public String alarmDeviceId;

    public String getMsgId() { return msgId; }
    public long getCreateTime() { return createTime; }
    public SdkSysMsgType getMsgType() { return msgType; }
    public String getDeviceId() { return deviceId; }
    public String getAlarmDeviceId() { return alarmDeviceId; }
}
