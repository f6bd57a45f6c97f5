/*
 * Holds three fixed string codes, "1", "2" and "5", as shared public constants.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

public class TuyaControlCodes {

    public static final String CODE_ONE = "1";
    public static final String CODE_TWO = "2";
    public static final String CODE_FIVE = "5";
}
