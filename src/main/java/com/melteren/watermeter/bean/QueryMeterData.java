/*
 * Request with no fields of its own, so only what it inherits from BaseRequestBean is sent.
 */
package com.melteren.watermeter.bean;

public class QueryMeterData extends BaseRequestBean {
}
