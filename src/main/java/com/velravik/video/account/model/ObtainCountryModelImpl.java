/*
 * Fetches country-code lists from the SDK's location service, either always in English or in the
 * language of the device's default locale.
 */
package com.velravik.video.account.model;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import java.util.Locale;

import rx.Observable;

public class ObtainCountryModelImpl implements IObtainCountryModel {


    @Override
    public Observable<CountryCodeResult> obtainCurrentCountry() {
        return Velravik.get().getLocaitonService().getCountryCodes(1, Language.ENGLISH);
    }

    @Override
    public Observable<CountryCodeResult> obtainCountryCodelist() {
        Log.e("LANGUAGE",Locale.getDefault().getLanguage());
        Language language;
        // Only a default locale whose language is "zh" gets Chinese names; for example zh_CN and
        // zh_TW both do, while fr falls back to English.
        if(Locale.getDefault().getLanguage().equals("zh")){
            language = Language.CHINESE;
            return Velravik.get().getLocaitonService().getCountryCodes(1, language);
        }else {
            language = Language.ENGLISH;
            return Velravik.get().getLocaitonService().getCountryCodes(1, language);
        }
    }
}
