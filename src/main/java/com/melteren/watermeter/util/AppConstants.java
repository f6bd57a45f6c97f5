/*
 * Holds shared constants for the app: integer request and result codes, string keys, a few small
 * integers and a version string. Every field is static, and apart from WALLPAPER_RES_ID_KEY all
 * are final. Nothing here has behavior. Each value matters only through exact equality, so two
 * names with the same value are interchangeable. Changing a string literal changes which key it
 * matches.
 */
package com.melteren.watermeter.util;

public class AppConstants {

    /**
     * Request codes A through Z run from 10 to 37 but not in strict order: C is 46, and 13, 14 and
     * 36 are not used by this group.
     */
    public static final int REQUEST_CODE_A = 10;
    public static final int REQUEST_CODE_B = 11;
    public static final int REQUEST_CODE_C = 46;
    public static final int REQUEST_CODE_D = 12;
    public static final int REQUEST_CODE_E = 15;
    public static final int REQUEST_CODE_F = 16;
    public static final int REQUEST_CODE_G = 17;
    public static final int REQUEST_CODE_H = 18;
    public static final int REQUEST_CODE_I = 19;
    public static final int REQUEST_CODE_J = 20;
    public static final int REQUEST_CODE_K = 21;
    public static final int REQUEST_CODE_L = 22;
    public static final int REQUEST_CODE_M = 23;
    public static final int REQUEST_CODE_N = 24;
    public static final int REQUEST_CODE_O = 25;
    public static final int REQUEST_CODE_P = 26;
    public static final int REQUEST_CODE_Q = 27;
    public static final int REQUEST_CODE_R = 28;
    public static final int REQUEST_CODE_S = 29;
    public static final int REQUEST_CODE_T = 30;
    public static final int REQUEST_CODE_U = 31;
    public static final int REQUEST_CODE_V = 32;
    public static final int REQUEST_CODE_W = 33;
    public static final int REQUEST_CODE_X = 34;
    public static final int REQUEST_CODE_Y = 35;
    public static final int REQUEST_CODE_Z = 37;

    /**
     * The AA through AW series fills 105 to 127, each name one above the previous.
     */
    public static final int REQUEST_CODE_AA = 105;
    public static final int REQUEST_CODE_AB = 106;
    public static final int REQUEST_CODE_AC = 107;
    public static final int REQUEST_CODE_AD = 108;
    public static final int REQUEST_CODE_AE = 109;
    public static final int REQUEST_CODE_AF = 110;
    public static final int REQUEST_CODE_AG = 111;
    public static final int REQUEST_CODE_AH = 112;
    public static final int REQUEST_CODE_AI = 113;
    public static final int REQUEST_CODE_AJ = 114;
    public static final int REQUEST_CODE_AK = 115;
    public static final int REQUEST_CODE_AL = 116;
    public static final int REQUEST_CODE_AM = 117;
    public static final int REQUEST_CODE_AN = 118;
    public static final int REQUEST_CODE_AO = 119;
    public static final int REQUEST_CODE_AP = 120;
    public static final int REQUEST_CODE_AQ = 121;
    public static final int REQUEST_CODE_AR = 122;
    public static final int REQUEST_CODE_AS = 123;
    public static final int REQUEST_CODE_AT = 124;
    public static final int REQUEST_CODE_AU = 125;
    public static final int REQUEST_CODE_AV = 126;
    public static final int REQUEST_CODE_AW = 127;

    /**
     * RESULT_CODE_300B and RESULT_CODE_201B further down repeat 300 and 201, so a comparison
     * against either name of a pair matches the same value.
     */
    public static final int RESULT_CODE_200 = 200;
    public static final int RESULT_CODE_201 = 201;
    public static final int RESULT_CODE_300 = 300;

    /**
     * The "2" series continues from 38, just above REQUEST_CODE_Z at 37. AI2 is 48, AJ2 is 68, AK2
     * is 50 and AL2 is 49, out of step with their neighbours.
     */
    public static final int REQUEST_CODE_AA2 = 38;
    public static final int REQUEST_CODE_AB2 = 39;
    public static final int REQUEST_CODE_AC2 = 40;
    public static final int REQUEST_CODE_AD2 = 41;
    public static final int REQUEST_CODE_AE2 = 42;
    public static final int REQUEST_CODE_AF2 = 43;
    public static final int REQUEST_CODE_AG2 = 44;
    public static final int REQUEST_CODE_AH2 = 45;
    public static final int REQUEST_CODE_AI2 = 48;
    public static final int REQUEST_CODE_AJ2 = 68;
    public static final int REQUEST_CODE_AK2 = 50;
    public static final int REQUEST_CODE_AL2 = 49;
    public static final int REQUEST_CODE_AM2 = 51;
    public static final int REQUEST_CODE_AN2 = 52;
    public static final int REQUEST_CODE_AO2 = 53;
    /**
     * 0x007a and 0x007b are 122 and 123, the same values as REQUEST_CODE_AR and REQUEST_CODE_AS. A
     * switch listing both names of such a pair will not compile because of the duplicate case
     * label, and an equality test cannot tell them apart.
     */
    public static final int REQUEST_CODE_AP2 = 0x007a;
    public static final int REQUEST_CODE_AQ2 = 0x007b;
    /**
     * 0x0060 through 0x0068, down to REQUEST_CODE_AZ, are 96 to 104, the range just below the AA
     * series at 105.
     */
    public static final int REQUEST_CODE_AR2 = 0x0060;
    public static final int REQUEST_CODE_AS2 = 0x0061;
    public static final int REQUEST_CODE_AT2 = 0x0062;
    public static final int REQUEST_CODE_AU2 = 0x0063;
    public static final int REQUEST_CODE_AV2 = 0x0064;
    public static final int REQUEST_CODE_AW2 = 0x0065;
    public static final int REQUEST_CODE_AX = 0x0066;
    public static final int REQUEST_CODE_AY = 0x0067;
    public static final int REQUEST_CODE_AZ = 0x0068;

