package com.melteren.watermeter.bean;

public class TYGetKeySearchCodeListRequestBean extends BaseRequestBean {

}
