/*
 * Posted by LogoutCallback when the revoke request fails; when run, it passes the transport error
 * code and message unchanged to the logout listener.
 */
package com.qualerix.mobile.lib.xbase.account;

final class LogoutFailedTask implements Runnable {

    final LogoutCallback owner;
    final String errorCode;
    final String errorMsg;

    LogoutFailedTask(LogoutCallback owner, String errorCode, String errorMsg) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        owner.callback.onLogoutFailed(this.errorCode, this.errorMsg);
    }
}
