/*
 * Asks the account service to send a password-reset code for a user name and phone country code,
 * returning the service's Observable for the caller to subscribe to and schedule.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class ForgotModelImpl implements IForgotModel {

    @Override
    public Observable<UserForgetPwdResult> sendForgotPwdCode(String userName,UserType userType,String countryCode) {
        return AccountService.getService().forgetPassword(1, userName,countryCode);
    }
}
