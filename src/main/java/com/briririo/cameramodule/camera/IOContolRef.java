/*
 * Builds and reads the fixed-layout byte payloads of camera control messages. Each request builder
 * writes its arguments at fixed offsets into a new zero-filled array of fixed size, and any bytes
 * it does not write stay zero. Each response parser reads fields at fixed offsets from the
 * received array and copies them into a plain holder object or returns them directly. Multi-byte
 * numbers go through ByteArrayConverter, and zero-terminated text fields go through
 * getStringValue. Everything is static and holds no shared state, so the methods can be called in
 * any order.
 */
package com.briririo.cameramodule.camera;

import com.briririo.util.log.ViseLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class IOContolRef {

    /**
     * Decodes the bytes before the first zero byte as UTF-8, or the whole array if it has no zero
     * byte. For example, {0x41, 0x42, 0x00, 0x43} gives "AB", and the byte after the terminator is
     * ignored. DevInfo parsing calls this once for each 64-byte text field.
     */
    public static String getStringValue(byte[] bytes) throws UnsupportedEncodingException {
        int length = searchByte(bytes, (byte) 0);
        if (length < 0) {
            return new String(bytes, 0, bytes.length, "utf-8");
        } else {
            return new String(bytes, 0, length, "utf-8");
        }
    }

    /**
     * Scans from index 0 and returns the index of the first byte equal to val, or -1 if there is
     * none. getStringValue uses that index as the string length.
     */
    private static int searchByte(byte[] data, byte val) {
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (data[i] == val) {
                return i;
            }
        }
        return -1;
    }

    public static class SMsgAVIoctrlGetSDRecordResp {
        /**
         * Reads enable from byte 0 and mode from byte 1. The array needs at least 2 bytes, or an
         * ArrayIndexOutOfBoundsException is thrown. Bytes are signed in Java, so a value above 127
         * is stored as a negative int.
         */
        public static SD_RECORD parseContent(byte[] data) {
            int i = 0;
            byte enable = data[i++];
            byte mode = data[i++];
            SD_RECORD record = new SD_RECORD();
            record.setEnable(enable);
            record.setMode(mode);
            return record;
        }
    }

    /**
     * These values are compared with the int returned by
     * SMsgAVIoctrlGetImageRotateResp.parseContent.
     */
    public static class IMAGE_ROTATE_MODE {
        /**
         * 原始状态
         */
        public static final int IMAGE_ROTATE_ORIGINAL = 0;

        /**
         * 水平翻转
         */
        public static final int IMAGE_ROTATE_FLIPHORIZONTAL = 1;
        /**
         * 垂直翻转
         */
        public static final int IMAGE_ROTATE_FLIPVERTICAL = 2;
        /**
         * 旋转
         */
        public static final int IMAGE_ROTATE_ROTAT = 3;
    }

    /**
     * These values are compared with DevInfo.platformType, which parseContent reads from byte 320
     * of the device-info response.
     */
    public static class BRIRIRIO_PLATFORM_TYPE {
        public static final int HISI3516C_V300_OV2710 = 0x0;
        public static final int HISI3516C_V300_IMX323 = 0x1;
        public static final int HISI3516C_V300_IMX290 = 0x2;
        public static final int HISI3516D_IMX290 = 0x3;
        public static final int HISI3516C_V300_IMX307 = 0x4;
    }

    /**
     * Holds the two bytes decoded by SMsgAVIoctrlGetSDRecordResp. enable is compared with
     * SD_RECORD_DISENABLE or SD_RECORD_ENABLE, and mode with SD_RECORD_ALL or SD_RECORD_EVENT.
     * SD_RECORD_ENABLE and SD_RECORD_EVENT share the value 1, so the field tells them apart.
     */
    public static class SD_RECORD {
        /**
         * 不录像
         */
        public static final int SD_RECORD_DISENABLE = 0;
        /**
         * 录像
         */
        public static final int SD_RECORD_ENABLE = 0x1;

        /**
         * 全天录像
         */
        public static final int SD_RECORD_ALL = 0x2;

        /**
         * 事件录像
         */
        public static final int SD_RECORD_EVENT = 0x1;

        private int enable;
        private int mode;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    //获取图像旋转模式响应
    public static class SMsgAVIoctrlGetImageRotateResp {

        /**
         * Returns byte 0 sign-extended to int, to be compared with the IMAGE_ROTATE_MODE
         * constants. An empty array throws ArrayIndexOutOfBoundsException.
         */
        public static int parseContent(byte[] data) {
            return data[0];
        }
    }

    //获取时区请求响应
    public static class SMsgAVIoctrlGetTimeZoneResp {
        /**
         * Reads the time zone id from byte 0 and the mode from byte 1, which is MODE_AUTO (0) or
         * MODE_MANUAL (1). The array must hold at least 2 bytes.
         */
        public static APP_TIMEZONE_INFORMATION parseContent(byte[] data) {
            int i = 0;
            APP_TIMEZONE_INFORMATION information = new APP_TIMEZONE_INFORMATION();
            byte timezoneid = data[i++];
            byte mode = data[i++];
            information.setTimeZoneId(timezoneid);
            information.setMode(mode);
            return information;
        }
    }

    //时区信息
    public static class APP_TIMEZONE_INFORMATION {
        /**
         * 手动 mode = 1;
         */
        public static final int MODE_MANUAL = 1;
        /**
         * 自动 mode = 0;
         */
        public static final int MODE_AUTO = 0;
        /**
         * 时区ID
         */
        private int timeZoneId;

        /**
         * MODE_MANUAL 或 MODE_AUTO
         */
        private int mode;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getTimeZoneId() {
            return timeZoneId;
        }

        public void setTimeZoneId(int timeZoneId) {
            this.timeZoneId = timeZoneId;
        }
    }

    //上传音频数据包数据定义
    public static class APP_AUDIO_FRAME_HEADER {
        /**
         * Produces a 16-byte header with this layout: timestamp at offsets 0-1, type at 2 and
         * reservedbyte1 at 3. Offsets 4-11 are left zero, data goes at 12, and offsets 13-15 stay
         * zero.
         */
        public static byte[] parseConent(short puTimestamp, byte type, byte reservedbyte1, int reservedinterger1, int reservedinterger2, byte data) {
            byte[] datas = new byte[16];
            int i = 0;
            // Copies exactly 2 bytes, so shortToBytes must return an array of at least that
            // length.
            System.arraycopy(ByteArrayConverter.shortToBytes(puTimestamp), 0, datas, i, 2);
            i += 2;
            datas[i++] = type;
            datas[i++] = reservedbyte1;
            // Skips offsets 4-11 without writing them, which leaves them zero in the new array.
            i += 8;
            datas[i++] = data;
            return datas;
        }
    }

    //获取夜视模式响应
    public static class SMsgAVIoctrlGetNightVisionResp {

        /**
         * Returns byte 0 sign-extended to int as the night-vision mode. An empty array throws
         * ArrayIndexOutOfBoundsException.
         */
        public static int parseContent(byte[] data) {
            return data[0];
        }
    }

    //获取告警通知响应
    public static class SMsgAVIoctrlGetNotificationResp {

        /**
         * The layout is a 4-byte interval read at offset 0, sensitivity at byte 4, event count at
         * byte 5, then 10 skipped bytes, then 4-byte event records starting at offset 16. The
         * stated count is stored as sent, but the number of decoded events can be smaller.
         */
        public static APP_NOTIFICATION_RESP parseContent(byte[] data) {
            int i = 0;
            APP_NOTIFICATION_RESP app_notification_resp = new APP_NOTIFICATION_RESP();
            int interval = ByteArrayConverter.readInt(data, i);
            i += 4;
            byte sensitivity = data[i++];
            byte count = data[i++];

            app_notification_resp.setCount(count);
            app_notification_resp.setInterval(interval);
            app_notification_resp.setSensitivity(sensitivity);
            // Moves the cursor from offset 6 to offset 16, where the first event record begins.
            i += 10;
            List<APP_NOTIFICATION_RESP.NOTIFICATION_EVENT> list = new ArrayList<>();
            // Stops after count records or when fewer than 2 bytes remain. For example, a 24-byte
            // array with count 3 decodes records at 16 and 20, then stops at 24 because 26 > 24,
            // so the list has 2 events while getCount() still returns 3. A count byte above 127 is
            // negative, so no events are decoded.
            for (int j = 0; j < count && i + 2 <= data.length; j++) {
                APP_NOTIFICATION_RESP.NOTIFICATION_EVENT event = new APP_NOTIFICATION_RESP.NOTIFICATION_EVENT();
                byte eventEnable = data[i];
                i++;
                byte eventType = data[i];
                i++;
                // each event takes 4 bytes, the last 2 are reserved
                i += 2;
                event.setEnable(eventEnable);
                event.setType(eventType);
                list.add(event);
            }
            app_notification_resp.setEventinfos(list);
            return app_notification_resp;
        }

    }

    /**
     * Notification settings decoded by SMsgAVIoctrlGetNotificationResp. The EVENT_PROPERTY_*
     * values are compared with NOTIFICATION_EVENT.type. The class is Serializable, so the objects
     * can be passed as serialized extras.
     */
    public static class APP_NOTIFICATION_RESP implements Serializable {
        /**
         * 移动侦测
         **/
        public static int EVENT_PROPERTY_MOTIOM = 0;
        /**
         * pir
         **/
        public static int EVENT_PROPERTY_PIR = 1;
        /**
         * 声音
         **/
        public static int EVENT_PROPERTY_SOUND = 2;
        /**
         * 开关人
         **/
        public static int EVENT_PROPERTY_DOOR = 3;
        /**
         * 满仓
         **/
        public static int EVENT_PROPERTY_FULL = 4;

        private int interval;
        private int sensitivity;
        private int count;

        private List<NOTIFICATION_EVENT> eventinfos;

        /**
         * One 4-byte event record. Only its first two bytes (enable and type) are kept.
         */
        public static class NOTIFICATION_EVENT implements Serializable {
            private int enable;
            private int type;

            /**
             * Two events are equal exactly when both enable and type match.
             */
            @Override
            public boolean equals(Object obj) {
                boolean isEquals = false;
                if (obj instanceof IOContolRef.APP_NOTIFICATION_RESP.NOTIFICATION_EVENT) {
                    IOContolRef.APP_NOTIFICATION_RESP.NOTIFICATION_EVENT n = (IOContolRef.APP_NOTIFICATION_RESP.NOTIFICATION_EVENT) obj;
                    if (enable == n.enable && type == n.type) {
                        isEquals = true;
                    }
                }
                return isEquals;
            }

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "NOTIFICATION_EVENT{" +
                        "enable=" + enable +
                        ", type=" + type +
                        '}';
            }
        }

        /**
         * Requires equal count, interval and sensitivity, and event lists that are either both
         * null or of equal size. The lists are then compared by type rather than by position. The
         * check fails only if some event here shares a type with an event in the other list but
         * has a different enable. For example, [{enable 1, type 0}, {enable 0, type 2}] equals the
         * same two events in reverse order. [{1, 0}] also equals [{1, 5}], because they share no
         * type.
         */
        @Override
        public boolean equals(Object obj) {
            boolean isEquals = false;
            if (obj instanceof APP_NOTIFICATION_RESP) {
                APP_NOTIFICATION_RESP app = (APP_NOTIFICATION_RESP) obj;

                if (count == app.getCount() && interval == app.getInterval() && sensitivity == app.getSensitivity()) {
                    if (eventinfos != null) {
                        if (app.getEventinfos() != null && eventinfos.size() == app.getEventinfos().size()) {
                            for (int i = 0; i < eventinfos.size(); i++) {
                                NOTIFICATION_EVENT e = eventinfos.get(i);
                                boolean flag = true;
                                for (int j = 0; j < app.getEventinfos().size(); j++) {
                                    NOTIFICATION_EVENT a = app.getEventinfos().get(j);
                                    // Returns as soon as any event of the same type disagrees on
                                    // enable. An event whose type is absent from the other list
                                    // never causes a mismatch.
                                    if (e.getType() == a.getType() && e.getEnable() != a.getEnable()) {
                                        flag = false;
                                        break;
                                    }
                                }
                                if (!flag) {
                                    return isEquals;
                                }
                            }
                            isEquals = true;
                        }
                    } else {
                        if (app.getEventinfos() == null) {
                            isEquals = true;
                        }
                    }
                }
            }
            return isEquals;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<NOTIFICATION_EVENT> getEventinfos() {
            return eventinfos;
        }

        public void setEventinfos(List<NOTIFICATION_EVENT> eventinfos) {
            this.eventinfos = eventinfos;
        }

        @Override
        public String toString() {
            return "APP_NOTIFICATION_RESP{" +
                    "interval=" + interval +
                    ", sensitivity=" + sensitivity +
                    ", count=" + count +
                    ", eventinfos=" + eventinfos +
                    '}';
        }
    }

    /**
     * Writes bright, contrast, hue and saturation as 2-byte values at offsets 0, 2, 4 and 6 of a
     * 16-byte array. Offsets 8-15 stay zero.
     */
    public static class APP_SET_IMAGE_EFFECT {
        public static byte[] parseConent(short bright, short contrast, short hue, short saturation) {
            byte[] data = new byte[16];
            int i = 0;
            System.arraycopy(ByteArrayConverter.shortToBytes(bright), 0, data, i, 2);
            i += 2;
            System.arraycopy(ByteArrayConverter.shortToBytes(contrast), 0, data, i, 2);
            i += 2;
            System.arraycopy(ByteArrayConverter.shortToBytes(hue), 0, data, i, 2);
            i += 2;
            System.arraycopy(ByteArrayConverter.shortToBytes(saturation), 0, data, i, 2);
            return data;
        }

    }

    public static class SMsgAVIoctrlGetStreamCtrlResp {

        /**
         * Returns byte 0 as a raw signed byte without widening. An empty array throws
         * ArrayIndexOutOfBoundsException.
         */
        public static byte parseContent(byte[] data) {
            return data[0];
        }
    }

    public static class SMsgAVIoctrlSetStreamCtrlReq {
        /**
         * Produces a 12-byte request with quality at offset 0. Every other byte is zero.
         */
        public static byte[] parseContent(int avChannel, byte quality) {
            byte[] content = new byte[12];
            int i = 0;
            content[i++] = quality;
            return content;
        }
    }

    public static class SMsgAVIoctrlSetVideoEncFmtReq {
        public int channel;
        public byte[] fmt;

        /**
         * Produces a 12-byte request with the format type at offset 0 and zeros elsewhere.
         */
        public static byte[] parseContent(byte type) {
            byte[] data = new byte[12];
            int i = 0;
            data[i++] = type;
            return data;
        }
    }

    public static class SMsgAVIoctrlGetVideoEncFmtResp {

        /**
         * Returns byte 0 sign-extended to int as the current video encoding format.
         */
        public static int parseContent(byte[] data) {
            return data[0];
        }

    }

    public static class SMsgAVIoctrlAudioCtrlReq {
        /**
         * Produces a 13-byte request holding type, sampleRate and open at offsets 0, 1 and 2.
         * Offsets 3-12 stay zero.
         */
        public static byte[] parseContent(byte type, byte sampleRate, byte open) {
            int i = 0;
            byte[] data = new byte[13];
            data[i++] = type;
            data[i++] = sampleRate;
            data[i++] = open;
            return data;
        }

    }

    public static class SMsgAVIoctrlGetSDINFormationResp {
        /**
         * Reads total from bytes 0-3 and free from bytes 4-7, each converted by
         * ByteArrayConverter.bytesToInt, and the card status from byte 8. The array must hold at
         * least 9 bytes.
         */
        public static APP_SD_INFORMATION_RESP parseContent(byte[] data) {
            byte[] temp = new byte[4];
            int j = 0;
            System.arraycopy(data, j, temp, 0, temp.length);
            j += temp.length;
            int total = ByteArrayConverter.bytesToInt(temp);
            temp = new byte[4];
            System.arraycopy(data, j, temp, 0, temp.length);
            j += temp.length;
            int free = ByteArrayConverter.bytesToInt(temp);
            // A negative decoded free value, for example -1, is stored as 0. total has no such
            // clamp.
            if (free < 0) {
                free = 0;
            }
            int status = data[j++];
            APP_SD_INFORMATION_RESP resp = new APP_SD_INFORMATION_RESP();
            resp.setTotal(total);
            resp.setFree(free);
            resp.setExitflag(status);
            return resp;
        }

    }

    /**
     * Holds the SD card figures. exitflag is compared with SD_INFORMATION_EXIST (1) or
     * SD_INFORMATION_NOT_EXIST (0).
     */
    public static class APP_SD_INFORMATION_RESP {

        public static int SD_INFORMATION_EXIST = 0x1;
        public static int SD_INFORMATION_NOT_EXIST = 0x0;


        private int total;
        private int free;
        private int exitflag;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getExitflag() {
            return exitflag;
        }

        public void setExitflag(int exitflag) {
            this.exitflag = exitflag;
        }


        @Override
        public String toString() {
            return "APP_SD_INFORMATION_RESP{" +
                    "total=" + total +
                    ", free=" + free +
                    ", exitflag=" + exitflag +
                    '}';
        }
    }

    public static class SMsgAVIoctrlListEventReq {

        byte[] startutctime = new byte[4];
        byte[] endutctime = new byte[4];
        byte[] reversed = new byte[4];

        /**
         * Produces a 12-byte request with start and end times in whole seconds at offsets 0 and 4.
         * Offsets 8-11 stay zero. The millisecond inputs are divided by 1000 with truncation, so
         * 90500 ms becomes 90. The result is then cast to int. timeZone only affects the logged
         * calendar fields, never the bytes sent, and null falls back to the default zone.
         */
        public static byte[] parseConent(long startutctime, long endutctime, TimeZone timeZone) {
            int i = 0;
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }

            ViseLog.e("startutctime = " + startutctime + ",endutctime = " + endutctime);

            Calendar start = Calendar.getInstance(timeZone);
            Calendar end = Calendar.getInstance(timeZone);

            start.setTimeInMillis(startutctime);
            end.setTimeInMillis(endutctime);
            // Adds 1 to Calendar.MONTH because the month is zero-based, so the log shows the usual
            // month number.
            ViseLog.i(("search from " + start.get(Calendar.YEAR) + "/" + (start.get(Calendar.MONTH) + 1) + "/" + start.get(Calendar.DAY_OF_MONTH) + " " + start.get(Calendar.HOUR_OF_DAY) + ":" + start.get(Calendar.MINUTE) + ":" + start.get(Calendar.SECOND)));
            ViseLog.i(("       to   " + end.get(Calendar.YEAR) + "/" + (end.get(Calendar.MONTH) + 1) + "/" + end.get(Calendar.DAY_OF_MONTH) + " " + end.get(Calendar.HOUR_OF_DAY) + ":" + end.get(Calendar.MINUTE) + ":" + end.get(Calendar.SECOND)));

            byte[] bytes = new byte[12];
            System.arraycopy(ByteArrayConverter.intToBytes((int) (startutctime / 1000)), 0, bytes, i, 4);
            i += 4;
            System.arraycopy(ByteArrayConverter.intToBytes((int) (endutctime / 1000)), 0, bytes, i, 4);
            return bytes;
        }
    }

    public static class SMsgAVIoctrlGetVideoScheduleResp {
        /**
         * The layout is the record count at byte 0, the enable flag at byte 1, and 2 reserved
         * bytes, so records start at offset 4. Each record is 20 bytes. The start int is at +0 and
         * the end int at +4. Seven per-day bytes sit at +8..+14, effect at +15, and a reserved
         * byte at +16. Offsets +17..+19 are not read.
         */
        public static APP_TIME_HOUR_SCOPE parseContent(byte[] data) {
            int i = 0;
            APP_TIME_HOUR_SCOPE time = new APP_TIME_HOUR_SCOPE();
            byte ucount = data[i++];
            byte uenable = data[i++];
            byte reversed[] = new byte[2];
            i += reversed.length;
            time.setEnable(uenable);
            time.setUcount(ucount);
            List<APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE> list = new ArrayList<>();
            // Decodes a record only if bytes through its +16 offset exist. For example, with a
            // length of 41 and a count of 2, record 1 needs 4 + 20 + 17 = 41 <= 41 and is decoded,
            // while a length of 40 would drop it. i stays at 4, so every offset is computed from
            // j.
            for (int j = 0; j < ucount && i + j * 20 + 17 <= data.length; j++) {
                APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE scope = new APP_TIME_HOUR_SCOPE.APP_HOUR_SCOPE();
                int startTime = ByteArrayConverter.readInt(data, i + j * 20);
                int endTime = ByteArrayConverter.readInt(data, i + j * 20 + +4);
                List<Integer> dayList = new ArrayList<>();
                dayList.add((int) data[i + j * 20 + +8]);
                dayList.add((int) data[i + j * 20 + +9]);
                dayList.add((int) data[i + j * 20 + +10]);
                dayList.add((int) data[i + j * 20 + +11]);
                dayList.add((int) data[i + j * 20 + +12]);
                dayList.add((int) data[i + j * 20 + +13]);
                dayList.add((int) data[i + j * 20 + +14]);
                byte effect = data[i + j * 20 + +15];
                byte dreverd = data[i + j * 20 + +16];

                scope.setUstarttime(startTime);
                scope.setUendtime(endTime);
                scope.setUdayscope(dayList);
                scope.setUeffect(effect);

                list.add(scope);
            }
            time.setAppHourScope(list);
            return time;
        }

    }

    /**
     * Schedule decoded by SMsgAVIoctrlGetVideoScheduleResp. ucount is the count byte as sent,
     * which can exceed the size of appHourScope when the data is short.
     */
    public static class APP_TIME_HOUR_SCOPE implements Serializable {
        private int ucount;
        private int enable;
        private List<APP_HOUR_SCOPE> appHourScope;

        public static class APP_HOUR_SCOPE implements Serializable {
            private int ustarttime;
            private int uendtime;
            private List<Integer> udayscope;
            private int ueffect;


            /**
             * Two records are equal when start, end and effect match and the day lists are both
             * null, or have equal size with equal values position by position. Unlike the
             * notification comparison, order matters here.
             */
            @Override
            public boolean equals(Object obj) {
                boolean isEquals = false;
                if (obj instanceof APP_HOUR_SCOPE) {
                    APP_HOUR_SCOPE a = (APP_HOUR_SCOPE) obj;
                    if (ustarttime == a.getUstarttime() && uendtime == a.getUendtime() && ueffect == a.getUeffect()) {
                        if (udayscope != null) {
                            if (a.getUdayscope() != null && udayscope.size() == a.getUdayscope().size()) {
                                for (int i = 0; i < udayscope.size(); i++) {
                                    if (udayscope.get(i).intValue() != a.getUdayscope().get(i).intValue()) {
                                        return false;
                                    }
                                }

                            } else {
                                return false;
                            }
                        } else {
                            if (a.getUdayscope() != null) {
                                return false;
                            }
                        }
                        isEquals = true;
                    }

                }
                return isEquals;
            }

            public int getUstarttime() {
                return ustarttime;
            }

            public void setUstarttime(int ustarttime) {
                this.ustarttime = ustarttime;
            }

            public int getUendtime() {
                return uendtime;
            }

            public void setUendtime(int uendtime) {
                this.uendtime = uendtime;
            }

            public List<Integer> getUdayscope() {
                return udayscope;
            }

            public void setUdayscope(List<Integer> udayscope) {
                this.udayscope = udayscope;
            }

            public int getUeffect() {
                return ueffect;
            }

            public void setUeffect(int ueffect) {
                this.ueffect = ueffect;
            }

            @Override
            public String toString() {
                return "APP_HOUR_SCOPE{" +
                        "ustarttime=" + ustarttime +
                        ", uendtime=" + uendtime +
                        ", udayscope=" + udayscope +
                        ", ueffect=" + ueffect +
                        '}';
            }
        }

        public int getUcount() {
            return ucount;
        }

        public void setUcount(int ucount) {
            this.ucount = ucount;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public List<APP_HOUR_SCOPE> getAppHourScope() {
            return appHourScope;
        }

        public void setAppHourScope(List<APP_HOUR_SCOPE> appHourScope) {
            this.appHourScope = appHourScope;
        }

        @Override
        public String toString() {
            return "APP_TIME_HOUR_SCOPE{" +
                    "ucount=" + ucount +
                    ", enable=" + enable +
                    ", appHourScope=" + appHourScope +
                    '}';
        }
    }

    public static class APP_PLAYBACK_CONTROL {
        /**
         * Produces a 12-byte request with playTime at offsets 0-3 and fileType at offset 4. The
         * cast to int keeps only the low 32 bits of playTime. No unit conversion is done here,
         * unlike SMsgAVIoctrlListEventReq, so the caller must pass the value in the unit the
         * device expects.
         */
        public static byte[] parseConent(long playTime, byte fileType) {
            int i = 0;
            byte[] content = new byte[12];
            System.arraycopy(ByteArrayConverter.intToBytes((int) playTime), 0, content, i, 4);
            i += 4;
            content[i++] = fileType;
            return content;
        }
    }

    public static class SMsgAVIoctrlAddAccessory {
        /**
         * Produces a 13-byte request with the accessory id at offset 0 and zeros elsewhere.
         */
        public static byte[] parseConent(byte id) {
            int i = 0;
            byte[] content = new byte[13];
            content[i++] = id;
            return content;
        }

    }

    public static class SMsgAVIoctrlSetWifiInfo {
        /**
         * Produces a 76-byte request with the SSID bytes starting at offset 0 and the password
         * bytes at offset 32, encoded with the platform default charset. The unwritten bytes stay
         * zero and act as terminators. A password longer than 44 bytes, or an SSID longer than 76,
         * makes arraycopy throw. An SSID longer than 32 bytes is partly overwritten by the
         * password.
         */
        public static byte[] parseConent(String ssid, String password) {
            byte[] content = new byte[76];
            System.arraycopy(ssid.getBytes(), 0, content, 0, ssid.getBytes().length);
            System.arraycopy(password.getBytes(), 0, content, 32, password.getBytes().length);

            return content;
        }
    }

    public static class APP_PTZ_REQ {
        public static byte[] parseConent(byte cmd, byte channel) {
            int i = 0;
            byte[] data = new byte[12];
            data[i++] = cmd;
            data[i++] = channel;
            return data;
        }

    }

    public static class SMsgAVIoctrlGetDeviceInfo {

        /**
         * Holds the device identity decoded by parseContent. platformType is compared with the
         * BRIRIRIO_PLATFORM_TYPE values.
         */
        public static class DevInfo {
            private String manufacturer;//字符串, 厂商字段
            private String model;//字符串，模块字段
            private String firmwareVersion;//字符串，固件版本
            private String serialNumber;//字符串，序列号
            private String hardwareld;//字符串，硬件版本
            private int platformType;//整形数据，见(BRIRIRIO_PLATFORM_TYPE)

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getFirmwareVersion() {
                return firmwareVersion;
            }

            public void setFirmwareVersion(String firmwareVersion) {
                this.firmwareVersion = firmwareVersion;
            }


            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getHardwareld() {
                return hardwareld;
            }

            public void setHardwareld(String hardwareld) {
                this.hardwareld = hardwareld;
            }

            public int getPlatformType() {
                return platformType;
            }

            public void setPlatformType(int platformType) {
                this.platformType = platformType;
            }
        }

        /**
         * Needs at least 321 bytes, which is five 64-byte text fields plus one platform byte.
         * Shorter input returns null. The text fields start at offsets 0, 64, 128, 192 and 256,
         * and each is cut at its first zero byte by getStringValue. UTF-8 is a standard charset on
         * Java, so the catch path is not expected to run. If it did, a DevInfo with every field
         * unset would be returned.
         */
        public static DevInfo parseContent(byte[] data) {
            if (data.length < 64 * 5 + 1) {
                return null;
            }
            DevInfo devInfo = new DevInfo();
            try {
                int i = 0;
                byte[] temp = new byte[64];
                System.arraycopy(data, i, temp, 0, temp.length);
                i += temp.length;
                String manufacturer = getStringValue(temp);

                temp = new byte[64];
                System.arraycopy(data, i, temp, 0, temp.length);
                i += temp.length;
                String model = getStringValue(temp);

                temp = new byte[64];
                System.arraycopy(data, i, temp, 0, temp.length);
                i += temp.length;
                String firmwareVersion = getStringValue(temp);

                temp = new byte[64];
                System.arraycopy(data, i, temp, 0, temp.length);
                i += temp.length;
                String serialNumber = getStringValue(temp);

                temp = new byte[64];
                System.arraycopy(data, i, temp, 0, temp.length);
                i += temp.length;
                String hardwareld = getStringValue(temp);

                // The platform byte at offset 320 is sign-extended to int.
                int platformType = data[i++];

                devInfo.setManufacturer(manufacturer);
                devInfo.setModel(model);
                devInfo.setFirmwareVersion(firmwareVersion);
                devInfo.setSerialNumber(serialNumber);
                devInfo.setHardwareld(hardwareld);
                devInfo.setPlatformType(platformType);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return devInfo;
        }


    }
}
