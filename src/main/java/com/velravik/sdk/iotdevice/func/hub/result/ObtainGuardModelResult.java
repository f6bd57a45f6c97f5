/*
 * Wraps the hub's reported data as an IoT function result and turns the reported number into a
 * GuardModel through GuardModel.getGuardModel.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainGuardModelResult extends IotFuncResult {

    public ObtainGuardModelResult(GetDeviceReportDataResult result) {
        super(result);
    }

    /**
     * Null when the hub reported no guard state.
     */
    public GuardModel getGuardModel() {
        // The reported long is narrowed to int before the lookup.
        return getArg() == null ? null : GuardModel.getGuardModel((int) getLongValue());
    }
}
