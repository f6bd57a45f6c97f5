/*
 * Presenter contract for entering a verification code: a resend countdown, and a check of the code
 * against user, verify type and country.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IInputVerifycodePresenter extends IBasePresenter {

    void countDownResend();

    void checkVerifyCode(String username, String verifyCode, VerifyType verifyType, String codeCountry);
}
