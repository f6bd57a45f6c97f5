package com.qualerix.mobile.lib.xbase.settings;

public interface SettingsConstant {

    interface Domain {
        String COMMON = "com.qualerix.cas.ctcc-cloudphone";
    }

    /**
     * The two values are Chinese text, so any lookup by them must match that text exactly.
     */
    interface SkillNameKey {
        String ALARM = "闹钟";
        String REMIND = "提醒";
    }

    interface RAPIService {
        String CHECK_ACTIVE_WORD = "com.qualerix.service.phone.checkActiveWord";
    }

    interface Uri {

        String DEVICE_ACCENT_CUSTOM = "qualerix://settings/device/accentCustom";
        String DEVICE_INDEX = "qualerix://settings/device/index";
        String DEVICE_LOCATION = "qualerix://settings/device/location";
        String DEVICE_NICK = "qualerix://settings/device/nickName";
        String DEVICE_VT_WORD = "qualerix://settings/device/vtWord";
        String DEVICE_ACCENT = "qualerix://settings/device/accent";
        String DEVICE_PHOTO = "qualerix://settings/device/photo";
        String DEVICE_BT_SPEAKERS = "qualerix://settings/device/btSpeakers";
        String DEVICE_SELECTION = "qualerix://settings/device/selection";
        String ACCOUNT = "qualerix://settings/account";
        String PASSWORD_CHANGE = "qualerix://settings/changePassword";
        String ACCOUNT_NICK = "qualerix://settings/account/userNick";
        String FEEDBACK = "qualerix://settings/feedback";
        String APP_INFO = "qualerix://settings/app/info";
        String DEVICE_MANAGE = "qualerix://settings/device/manage";
        String MY_COLLECTION = "qualerix://media/v3/collection";
        String SYSTEM_UPDATE = "qualerix://settings/device/update";
        String SYSTEM_UPDATE_ALL = "qualerix://settings/device/updateall";
        String SYSTEM_UPDATE_INFO = "qualerix://settings/device/sysinfo";
        String CONNECT_US = "qualerix://settings/connectUs";
        String DEVICE_BLE_STATUS = "qualerix://settings/device/bluetooth/speaker";
        String INDEX = "qualerix://settings/index";
        String KEY_PICK_NICK = "qualerix://settings/pick_nick";
        String SETTING_DEFAULT_SOURCE = "qualerix://settings/defaultsource";
        String DEVICE_SCREENSAVER = "qualerix://settings/device/screensaver";
        String DEVICE_NIGHT_MODE = "qualerix://settings/device/nightMode";
        String DEVICE_ABOUT = "qualerix://settings/device/about";
        String DEVICE_ALIEN_SETTINGS = "qualerix://settings/device/alien/settings";
        String KEY_CONNNECT_LIST = "qualerix://settings/contacts/index";
        String KEY_ADD = "qualerix://settings/contacts/add";
    }

    interface UriParam {
        String KEY_PERSONS_LIST = "persons";
        String KEY_PHONE = "phone";
        String KEY_NAME = "name";
        String KEY_MSISDN = "msisdn";
    }

    interface Key {
        /**
         * ACTION_CLICKED is a format string with positional slots: String.format(ACTION_CLICKED,
         * "abc", "pebble") gives "deviceId_abc_deviceType_pebble".
         */
        String ACTION_CLICKED = "deviceId_%1$s_deviceType_%2$s";
        String KEY_DEVICEID = "deviceId";
        String KEY_VT_WORD = "vtWord";
        String NICK = "nick";
        String CONTACTS = "contacts";
        String INDEX = "index";
        String KEY_DEVICE_NAME = "deviceName";
    }

    /**
     * Each request code has a ResultCode entry for the same action that is one higher, for example
     * VT_WORD_REQUEST_CODE 2000 and VT_WORD_RESULT_CODE 2001.
     */
    interface RequestCode {
        int REQUEST_DISCONNECT_BLE = 3000;
        int NICK_REQUEST_CODE = 1000;
        int VT_WORD_REQUEST_CODE = 2000;
        int CONTACTS_NICK_REQUEST_CODE = 4000;
        int ADD_CONTACTS_REQUEST_CODE = 5000;
    }

    interface ResultCode {
        int DISCONNECT_BLE_RESULT_CODE = 3001;
        int VT_WORD_RESULT_CODE = 2001;
        int UPDATE_NICK_SUCCESS_RESULT_CODE = 1001;
        int CONTACTS_NICK_RESULT_CODE = 4001;
        int ADD_CONTACTS_RESULT_CODE = 5001;
    }


    /**
     * Update status is an int flag: 1 for valid, 0 for invalid.
     */
    interface UpdateStatusKey {
        int UPDATE_STATUS_VALID = 1;
        int UPDATE_STATUS_INVALID = 0;
    }

    interface UpdateStateKey {
        String UPDATE_STATUS_UPDATING = "updating";
        String UPDATE_STATUS_DOWNLOADING = "downloading";
        String UPDATE_STATUS_WAIT = "waiting";
    }

    /**
     * Each key's value is its own name, spelled the same way.
     */
    interface UpdateFailErrorKey {

        String BATTERY_INSUFFICIENT = "BATTERY_INSUFFICIENT";
        String AC_DISCONNECTED = "AC_DISCONNECTED";
    }

    interface SysInfoKey {
        String DEVICE_ID = "deviceId";
        String DEVICE_TYPE = "deviceType";
        String IS_NEED_SEND_RC = "sendRC";
    }

    /**
     * The codes are strings, so they must be compared with equals, not as numbers: "0" is
     * RESET_OK, "1" to "4" name specific failures and "-1" an unknown one.
     */
    interface RestDeviceStatusCode {
        String RESET_FAILED_NOPOWER = "1";
        String RESET_FAILED_SYS_LAUNCHING = "2";
        String RESET_FAILED_SYS_SLEEP = "3";
        String RESET_FAILED_SYS_OFF = "4";
        String RESET_FAILED_SYS_UNKNOWN = "-1";
        String RESET_OK = "0";
    }

    interface Intent {
        String QUERY_CONTACTS = "query_contacts";
        String UPLOAD_CONTACTS = "upload_contacts";
    }
}
