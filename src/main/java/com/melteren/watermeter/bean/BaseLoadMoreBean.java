package com.melteren.watermeter.bean;

import java.io.Serializable;

/**
 * 分页列表条目的基类
 */
public class BaseLoadMoreBean implements Serializable {
}
