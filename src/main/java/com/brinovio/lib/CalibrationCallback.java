/*
 * Receives calibration outcomes, upload completion status, failures and authorization refusals.
 */
package com.brinovio.lib;

public interface CalibrationCallback {
    public void onSuccess(String filePath);
    public void onComplete(boolean saveSuccess);
    public void onFailure();
    public void onUnauthorized();
}
