/*
 * Loads the full country-code list in the device's language for the country picker and hands it to
 * the view.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ISelectCountryView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectCountryPresenterImpl implements ISelectCountryPresenter {

    private ISelectCountryView selectCountryView;
    private ObtainCountryModelImpl obtainCountryModel = new ObtainCountryModelImpl();

    public SelectCountryPresenterImpl(ISelectCountryView selectCountryView) {
        this.selectCountryView = selectCountryView;
    }
    @Override
    public void getCountryCodeList() {
        // Subscribing on the io scheduler keeps the request off the calling thread, and observeOn
        // brings the result back to the main thread before the view is touched.
        obtainCountryModel.obtainCountryCodelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        if (selectCountryView != null) {
                            selectCountryView.showCountryCodeList(countryCodeResult);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed request leaves the view as it was; the view gets no error callback.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
