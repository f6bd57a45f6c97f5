package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

/**
 * Logs in through the v5 AccountService with the user name and password.
 */
public class LoginModelImpl implements ILoginModel {

    @Override
    public Observable<UserLoginResult> login(String userName, String password) {
        return AccountService.getService().login(1, userName, password);
    }
}
