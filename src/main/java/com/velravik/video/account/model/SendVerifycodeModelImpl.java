package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

/**
 * Asks the v5 AccountService to send the registration verification code to the account.
 */
public class SendVerifycodeModelImpl implements ISendVerifyCodeModel {

    @Override
    public Observable<UserRegResult> sendVerifyCode(String userName, String phoneCode, String regionCode, String language) {
        return AccountService.getService().userRegister(1, userName, phoneCode, regionCode, language);
    }
}
