/*
 * Carries the raw battery-level bytes read over GATT to EventBus subscribers.
 */
package com.melteren.watermeter.event;

/**
 * 红外遥控读取电量事件
 */
public class BeamReadBatteryEvent {
    private byte[] value;

    public BeamReadBatteryEvent(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
