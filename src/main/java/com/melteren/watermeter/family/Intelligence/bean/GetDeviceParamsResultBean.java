/*
 * Result that holds a device's parameters as ParamItems, each of which may nest its own options;
 * the list stays null until set.
 */
package com.melteren.watermeter.family.Intelligence.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class GetDeviceParamsResultBean extends BaseResultBean {

    private List<ParamItem> paramList;

    public List<ParamItem> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamItem> paramList) {
        this.paramList = paramList;
    }
}
