/*
 * Sends the change to AccountService and reports the outcome to IModifyPwdView on the Android main
 * thread through one callback, notifyModifyPwdState, for both success and failure.
 */
package com.velravik.video.personalcenter.presenter.modifypwd;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.userinfo.UserEditResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.personalcenter.view.IModifyPwdView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Changes the signed-in user's password; the old one is the password kept in UserCache. The view
 * gets "SUCCESS" or the platform's description of the failure.
 */
public class ModifyPwdPresenterImpl implements IBasePresenter {
    private IModifyPwdView modifyPwdView;

    public ModifyPwdPresenterImpl(IModifyPwdView modifyPwdView) {
        this.modifyPwdView = modifyPwdView;
    }

    public void modifyPwd(String newPassword) {
        // Read at call time, so the cache must hold the user; if getUser() gave null, this line
        // would throw before any request is sent.
        String oldPassword = UserCache.getCache().getUser().getPassword();
        AccountService.getService().modifyPassword(1, oldPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEditResult>() {
                    @Override
                    public void call(UserEditResult result) {
                        if (modifyPwdView != null) {
                            modifyPwdView.notifyModifyPwdState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (modifyPwdView != null) {
                            // A PlatformApiError yields its own description; any other error
                            // yields its message through String.valueOf, so an exception without a
                            // message reaches the view as the text "null" rather than as null.
                            modifyPwdView.notifyModifyPwdState(throwable instanceof PlatformApiError
                                    ? ((PlatformApiError) throwable).getErrorDescription() : String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }
}
