/*
 * Callbacks the presenter uses to drive the screen. They show and hide progress while a code is
 * sent, report the send result with its text and a number, and show the current country or its
 * flag. They also flag an illegal account with VerifyAccountPresenterImpl's IllegalType.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.base.mvp.IBaseView;

/**
 * View of the account entry screens (register, forgot password) before a code is sent.
 */
public interface IAccountView extends IBaseView {

    void showSendVerifycodeProgressBar();

    void hideSendVerifycodeProgressBar();

    void sendVerifycodeResult(String response, int result);

    void noyifyCurrentCountryCode(CountryCode countryCode);

    void hideCountry();

    void hideIllegalLayout();

    void showCountryCode();

    void showCountryFlag();

    void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType);
}
