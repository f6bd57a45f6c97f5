/*
 * Presenter contract that loads the list of country codes.
 */
package com.velravik.video.account.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISelectCountryPresenter extends IBasePresenter {

    void getCountryCodeList();
}
