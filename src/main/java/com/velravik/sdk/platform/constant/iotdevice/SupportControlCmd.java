/*
 * Lists the control and query commands an IoT device can support, each constant carrying the
 * string the platform uses for it. Each string is the constant's name in lower case, and getCmd
 * returns it.
 */
package com.velravik.sdk.platform.constant.iotdevice;

/**
 * Commands an IoT device may support; the platform names them in lower case.
 */
public enum SupportControlCmd {
    SET_TIME_SEASON("set_time_season"),
    SET_DEVICE_TIME_ZONE("set_device_time_zone"),
    SET_DEVICE_TIME("set_device_time"),
    CONTROL_TEMPERATURE_DEFINITE_TIME("control_temperature_definite_time"),
    OBTAIN_WIND_SPEED("obtain_wind_speed"),
    OBTAIN_TEMPERATURE_UNIT("obtain_temperature_unit"),
    OBTAIN_TEMPERATURE_CONTROLLER_SWITCH("obtain_temperature_controller_switch"),
    OBTAIN_TEMPERATURE("obtain_temperature"),
    OBTAIN_SN("obtain_sn"),
    OBTAIN_SCENE_MODE("obtain_scene_mode"),
    OBTAIN_NIGHT_MODE_TIME("obtain_night_mode_time"),
    OBTAIN_NIGHT_MODE_FREQUENCY("obtain_night_mode_frequency"),
    OBTAIN_NIGHT_MODE("obtain_night_mode"),
    OBTAIN_MODE_SELECTION("obtain_mode_selection"),
    OBTAIN_INDOOR_TEMPERATURE("obtain_indoor_temperature"),
    OBTAIN_AUTOMODE_TEMPERATURE("obtain_automode_temperature"),
    CONTROL_WIND_SPEED("control_wind_speed"),
    CONTROL_TEMPERATURE_UNIT("control_temperature_unit"),
    CONTROL_TEMPERATURE_CONTROLLER_SWITCH("control_temperature_controller_switch"),
    CONTROL_TEMPERATURE("control_temperature"),
    CONTROL_SCENE_MODE("control_scene_mode"),
    CONTROL_NIGHT_MODE_TIME("control_night_mode_time"),
    CONTROL_NIGHT_MODE_FREQUENCY("control_night_mode_frequency"),
    CONTROL_NIGHT_MODE("control_night_mode"),
    CONTROL_MODE_SELECTION("control_mode_selection"),
    CONTROL_AUTOMODE_TEMPERATURE("control_automode_temperature"),
    OBTAIN_GUARD_MODEL("obtain_guard_model"),
    CONTROL_GUARD_MODEL("control_guard_model"),
    START_ADD_SUB_DEVICE("start_add_sub_device"),
    STOP_ADD_SUB_DEVICE("stop_add_sub_device"),
    DELETE_SUB_DEVICE("delete_sub_device");

    /**
     * Fixed per constant at construction. There is no lookup from this string back to a constant
     * here. Enum.valueOf matches the upper-case constant name, so valueOf("obtain_sn") throws
     * IllegalArgumentException. Text from the platform has to be matched against getCmd instead.
     */
    private final String cmd;

    SupportControlCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }
}
