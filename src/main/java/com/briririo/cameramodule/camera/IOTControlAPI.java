/*
 * Holds nothing but compile-time constants for talking to the camera: response and result codes,
 * byte-valued sub-commands (pan moves, playback actions, buffer clearing), pan status codes, and
 * int IO types that name each request or pushed message. The private constructor keeps the class
 * uninstantiable, so every entry is read statically by the code that builds or dispatches
 * messages. IPCamera, for example, switches on the heartbeat IO type in its receive callback to
 * report a live connection.
 */
package com.briririo.cameramodule.camera;

/**
 * Entries of the IOCTRL protocol exchanged between the APP and the IPCamera.
 */
public class IOTControlAPI {
    /**
     * Private so the class works only as a namespace for its static constants.
     */
    private IOTControlAPI() {
    }

    /**
     * IOTC_RESPONSE_OPEN and CODE_SUCCESS are both 0, so a comparison against either one also
     * matches the other.
     */
    public static final int IOTC_RESPONSE_OPEN = 0;
    public static final int IOTC_RESPONSE_CLOSE = -1;
    public static final int CODE_SUCCESS = 0;

    /**
     * PTZ
     **/
    public static final byte TURN_STOP = 0;
    /**
     * Declared as byte, unlike the IO types below, so they can be stored straight into a byte[]
     * without a cast; the values jump from 4 to 8, leaving 5 to 7 unused in this group.
     */
    public static final byte TURN_LEFT = 1;
    public static final byte TURN_RIGHT = 2;
    public static final byte TURN_AROUND_START = 3;
    public static final byte TURN_AROUND_STOP = 4;
    public static final byte LONG_TURN_LEFT = 8;
    public static final byte LONG_TURN_RIGHT = 9;

    //当前设备左右转动
    public static final int BRIRIRIO_AVIOCTRL_PTZ_LEFT_STATUS = 1;
    /**
     * The status codes 1 and 2 equal TURN_LEFT and TURN_RIGHT.
     */
    public static final int BRIRIRIO_AVIOCTRL_PTZ_RIGHT_STATUS = 2;

    //当前设备循环转动状态
    public static final byte BRIRIRIO_AVIOCTRL_PTZ_TOUR_STOP = 3;
    /**
     * The byte and int tour-stop values are both 3, the same number as TURN_AROUND_START, so the
     * meaning of a 3 depends on which message carried it.
     */
    public static final int BRIRIRIO_AVIOCTRL_PTZ_TOUR_STOP_STATUS = 3;
    public static final int BRIRIRIO_AVIOCTRL_PTZ_TOUR_START_STATUS = 4;


    /**
     * Record Playback Control
     **/
    public static final byte AVIOCTRL_RECORD_PLAY_STOP = 1;
    /**
     * Playback actions start at 1, not 0, so a zeroed byte matches none of them.
     */
    public static final byte AVIOCTRL_RECORD_PLAY_START = 2;
    public static final byte AVIOCTRL_BRIRIRIO_RECORD_PLAY_PAUSE = 3;
    public static final byte AVIOCTRL_BRIRIRIO_RECORD_PLAY_END = 4;

    /**
     * Clean Buffer
     **/
    public static final byte BRIRIRIO_AVIOCTRL_IPC_CLEAN_ALL = 5;
    /**
     * Buffer-clear values continue at 5 to 7, numerically distinct from the playback values 1 to
     * 4.
     */
    public static final byte BRIRIRIO_AVIOCTRL_IPC_CLEAN_VIDEO = 6;
    public static final byte BRIRIRIO_AVIOCTRL_IPC_CLEAN_AUDIO = 7;


    /**
     * From here on each int is an IO type identifying one message; most lie in the 0xB0xx block,
     * but the numbers are not in declaration order.
     */
    public static final int BRIRIRIO_APP_ADDACCESSORIES = 0xB001;

