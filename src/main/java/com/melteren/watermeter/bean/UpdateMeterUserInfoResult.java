/*
 * Result bean that adds no fields, so it carries only what BaseResultBean holds.
 */
package com.melteren.watermeter.bean;

public class UpdateMeterUserInfoResult extends BaseResultBean {
}
