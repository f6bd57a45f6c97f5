/*
 * Response bean adding no fields to those of BaseResultBean.
 */
package com.melteren.watermeter.bean;

public class PushMessageResult extends BaseResultBean {
}
