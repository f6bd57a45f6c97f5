/*
 * Receives the revoke response and passes the outcome to ILogoutResultCallback through tasks
 * posted on BackgroundExecutor, so the listener is not called inside the HTTP callback itself.
 * LogoutSucceedTask decides later whether a response that did not fail counts as success.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;

final class LogoutCallback implements HttpCallback<String> {

    /**
     * Read by the posted tasks, which keep this object as their owner.
     */
    final ILogoutResultCallback callback;

    LogoutCallback(ILogoutResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceed(String data) {
        BackgroundExecutor.getInstance().post(new LogoutSucceedTask(this, data));
    }

    @Override
    public void onFailed(String errorCode, String errorMsg) {
        Logger.e("The logout is failed.");
        BackgroundExecutor.getInstance().post(new LogoutFailedTask(this, errorCode, errorMsg));
    }

    private void handleLogoutResponse(String data) {
        BackgroundExecutor.getInstance().post(new LogoutSucceedTask(this, data));
    }
}
