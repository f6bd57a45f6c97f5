package com.melteren.watermeter.bean;

/**
 * 抄表信息
 */

public class ReadMeterData{
}
