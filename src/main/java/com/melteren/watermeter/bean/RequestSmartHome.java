package com.melteren.watermeter.bean;

/**
 * 智能家居请求类
 */

public class RequestSmartHome extends BaseRequestBean {

}
