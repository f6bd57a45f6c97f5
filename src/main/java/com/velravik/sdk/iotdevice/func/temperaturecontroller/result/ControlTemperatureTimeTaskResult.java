/*
 * Timed-task result for the temperature; all behavior comes from TimeTaskResult.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.TimeTaskResult;

public class ControlTemperatureTimeTaskResult extends TimeTaskResult {
}
