/*
 * Adds no fields to BaseRequestAlarmBean; the gas alarm query gets its own request type.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class RequestNatGasAlarmInfo extends BaseRequestAlarmBean {
}
