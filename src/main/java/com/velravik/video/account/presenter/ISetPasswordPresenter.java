/*
 * Presenter contract that creates an account from a name, password, verification code, country
 * code and request type.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBasePresenter;

public interface ISetPasswordPresenter extends IBasePresenter {

    void createAccount(String username, String password, String verifycode, CountryCode countryCode, int requestType);
}
