/*
 * Request bean declaring no fields beyond those of BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class QueryPrice extends BaseRequestBean {
}
