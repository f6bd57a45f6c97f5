package com.melteren.watermeter.family.Intelligence.bean;

/**
 * 触发设备
 */
public class TriggerDevice extends SmartDevice {
}
