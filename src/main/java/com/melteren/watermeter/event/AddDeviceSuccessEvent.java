package com.melteren.watermeter.event;

/**
 * 添加设备成功
 */
public class AddDeviceSuccessEvent {
}
