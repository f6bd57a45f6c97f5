// Stand-in for the native push library's message holder (DanaPush JNI): a plain data class.
package com.velravik.video.jni;

public class DanaPush {

    /**
     * One push message as the native push channel delivers it.
     */
    public static class PushMsgInfo {
        public int msgType;
        public DanaMsgBody danaMsgBody;
    }

    public static class DanaMsgBody {
        public String pushId;
        public String deviceId;
        public String alarmRawDeviceId;
        public String attPath;
        public int attType;
        public int alarmLevel;
        public int channel;
        public long occurrenceTime;
        public long startTime;
        public String body;
        public int type;
    }
}
