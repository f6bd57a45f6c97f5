/*
 * Asks AccountService for the user info, brings the answer to the Android main thread, and hands
 * the nickname and photo URL to IPersonalView. The loading indicator is shown before the request
 * and hidden on both the success and the error path.
 */
package com.velravik.video.personalcenter.presenter;

import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.personalcenter.view.IPersonalView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Loads the signed-in user's nickname and portrait for the personal centre.
 */
public class PersonalPresenterImpl implements IBasePresenter {
    private IPersonalView personalView;

    public PersonalPresenterImpl(IPersonalView personalView) {
        this.personalView = personalView;
    }

    /**
     * The platform answers for the signed-in user, whatever account is passed.
     */
    public void getUserInfo(String account) {
        personalView.showloading();
        // observeOn only moves the callbacks to the main thread so they can touch the view; the
        // thread the request itself runs on is left to the Observable the service returns.
        AccountService.getService().getUserInfo(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult result) {
                        if (personalView != null) {
                            personalView.hideloading();
                            personalView.notifyGetUserInfoState(result.getNickname(), result.getPhotoUrl());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only hides the indicator: the view gets no
                        // notifyGetUserInfoState call and keeps what it showed.
                        if (personalView != null) {
                            personalView.hideloading();
                        }
                    }
                });
    }
}
