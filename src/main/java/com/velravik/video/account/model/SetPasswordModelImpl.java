/*
 * Sends registration and password-reset checks to the account service, adding the cached agreement
 * details to registration.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.agreement.AgreementCache;

import rx.Observable;

public class SetPasswordModelImpl implements ISetPasswordModel {

    @Override
    public Observable<UserRegCheckResult> createAccount(String username,String verifycode,String password,String countrycode) {
        // With no agreement info cached, registration sends an empty version and false for
        // acceptance; the service takes the country code before the password, unlike this method's
        // parameter order.
        return AccountService.getService().checkUserRegister(1, username, verifycode, countrycode, password, "", AgreementCache.getInstance().getAgreementInfo() != null ? AgreementCache.getInstance().getAgreementInfo().getAgreementVer() : "", AgreementCache.getInstance().getAgreementInfo()!=null ? AgreementCache.getInstance().isAcceptAgreement() : false);
    }

    @Override
    public Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String username, String verifycode, String newpassword, String countryCode) {
        return AccountService.getService().checkForgetPassword(1,username,verifycode,newpassword,countryCode);
    }
}