    public static final int BRIRIRIO_APP_PTZ_CONTROL = 0xB004;
    public static final int BRIRIRIO_APP_SET_STREAMQUALITY = 0xB002;
    public static final int BRIRIRIO_APP_GET_STREAMQUALITY = 0xB003;

    public static final int BRIRIRIO_APP_SET_IMAGE_EFFECT = 0xB006;
    public static final int BRIRIRIO_APP_GET_IMAGE_EFFECT = 0xB007;

    /**
     * The audio-out-format pair sits outside the 0xB0xx block, with the response one above its
     * request.
     */
    public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ = 0x032A;
    public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP = 0x032B;


    public static final int BRIRIRIO_APP_SET_SD_RECORD = 0xB009;
    public static final int BRIRIRIO_APP_GET_SD_RECORD = 0xB00A;
    public static final int BRIRIRIO_APP_GET_DEVICE_INFO = 0xB008;

    public static final int BRIRIRIO_APP_SET_IMAGE_ROTATE = 0xB00B;
    public static final int BRIRIRIO_APP_GET_IMAGE_ROTATE = 0xB00C;

    public static final int BRIRIRIO_APP_SET_NIGHT_VISION = 0xB00D;

    public static final int BRIRIRIO_APP_GET_NIGHT_VISION = 0xB00E;

    public static final int BRIRIRIO_APP_SET_VIDEO_STANDARD = 0xB00F;

    public static final int BRIRIRIO_APP_GET_VIDEO_STANDARD = 0xB010;

    public static final int BRIRIRIO_APP_SET_VIDEO_SCHEDULE = 0xB011;

    /**
     * The schedule getter is far from its setter at 0xB011, so pairs cannot be assumed adjacent.
     */
    public static final int BRIRIRIO_APP_GET_VIDEO_SCHEDULE = 0xB02F;


    public static final int BRIRIRIO_APP_SET_NOTIFICATION = 0xB012;

    public static final int BRIRIRIO_APP_GET_NOTIFICATION = 0xB013;

    public static final int BRIRIRIO_APP_GET_SD_INFORMATION = 0xB014;

    public static final int BRIRIRIO_APP_SET_WIFI_INFORMATION = 0xB016;

    public static final int BRIRIRIO_APP_GET_WIFI_INFORMATION = 0xB017;


    /**
     * For timezone and OTA mode the GET type has the lower code and SET the higher, the reverse of
     * most other pairs.
     */
    public static final int BRIRIRIO_APP_SET_TIMEZONE = 0xB019;

    public static final int BRIRIRIO_APP_GET_TIMEZONE = 0xB018;

    public static final int BRIRIRIO_APP_SET_OTA_MODE = 0xB01B;

    public static final int BRIRIRIO_APP_GET_OTA_MODE = 0xB01A;

    public static final int BRIRIRIO_APP_DOWNLOAD_FW_START = 0xB01C;
    /**
     * 取消下载固件的请求
     */
    public static final int BRIRIRIO_APP_DOWNLOAD_FW_CANCEL = 0xB01D;


    /**
     * 下载固件时通知下载进度
     */
    public static final int BRIRIRIO_APP_DOWNLOAD_FW_PROGRESS = 0xB01E;

    /**
     * FOTA升级的确认请求
     */
    public static final int BRIRIRIO_APP_UPGRAGE_FW_CONFIRM = 0xB01F;

    public static final int IOTYPE_USER_IPCAM_LISTEVENT_REQ = 0xB020;

    /**
     * 调用媒体流
     */
    public final static int IOTYPE_USER_IPCAM_START = 0xB023;

    public static final int BRIRIRIO_APP_LIVWVIEW_STOP = 0xB024;

    public static final int BRIRIRIO_APP_SET_DOOR_SENSOR = 0xB025;
    public static final int BRIRIRIO_APP_GET_DOOR_SENSOR = 0xB026;
    public static final int BRIRIRIO_APP_SET_DOOR_SENSOR_POSITION = 0xB027;


    /**
     * 回放控制
     */
    public static final int BRIRIRIO_APP_PLAYBACK_CONTROL = 0xB021;

