/*
 * Posted by LogoutCallback when the revoke request returns, and decides the final outcome from the
 * body. An empty or null response is reported as failure with code "-1"; any other text counts as
 * success.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;

final class LogoutSucceedTask implements Runnable {

    final LogoutCallback owner;
    final String response;

    LogoutSucceedTask(LogoutCallback owner, String response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.response)) {
            Logger.w("The response is empty.");
            owner.callback.onLogoutFailed("-1", "Logout failed.");
        } else {
            Logger.d("The logout is succeed.");
            owner.callback.onLogoutSucceed();
        }
    }
}
