/*
 * Sends the new nickname to AccountService and reports to ISetAliasView on the Android main
 * thread, through notifySetAliasState for both outcomes.
 */
package com.velravik.video.personalcenter.presenter.setalias;

import com.velravik.sdk.platform.result.v5.userinfo.UserSetLikeNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.personalcenter.view.ISetAliasView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Sets the signed-in user's nickname. The view gets "SUCCESS" or the failure's description.
 */
public class SetAliasPresenterImpl implements IBasePresenter {
    private ISetAliasView setAliasView;

    public SetAliasPresenterImpl(ISetAliasView setAliasView) {
        this.setAliasView = setAliasView;
    }

    public void setAlias(String alias) {
        // The alias is passed on unchecked; an empty or null value goes to the service as it is,
        // and any refusal comes back through the error path below.
        AccountService.getService().setAccountAlias(1, alias)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserSetLikeNameResult>() {
                    @Override
                    public void call(UserSetLikeNameResult result) {
                        if (setAliasView != null) {
                            setAliasView.notifySetAliasState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (setAliasView != null) {
                            // Only a PlatformApiError carries the platform's description; other
                            // errors give their message text, and a missing message becomes the
                            // string "null".
                            setAliasView.notifySetAliasState(throwable instanceof PlatformApiError
                                    ? ((PlatformApiError) throwable).getErrorDescription() : String.valueOf(throwable.getMessage()));
                        }
                    }
                });
    }
}