    /**
     * As compile-time constants, these final strings and ints are inlined into the classes that
     * use them, so a changed value takes effect only after those classes are recompiled too.
     */
    public static final String APP_VERSION = "1.0.0";
    /**
     * String keys are matched by exact, case-sensitive text. The mix of camelCase and snake_case
     * must be kept as written, or data stored or passed under the old text will no longer be
     * found.
     */
    public static final String VERSION_KEY = "version";
    public static final String FUNCTION_AUTH_KEY = "functionAuth";
    public static final String TITLE_KEY = "title";
    public static final String USER_INFO_KEY = "userInfo";
    public static final String MAC_ADDRESS_KEY = "mac_address";
    public static final String BLUETOOTH_NAME_KEY = "bluetoothName";
    public static final String DOWNLOAD_URL_KEY = "downloadUrl";
    public static final String HARDWARE_ID_KEY = "hardwareId";
    public static final String CAMERA_DEVICE_ID_KEY = "camera_device_id";
    public static final String GATEWAY_MAC_KEY = "gatewayMac";
    public static final String DEVICE_PWD_KEY = "devicePwd";
    public static final String BOOLEAN_STATE_KEY = "booleanState";
    public static final String GATEWAY_ID_KEY = "gateway_id";
    public static final String DEVICE_LOGO_KEY = "device_logo";
    public static final String TIPS_MESSAGE_KEY = "tips_message";
    public static final String ACCESS_MODE_KEY = "accessMode";
    public static final String NEED_CHECK_METER_NO_KEY = "need_check_meter_number";
    public static final String IS_IC_MANAGER_KEY = "is_ic_manager";
    public static final String HAS_CHILD_KEY = "hasChild";

    public static final int RESULT_CODE_300B = 300;
    /**
     * The literal here is "lock_gatway_id", which differs from GATEWAY_ID_KEY's "gateway_id", so
     * the two keys never address the same entry.
     */
    public static final String LOCK_GATEWAY_ID_KEY = "lock_gatway_id";

    public static final int RESULT_CODE_800 = 800;

