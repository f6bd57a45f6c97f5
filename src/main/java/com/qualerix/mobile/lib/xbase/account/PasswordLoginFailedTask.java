/*
 * Posted by PasswordLoginCallback when the request fails. On run, it takes the code from the
 * "error" key of errorMsg via JsonUtils.getString and passes the whole errorMsg as the message.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.json.JsonUtils;

final class PasswordLoginFailedTask implements Runnable {

    final PasswordLoginCallback owner;
    final String errorMsg;

    PasswordLoginFailedTask(PasswordLoginCallback owner, String errorMsg) {
        this.owner = owner;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        owner.callback.onLoginFailed(JsonUtils.getString(this.errorMsg, "error"), this.errorMsg);
    }
}
