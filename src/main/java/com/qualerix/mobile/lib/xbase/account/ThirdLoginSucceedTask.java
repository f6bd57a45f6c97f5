/*
 * Posted by ThirdLoginCallback after the user is stored; on run, it reports success to the login
 * listener.
 */
package com.qualerix.mobile.lib.xbase.account;

final class ThirdLoginSucceedTask implements Runnable {

    final ThirdLoginCallback owner;

    ThirdLoginSucceedTask(ThirdLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onLoginSucceed();
    }
}
