/*
 * Describes one lock event: who triggered it, the mode code, the result code and when it happened.
 * It also maps mode codes to display text. The class constants name the mode codes, the result
 * codes, the password kinds and a further group of type codes. getUnLockModeStr switches on the
 * mode codes to pick a string resource.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.melteren.watermeter.R;

public class UnlockRecord extends BaseAlarmBean{

    /** 开锁模式 */
    public static final int MODEL_CLOSE = 0x00;   // 关门
    public static final int MODEL_FINGER_UNLOCK = 0x01;  // 指纹开锁
    public static final int MODEL_PWD_UNLOCK = 0x02;      // 密码开锁
    public static final int MODEL_CARD_UNLOCK = 0x03;      // 卡开锁
    public static final int MODEL_MECHANICS_UNLOCK = 0x04;   // 机械锁开锁
    public static final int MODEL_RMT_UNLOCK = 0x05;         // 远程开锁
    public static final int MODEL_RMT_SIGN_IN = 0x07;         // 远程入住
    public static final int MODEL_APP_UNLOCK = 99;          // 手机开锁
    public static final int MODEL_DOUBLE_LOCK = 100;          // 反锁

    /** 开关锁结果
     * 0-失败，1-成功
     * */
    public static final int OPEN_FAIL = 0x00;
    public static final int OPEN_SUCCESS = 0x01;

    /** 开锁密码类型 */
    public static final int PWD_APP = 1;
    public static final int PWD_KEYBOARD = 2;
    public static final int PWD_CARD = 3;
    public static final int PWD_FINGER = 4;



    public static final int SINGEL_TYPE = 1;
    public static final int FOREVER_TYPE = 2;
    public static final int LIMIT_TYPE = 3;
    public static final int CLEAR_TYPE = 4;

    private String userName;
    private int unlockMode;
    private int unlockResult;
    /**
     * Gson fills alarmTime from the JSON key unlockTime. The getAlarmTime and setAlarmTime
     * overrides below return and set this field, not any alarmTime declared in BaseAlarmBean.
     */
    @SerializedName("unlockTime")
    private String alarmTime;


    /**
     * Lets a record be created empty and filled later through setters.
     */
    public UnlockRecord() {

    }

    /**
     * Builds a complete record in one call. The values are stored as given, with no range checks
     * on the mode or result codes.
     */
    public UnlockRecord(String userName, int unlockMode, int unlockResult, String alarmTime) {
        this.userName = userName;
        this.unlockMode = unlockMode;
        this.unlockResult = unlockResult;
        this.alarmTime = alarmTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUnlockMode() {
        return unlockMode;
    }

    public void setUnlockMode(int unlockMode) {
        this.unlockMode = unlockMode;
    }

    public int getUnlockResult() {
        return unlockResult;
    }

    public void setUnlockResult(int unlockResult) {
        this.unlockResult = unlockResult;
    }

    @Override
    public String getAlarmTime() {
        return alarmTime;
    }

    @Override
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * Maps the mode passed in as an argument, not this record's own unlockMode field, to localized
     * text. Codes outside the listed cases match nothing and return an empty string. For example,
     * 6 sits between MODEL_RMT_UNLOCK (5) and MODEL_RMT_SIGN_IN (7), so it yields "".
     * MODEL_APP_UNLOCK is 99 and MODEL_DOUBLE_LOCK is 100, well apart from the small codes.
     */
    public String getUnLockModeStr(Context context, int unlockMode){
        String unMode = "";
        switch (unlockMode) {
            case MODEL_CLOSE: // 关门
                unMode = context.getString(R.string.close_door);
                break;
            case MODEL_FINGER_UNLOCK: // 指纹开锁
                unMode = context.getString(R.string.fingerprint_open_lock);
                break;
            case MODEL_PWD_UNLOCK: // 密码开锁
                unMode = context.getString(R.string.pass_open_lock);
                break;
            case MODEL_CARD_UNLOCK: // 卡开锁
                unMode = context.getString(R.string.card_open_lock);
                break;
            case MODEL_MECHANICS_UNLOCK: // 机械锁开锁
                unMode = context.getString(R.string.common_open_lock);
                break;
            case MODEL_RMT_UNLOCK: // 远程开锁
                unMode = context.getString(R.string.remote_open_lock);
                break;
            case MODEL_RMT_SIGN_IN: // 远程入住
                unMode = context.getString(R.string.remote_signin);
                break;
            case MODEL_APP_UNLOCK:
                unMode = context.getString(R.string.phone_open_lock);
                break;
            case MODEL_DOUBLE_LOCK: //反锁
                unMode = context.getString(R.string.back_lock);
                break;
        }
        return unMode;
    }
}
