/*
 * Posted by RefreshTokenCallback when the refresh request fails; on run, it forwards the transport
 * error code and message unchanged to the refresh listener.
 */
package com.qualerix.mobile.lib.xbase.account;

final class RefreshTokenFailedTask implements Runnable {

    final RefreshTokenCallback owner;
    final String errorCode;
    final String errorMsg;

    RefreshTokenFailedTask(RefreshTokenCallback owner, String errorCode, String errorMsg) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        owner.callback.onRefreshTokenFailed(errorCode, errorMsg);
    }
}
