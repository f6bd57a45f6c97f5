package com.melteren.watermeter.event;

/**
 * 蓝牙断开连接
 */
public class BeamBlueDisconnectEvent {
}
