/*
 * Turns the raw byte reply of a scode check into one call on ICheckScodeResultCallback. The bytes
 * are parsed as a ScodeResPB protobuf. Its success flag then chooses between onCheckScodeSucceed
 * with the result and onCheckScodeFailed with the server's code and message. Transport failures
 * are forwarded unchanged, and local problems such as null bytes or a parse error are reported
 * with code "-1". Unlike the other account callbacks, this one notifies the listener directly on
 * the calling thread instead of posting a task.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.protobuf.ScodeResPBWrap;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;

final class CheckScodeCallback implements HttpCallback<byte[]> {

    /**
     * Listener that gets one succeed or failed call on every path of onSucceed and onFailed.
     */
    final ICheckScodeResultCallback callback;

    CheckScodeCallback(ICheckScodeResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(byte[] data) {
        if (data == null) {
            Logger.e("response data is null");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        ScodeResPBWrap.ScodeResPB scodeRes = null;
        // parseFrom throws on malformed bytes; any exception becomes the INVALID failure with code
        // "-1".
        try {
            scodeRes = ScodeResPBWrap.ScodeResPB.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
            return;
        }
        // A null parse result is reported the same way as a parse exception.
        if (scodeRes == null) {
            Logger.e("parse check scode response failed");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
        } else if (scodeRes.getSuccess()) {
            Logger.i("check scode success");
            callback.onCheckScodeSucceed(scodeRes.getResult());
        } else {
            Logger.e("check scode failed");
            // The numeric server error code is turned into a string to fit the failure signature.
            callback.onCheckScodeFailed(String.valueOf(scodeRes.getErrorCode()), scodeRes.getErrorMsg());
        }
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("response data is null");
        callback.onCheckScodeFailed(errorCode, errorMsg);
    }

    /**
     * Applies the same null check, parsing and success branching as onSucceed to the given bytes.
     */
    private void handleResponse(byte[] data) {
        if (data == null) {
            Logger.e("response data is null");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_NULL");
            return;
        }
        ScodeResPBWrap.ScodeResPB scodeRes;
        try {
            scodeRes = ScodeResPBWrap.ScodeResPB.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
            return;
        }
        if (scodeRes == null) {
            Logger.e("parse check scode response failed");
            callback.onCheckScodeFailed("-1", "CHECK_SCODE_RESPONSE_INVALID");
        } else if (scodeRes.getSuccess()) {
            Logger.i("check scode success");
            callback.onCheckScodeSucceed(scodeRes.getResult());
        } else {
            Logger.e("check scode failed");
            callback.onCheckScodeFailed(String.valueOf(scodeRes.getErrorCode()), scodeRes.getErrorMsg());
        }
    }
}