    /**
     * Both audio constants have the value 0xB005, so a comparison against either matches both and
     * a switch cannot list them as separate cases.
     */
    public static final int IOTYPE_USER_IPCAM_AUDIOSTOP = 0xB005;

    public static final int IOTYPE_USER_IPCAM_AUDIOSTART = 0xB005;

    /**
     * IPCamera treats a received packet of this type as proof the link is alive and reports
     * DEF_CONNECTION_CONNECTED to its callback.
     */
    public static final int BRIRIRIO_APP_HEARTBEAT_PACKETS = 0xB02A;

    public static final int BRIRIRIO_APP_UPDATEACCESSORIES = 0xB02C;

    public static final int BRIRIRIO_APP_GETACCESSORIESDEVICEINFO = 0xB02D;


    public static final int BRIRIRIO_APP_GET_POWER_SWITCH = 0xB02E;

    /**
     * 格式化SD卡
     */
    public static final int BRIRIRIO_APP_SD_FROMAT = 0XB015;


    public static final int BRIRIRIO_APP_PTZ_CONTROL_STATUS = 0xB034;
    /**
     * 获取外设状态值
     */
    public static final int BRIRIRIO_APP_GET_ACCESSORY_STATUS = 0xB035;

    /**
     * 设置外设通知属性
     */
    public static final int BRIRIRIO_APP_SET_ACCESSORY_NOTIFICATION = 0xB036;
    /**
     * 获取警笛的音量
     */
    public static final int BRIRIRIO_APP_GET_ACCESSORY_SIRENS = 0xB037;

    /**
     * 操作警笛的声音播放
     */
    public static final int BRIRIRIO_APP_PLAY_VOICE_OPERATION = 0xB038;

    /**
     * 设置摄像头WDR模式
     */
    public static final int BRIRIRIO_APP_SET_WDR_SWITCH = 0xB039;

    /**
     * 获取摄像头WDR模式
     */
    public static final int BRIRIRIO_APP_GET_WDR_SWITCH = 0xB03A;

    /**
     * 缓冲区清除
     */
    public static final int BRIRIRIO_APP_CLEAN_BUFFER = 0xB03B;

    /**
     * 触发查询状态
     */
    public static final int BRIRIRIO_APP_IPC_DEVICE_STATUS = 0xB03C;
    /**
     * RGB灯控制
     */
    public static final int BRIRIRIO_APP_RGB_SWITCH_SET = 0xB03D;


    public static final int BRIRIRIO_APP_RGB_SWITCH_GET = 0xB03E;

    /**
     * RGB自动亮度调整
     */
    public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_AUTO_SET = 0xB03F;

    public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_AUTO_GET = 0xB040;

    /**
     * RGB手动亮度调整
     */

    public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_SET = 0xB041;

    public static final int BRIRIRIO_APP_RGB_BRIGHTNESS_GET = 0xB042;


    /**
     * 获取RGB灯参数
     */
    public static final int BRIRIRIO_APP_RGB_PARAM_GET = 0xB045;


    public static final int BRIRIRIO_APP_TEST_ACCESSORY = 0xB046;


    /**
     * 获取推送报警时长，时间
     */
    public static final int BRIRIRIO_APP_GET_USER_ALARM_DURATION = 0xB04D;

    /**
     * 推送设备的温度值
     */
    public static final int APP_TEMPERATURE_PUSH = 0XB04F;

    /**
     * 推送设备的湿度值
     */
    public static final int BRIRIRIO_APP_HUMITURE_PUSH = 0XB04E;

    /**
     * 控制智能门锁
     */

    public static final int BRIRIRIO_APP_CTRL_SMART_LOCK = 0xB050;

    /**
     * 获取当前设备的音量
     */
    public static final int BRIRIRIO_APP_GET_DEVICE_VOLUME = 0XB033;
    /**
     * 设置当前设备的音量
     */
    public static final int BRIRIRIO_APP_SET_DEVICE_VOLUME = 0XB032;

}
