/*
 * Request bean that adds no fields to BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class QueryOperatorAuth extends BaseRequestBean {
}
