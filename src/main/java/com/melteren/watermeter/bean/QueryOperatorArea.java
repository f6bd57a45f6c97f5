/*
 * Request bean with no fields of its own beyond those of BaseRequestBean.
 */
package com.melteren.watermeter.bean;

public class QueryOperatorArea extends BaseRequestBean {

    public static class ReParamBean {
    }
}
