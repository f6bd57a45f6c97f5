/*
 * Presenter contract for the login screen: checking the account type, logging in, and looking up
 * the current country code.
 */
package com.velravik.video.account.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter {

    void verifyAccountType(String userName);

    void login(String userName, String password);

    void getCurrentCountryCode();
}