    /**
     * RESULT_CODE_400 and RESULT_CODE_400B further down both equal 400.
     */
    public static final int RESULT_CODE_400 = 400;
    public static final int RESULT_CODE_201B = 201;
    public static final int RESULT_CODE_202 = 202;
    public static final int RESULT_CODE_203 = 203;
    public static final int RESULT_CODE_204 = 204;
    public static final int RESULT_CODE_205 = 205;
    public static final int RESULT_CODE_206 = 206;
    public static final int RESULT_CODE_207 = 207;
    public static final int RESULT_CODE_400B = 400;
    public static final String ERROR_MSG_KEY = "errorMsg";
    public static final String READ_METER_TIME_KEY = "read_meter_time";
    public static final String OPERATE_TYPE_KEY = "operateType";
    public static final String MANAGER_RECHARGE_KEY = "managerRecharge";
    public static final String SCAN_TYPE_KEY = "scanType";
    public static final String PHONE_NUM_KEY = "phoneNum";
    public static final String SMS_CODE_KEY = "smsCode";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String ROOM_ID_KEY = "roomId";
    public static final String DEVICE_TYPE_KEY = "deviceType";
    public static final String CONTENT_KEY = "content";
    public static final String RESULT_PARAMS_KEY = "resultParams";
    public static final String RESULT_PARAMS2_KEY = "resultParams2";
    public static final String LIST_OBJECT_KEY = "listObject";
    public static final String OBJECT_KEY = "object";
    public static final String OBJECT2_KEY = "object2";
    public static final String OBJECT3_KEY = "object3";
    /**
     * METER_NO_KEY and METER_NO_KEY2 hold the same text "meterNo", so they read and write the same
     * entry in any key-value store.
     */
    public static final String METER_NO_KEY = "meterNo";
    public static final String METER_MAC_KEY = "meterMac";
    public static final String SUB_AREA_KEY = "subArea";
    public static final String METER_ID_KEY = "meterId";
    public static final String METER_NO_KEY2 = "meterNo";
    public static final String AREA_ID_KEY = "areaId";
    /**
     * USER_ID_KEY2 and USER_ID_KEY3 both hold "userId". Likewise DEVICE_TYPE_KEY2 and
     * DEVICE_ID_KEY2 repeat the text of DEVICE_TYPE_KEY and DEVICE_ID_KEY.
     */
    public static final String USER_ID_KEY2 = "userId";
    public static final String AUTH_KEY = "auth";
    /**
     * ZERO_STRING is the text "0", not the int ZERO_INT, so it only matches String comparisons.
     */
    public static final String ZERO_STRING = "0";
    /**
     * FLAG_ONE2 further down repeats 1, the value of FLAG_ONE.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;

    public static final int FLAG_THREE = 3;
    public static final String PWD_AUTH_KEY = "pwdAuth";
    public static final String MANAGER_IC_CARD_KEY = "managerIcCard";
    public static final String MAP_APP_ID = "YOUR_APP_KEY";
    public static final String MAP_KEY_JOIN_HOME = "map_key_join_home";
    public static final String SHOW_MASK_METER_NO_CHECK_KEY = "show_mask_at_meter_no_check_page";
    /**
     * COUNT_TEN2 further down also equals 10.
     */
    public static final int COUNT_TEN = 10;
    public static final String TV_LOGIN_KEY = "tvlogin";
    /**
     * Codes 208 to 215 continue the 201 to 207 run above without gaps.
     */
    public static final int RESULT_CODE_208 = 208;
    public static final int RESULT_CODE_209 = 209;
    public static final int RESULT_CODE_210 = 210;
    public static final int RESULT_CODE_211 = 211;
    public static final int RESULT_CODE_212 = 212;
    public static final int RESULT_CODE_213 = 213;
    public static final int RESULT_CODE_214 = 214;
    public static final int RESULT_CODE_215 = 215;
    public static final int RESULT_CODE_500 = 500;
    public static final int RESULT_CODE_501 = 501;
    public static final int RESULT_CODE_502 = 502;
    public static final String MONTH_USE_KEY = "monthUse";
    public static  String WALLPAPER_RES_ID_KEY = "wallpaperResId";
    public static final String REFRESH_KEY = "refresh";
    public static final String THEME_KEY = "theme_key";
    /**
     * Within the 700 block, 704 and 705 have no constant.
     */
    public static final int RESULT_CODE_600 = 600;
    public static final int RESULT_CODE_700 = 700;
    public static final int RESULT_CODE_701 = 701;
    public static final int RESULT_CODE_702 = 702;
    public static final int RESULT_CODE_703 = 703;
    public static final int RESULT_CODE_706 = 706;
    public static final int RESULT_CODE_707 = 707;
    public static final int RESULT_CODE_10000 = 10000;
    public static final int RESULT_CODE_MINUS_1001 = -1001;
    public static final String SERVICE_NAME_KEY = "serviceName";
    public static final String DEVICE_CODE_KEY = "deviceCode";
    public static final String DEVICE_NAME_KEY = "deviceName";
    /**
     * SUCCESS_MSG is display or comparison text, not a key. Matching it needs exact character
     * equality with the Chinese word it holds.
     */
    public static final String SUCCESS_MSG = "成功";
    public static final String USER_ID_KEY3 = "userId";
    public static final String LANGUAGE_KEY = "language";
    public static final String TUYA_USER_ID_KEY = "tuya_userId";
    public static final String TOKEN_KEY = "token";
    public static final String NICK_NAME_KEY = "nickName";
    public static final String PHONE_NUMBER_KEY = "phoneNumber";
    public static final String USER_ROLE_KEY = "userRole";
    public static final int ROLE_THREE = 3;
    public static final int ZERO_INT = 0;
    public static final int ONE_INT = 1;
    public static final int TWO_INT = 2;
    public static final String DEVICE_TYPE_KEY2 = "deviceType";
    public static final String DEVICE_ID_KEY2 = "deviceId";
    public static final int FLAG_ONE2 = 1;
    public static final String HEAD_IMG_FILE_KEY = "headImgFile";
    public static final String UPLOAD_FILE_KEY = "uploadFile";
    public static final String HOME_ID_KEY = "homeId";
    public static final int COUNT_TEN2 = 10;

    /**
     * COUNT_SIX to COUNT_NINE, with COUNT_TEN and COUNT_TEN2, form the run 6 to 10.
     */
    public static final int COUNT_SIX = 6;
    public static final int COUNT_SEVEN = 7;
    public static final int COUNT_EIGHT = 8;
    public static final int COUNT_NINE = 9;
}
