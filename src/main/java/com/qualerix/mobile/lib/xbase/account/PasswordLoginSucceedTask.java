/*
 * Posted by PasswordLoginCallback once the new user is stored and the account event is queued; on
 * run, it reports success to the login listener.
 */
package com.qualerix.mobile.lib.xbase.account;

final class PasswordLoginSucceedTask implements Runnable {

    final PasswordLoginCallback owner;

    PasswordLoginSucceedTask(PasswordLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onLoginSucceed();
    }
}
