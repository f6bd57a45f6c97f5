/*
 * Callbacks that a login presenter drives: the error layout, the loading indicator, country code
 * and flag visibility, the default country, and the login result as a description plus a code.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBaseView;

/**
 * 登录的View接口
 */
public interface ILoginView extends IBaseView{

    void hideIllegalLayout();

    void showloading();

    void hideloading();

    void showCountryCode();

    void hideCountry();

    void showCountryFlag();

    void noyifyCurrentCountryCode(CountryCode countryCode);

    void notifyloginResult(String statusDescription , int statusCode );
}
