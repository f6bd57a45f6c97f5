/*
 * MVP view that is given a country code result to display.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.base.mvp.IBaseView;

public interface ISelectCountryView extends IBaseView {

    void showCountryCodeList(CountryCodeResult result);
}
