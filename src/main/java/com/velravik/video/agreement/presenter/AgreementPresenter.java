/*
 * Drives the user-agreement flow for a bound IAgreementView. It asks the account service whether
 * the user has accepted the agreement, fetches the agreement content in the current system
 * language, and reports an accept or reject choice. Every result is delivered on the Android main
 * thread and reaches the view only if one is bound, so bind must come before a request for its
 * outcome to be seen. The check also stores the returned agreement info in AgreementCache.
 */
package com.velravik.video.agreement.presenter;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.video.agreement.AgreementCache;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.mvp.IBasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AgreementPresenter implements IBasePresenter {
    private IAgreementView iview;
    private Context context;

    public AgreementPresenter(Context context) {
        this.context = context;
    }

    /**
     * Passing null unbinds the view, and results that arrive afterwards are dropped.
     */
    public void bind(IAgreementView iview) {
        this.iview = iview;
    }

    /**
     * 获取对应平台的用户协议内容
     */
    public void requestAgreementUrl(){
        // On success the view gets the result's agreement info; any error only raises
        // onGetAgreementInfoFailed, with no detail passed on.
        Velravik.get().getAccountServiceV5().getUserAgreement(1, LanguageUtil.getCurrentSystemLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUserAgreementResult>() {
                    @Override
                    public void call(GetUserAgreementResult getUserAgreementResult) {
                        if (iview != null){
                            iview.onGetAgreementInfoSuccess(getUserAgreementResult.getAgreementInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iview != null){
                            iview.onGetAgreementInfoFailed();
                        }
                    }
                });
    }

    /**
     * 判断是否需要展示用户协议
     */
    public void checkUserAgreementState() {
        Velravik.get().getAccountServiceV5().userAgreementCheck(1, LanguageUtil.getCurrentSystemLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserAgreementCheckResult>() {
                    @Override
                    public void call(UserAgreementCheckResult userAgreementCheckResult) {
                        // The info is cached before the view is told anything, even when the user
                        // has already accepted.
                        AgreementCache.getInstance().setAgreementInfo(userAgreementCheckResult.getAgreementInfo());
                        // An accepted agreement means nothing needs confirming, so the view gets
                        // false and no info; otherwise it gets true and the info to show.
                        if (userAgreementCheckResult.getAcceptAgreement()){
                            if (iview != null){
                                iview.onNeedConfirmAgreement(false, null);
                            }
                        }else{
                            if (iview != null){
                                iview.onNeedConfirmAgreement(true, userAgreementCheckResult.getAgreementInfo());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed check is reported the same way as an accepted agreement, so the
                        // view is told no confirmation is needed.
                        if (iview != null){
                            iview.onNeedConfirmAgreement(false, null);
                        }
                    }
                });
    }

    /**
     * 接受或拒绝用户协议
     * @param agreementId 用户协议id
     * @param accept true 用户接受 false用户拒绝
     */
    public void acceptAgreement(String agreementId, boolean accept){
        // Success always raises onAcceptAgreement, whether accept was true or false; only an error
        // leads to onRejectAgreement.
        Velravik.get().getAccountServiceV5().acceptUserAgreement(1, agreementId, accept)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AcceptUserAgreementResult>() {
                    @Override
                    public void call(AcceptUserAgreementResult acceptUserAgreementResult) {
                        if (iview != null){
                            iview.onAcceptAgreement();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iview != null){
                            iview.onRejectAgreement();
                        }
                    }
                });
    }

}
