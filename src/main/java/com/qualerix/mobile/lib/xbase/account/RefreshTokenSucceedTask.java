/*
 * Posted by RefreshTokenCallback after the new tokens are written to the store; on run, it reports
 * success to the refresh listener.
 */
package com.qualerix.mobile.lib.xbase.account;

final class RefreshTokenSucceedTask implements Runnable {

    final RefreshTokenCallback owner;

    RefreshTokenSucceedTask(RefreshTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onRefreshTokenSucceed();
    }
}
