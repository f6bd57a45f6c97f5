/*
 * One node of a tree of parameters: each item has a number, a name and a value, and its paramList
 * holds child items of the same type, to any depth.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 设备参数 (a device parameter or option of a task condition/execute); paramList holds its options.
 */
public class ParamItem implements Serializable {

    private int paramNo;
    private String paramName;
    private String paramValue;
    /**
     * Declared as ArrayList, a Serializable type, so serializing a ParamItem also carries its
     * children; it stays null until set.
     */
    private ArrayList<ParamItem> paramList;

    public int getParamNo() {
        return paramNo;
    }

    public void setParamNo(int paramNo) {
        this.paramNo = paramNo;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public ArrayList<ParamItem> getParamList() {
        return paramList;
    }

    public void setParamList(ArrayList<ParamItem> paramList) {
        this.paramList = paramList;
    }
}
