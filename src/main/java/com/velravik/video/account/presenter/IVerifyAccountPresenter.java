/*
 * Presenter contract for the account entry step: classify the input, check whether the account is
 * allowed, send a verification code, and look up the current country.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IVerifyAccountPresenter extends IBasePresenter {

    void verifyAccountType(String input);

    void verifyAccountLegal(String account, int sendType, CountryCode selectCode, String zone);

    void sendVerifycode(String account, UserType type, CountryCode selectCode, int sendType, String zone);

    void getCurrentCountryCode();
}
