package com.melteren.watermeter.bean;

/**
 * 获取操作员请求
 */

public class QueryOperatorList extends BaseRequestBean {
}
