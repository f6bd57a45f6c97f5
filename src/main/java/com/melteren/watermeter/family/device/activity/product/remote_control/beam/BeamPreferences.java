/*
 * Saves and reads Beam device settings as strings through PreferenceUtils: a device name, an
 * activities value and six numbered code slots, each under its own fixed key. Each setter writes
 * one key and each getter reads the same key back, with a Context passed in on every call, so the
 * singleton keeps no state of its own. The setters for the activities value and the code slots log
 * the value at debug level before writing it.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;

import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;

public class BeamPreferences {
    private BeamPreferences() {
    }

    private static BeamPreferences instance;

    /**
     * Lazily creates the single instance; the second null check inside the lock keeps two threads
     * from each making one.
     */
    public static BeamPreferences getInstance() {
        if (instance == null) {
            synchronized (BeamPreferences.class) {
                if (instance == null) {
                    instance = new BeamPreferences();
                }
            }
        }
        return instance;
    }


    /**
     * 设备名称
     */
    public final static String deviceNameKey = "beam_device_name";

    public void setDeviceName(Context context, String value) {
        PreferenceUtils.saveString(context, deviceNameKey, value);
    }

    /**
     * Unlike the other getters, this one supplies an empty default, so an unsaved name comes back
     * as empty text.
     */
    public String getDeviceName(Context context) {
        return PreferenceUtils.getStringOrDefault(context, deviceNameKey, "");
    }

    /**
     * Rollcode值
     */
    public final static String deviceRollcodeKey = "beam_device_rollcode";

    /**
     * 活动
     */
    public final static String activitiesKey = "sp_key_beam_activities_datas";

    /**
     * Logs the whole value, then stores it as one string under activitiesKey, replacing any
     * earlier value.
     */
    public void setActivities(Context context, String value) {
        MeterLog.logDebug("saveActivities====" + value);
        PreferenceUtils.saveString(context, activitiesKey, value);
    }

    /**
     * Read with getString and no explicit default, so an unsaved value comes back as whatever
     * PreferenceUtils returns in that case.
     */
    public String getActivities(Context context) {
        return PreferenceUtils.getString(context, activitiesKey);
    }


    /**
     * 代码一
     */
    private final static String deviceCodeOneKey = "device_code_one";

    /**
     * Unlike the name and activities keys, the code-slot keys carry no beam prefix; renaming any
     * key here leaves values saved under the old key unread.
     */
    public void setDeviceCodeOne(Context context, String value) {
        MeterLog.logDebug("saveDeviceCodeOne====" + value);
        PreferenceUtils.saveString(context, deviceCodeOneKey, value);
    }

    public String getDeviceCodeOne(Context context) {
        // Returns what setDeviceCodeOne stored, with no default supplied.
        return PreferenceUtils.getString(context, deviceCodeOneKey);
    }


    /**
     * 代码二
     */
    private final static String deviceCodeTwoKey = "device_code_two";

    /**
     * Same log-then-save pattern as slot one, under its own key.
     */
    public void setDeviceCodeTwo(Context context, String value) {
        MeterLog.logDebug("saveDeviceCodeTwo====" + value);
        PreferenceUtils.saveString(context, deviceCodeTwoKey, value);
    }

    public String getDeviceCodeTwo(Context context) {
        return PreferenceUtils.getString(context, deviceCodeTwoKey);
    }


    /**
     * 代码三
     */
    private final static String deviceCodeThreeKey = "device_code_three";

    /**
     * Each slot is independent, so writing one never touches another.
     */
    public void setDeviceCodeThree(Context context, String value) {
        MeterLog.logDebug("saveDeviceCodeThree====" + value);
        PreferenceUtils.saveString(context, deviceCodeThreeKey, value);
    }

    public String getDeviceCodeThree(Context context) {
        return PreferenceUtils.getString(context, deviceCodeThreeKey);
    }


    /**
     * 代码四
     */
    private final static String deviceCodeFourKey = "device_code_four";

    /**
     * Slot four is logged and saved like the others.
     */
    public void setDeviceCodeFour(Context context, String value) {
        MeterLog.logDebug("saveDeviceCodeFour====" + value);
        PreferenceUtils.saveString(context, deviceCodeFourKey, value);
    }

    public String getDeviceCodeFour(Context context) {
        return PreferenceUtils.getString(context, deviceCodeFourKey);
    }

    /**
     * 代码五
     */
    private final static String deviceCodeFiveKey = "device_code_five";

    /**
     * The debug log prints the raw value before it is saved.
     */
    public void setDeviceCodeFive(Context context, String value) {
        MeterLog.logDebug("saveDeviceCodeFive====" + value);
        PreferenceUtils.saveString(context, deviceCodeFiveKey, value);
    }

    public String getDeviceCodeFive(Context context) {
        return PreferenceUtils.getString(context, deviceCodeFiveKey);
    }


    /**
     * 代码六
     */
    private final static String deviceCodeSixKey = "device_code_six";

    /**
     * Slot six is the last; a new slot needs its own key constant plus a matching setter and
     * getter.
     */
    public void setDeviceCodeSix(Context context, String value) {
        MeterLog.logDebug("saveDeviceCodeSix====" + value);
        PreferenceUtils.saveString(context, deviceCodeSixKey, value);
    }

    /**
     * Reads slot six back with no default supplied.
     */
    public String getDeviceCodeSix(Context context) {
        return PreferenceUtils.getString(context, deviceCodeSixKey);
    }
}
