/*
 * Adds no fields: the result of adding a remote is whatever BaseResultBean carries.
 */
package com.melteren.watermeter.bean;

public class AddRcDeviceResult extends BaseResultBean {

}
