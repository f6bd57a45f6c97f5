/*
 * Model contract for country dialing codes: one call gives the current country and the other the
 * full list.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import rx.Observable;

/**
 * 获取国家区号 逻辑处理接口
 */
public interface IObtainCountryModel {

    Observable<CountryCodeResult> obtainCurrentCountry();

    Observable<CountryCodeResult> obtainCountryCodelist();
}
