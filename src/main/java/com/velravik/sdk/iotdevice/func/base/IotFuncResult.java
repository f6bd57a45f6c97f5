package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * Result of one command of a device function: the command's argument string, read by handle().
 * Arguments are comma separated numbers or a plain string.
 */
public class IotFuncResult {

    private final IotRunCmdResult mRunCmdResult;
    private final GetDeviceReportDataResult mReportResult;
    private String mArg;

    protected IotFuncResult(IotRunCmdResult result) {
        mRunCmdResult = result;
        mReportResult = null;
    }

    protected IotFuncResult(GetDeviceReportDataResult result) {
        mRunCmdResult = null;
        mReportResult = result;
    }

    /**
     * Reads the argument the device answered with (for a report, the newest one).
     */
    public void handle() {
        if (mRunCmdResult != null) {
            mArg = mRunCmdResult.getCmdArg();
        } else if (mReportResult != null) {
            GetDeviceReportDataResponse.ReportData newest = null;
            for (GetDeviceReportDataResponse.ReportData data : mReportResult.getReportList()) {
                if (newest == null || data.report_time > newest.report_time) {
                    newest = data;
                }
            }
            mArg = newest == null ? null : newest.cmd_arg;
        }
    }

    public String getArg() {
        return mArg;
    }

    public long getLongValue() {
        String first = first();
        return first == null ? 0 : (long) Double.parseDouble(first);
    }

    private String first() {
        if (mArg == null || mArg.trim().isEmpty()) {
            return null;
        }
        return mArg.split(",")[0].trim();
    }
}
