package com.melteren.watermeter.family.Intelligence.bean;

/**
 * 执行设备
 */
public class ExecuteDevice extends SmartDevice {
}
