/*
 * Result of a time season query; after handle(), getLongValue parses the first comma-separated
 * value, so "1" gives 1.
 */
package com.velravik.sdk.iotdevice.func.base.result;

import com.velravik.sdk.iotdevice.func.base.IotFuncResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainTimeSeasonResult extends IotFuncResult {

    public ObtainTimeSeasonResult(GetDeviceReportDataResult result) {
        super(result);
    }
}
