/*
 * Returns the result of an accessory status query as an AccessoryStatusBean.
 */
package com.briririo.cameramodule.callback;

import com.briririo.cameramodule.model.AccessoryStatusBean;

/**
 * describe:配件状态查询结果回调
 **/

public interface IAccessoryInfoCallback {
    void response(AccessoryStatusBean accessoryStatusBean);
}
