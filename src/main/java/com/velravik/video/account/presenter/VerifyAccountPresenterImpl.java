/*
 * Validates the account a user types on the registration or forgot-password screen, asks the
 * backend for a verification code, and reports each outcome to the IAccountView it was built with.
 * verifyAccountType only shows or hides the country-code widgets while the user types.
 * verifyAccountLegal sorts the finished input into email or phone and hands it to sendVerifycode,
 * which uses sendType to pick the registration model or the forgot-password model. Requests are
 * RxJava observables observed on the Android main thread, so the view callbacks run on the UI
 * thread. getCurrentCountryCode separately loads the country list and pushes the default entry to
 * the view.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.util.PatternMatchUtil;
import com.example.administrator.danaleplusdemo.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerifyAccountPresenterImpl implements IVerifyAccountPresenter {

    /**
     * Values that sendVerifycode accepts as sendType to choose the registration request or the
     * forgot-password request.
     */
    public static int REGIST_SEND_CODE = 1;
    public static int FORGOT_SEND_CODE = 2;

    private IAccountView iAccountView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    private ObtainCountryModelImpl obtainCountryModel;


    /**
     * verifyAccountLegal sends ACC_NULL for empty input and ACC_ILLEGAL for input that is neither
     * an email nor a number.
     */
    public enum IllegalType {
        ACC_NULL,       //输入为空
        ACC_EXIST,      //用户已经存在
        ACC_ILLEGAL,    //输入不合法
    }

    /**
     * Creates the three models itself and keeps the view for all later callbacks.
     */
    public VerifyAccountPresenterImpl(IAccountView iAccountView) {
        this.iAccountView = iAccountView;
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        iForgotModel = new ForgotModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
    }

    /**
     * 检查账号类型
     */
    @Override
    public void verifyAccountType(String input) {
        // Clears any earlier error layout first, whatever the input is.
        iAccountView.hideIllegalLayout();
        // The country code and flag are shown only when the input matches
        // PatternMatchUtil.isNumber; empty input and any other input hide them.
        if (TextUtils.isEmpty(input)) {
            iAccountView.hideCountry();
        } else if (PatternMatchUtil.isNumber(input)) { //手机号
            iAccountView.showCountryCode();
            iAccountView.showCountryFlag();
        } else {
            iAccountView.hideCountry();
        }
    }

    @Override
    public void verifyAccountLegal(String account, int sendType, CountryCode selectCode, String zone) {
        // Email is tested before number, so input that matches both patterns is sent as EMAIL.
        // selectCode and zone are passed through unchanged for both types.
        if (TextUtils.isEmpty(account)) {
            iAccountView.notifyIllegalAccount(IllegalType.ACC_NULL);
        } else if (PatternMatchUtil.isEmailAddress(account)) {
            sendVerifycode(account, UserType.EMAIL, selectCode, sendType, zone);
        } else if (PatternMatchUtil.isNumber(account)) {
            sendVerifycode(account, UserType.PHONE, selectCode, sendType, zone);
        } else {
            // Anything that is neither an email nor a number is rejected without a request.
            iAccountView.notifyIllegalAccount(IllegalType.ACC_ILLEGAL);
        }
    }

    /**
     * 点击发送验证码
     *
     * @param sendType 用于区分注册和忘记密码时发送验证码
     *                 注册:1
     *                 忘记密码:2
     */
    @Override
    public void sendVerifycode(String account, UserType type, CountryCode selectCode, int sendType, String zone) {

        // The progress bar is shown before the request starts; each success and error path below
        // hides it again when the view is present.
        if (iAccountView != null) {
            iAccountView.showSendVerifycodeProgressBar();
        }

        if (sendType == REGIST_SEND_CODE) {

            // Registration sends the phone code and region code of the selected country together
            // with zone; the type argument is not passed in this branch. selectCode must be
            // non-null here.
            sendVerifyCodeModel.sendVerifyCode(account, selectCode.getPhoneCode(),
                    selectCode.getRegionCode(), zone).observeOn(AndroidSchedulers
                              .mainThread())
                    .subscribe(new Action1<UserRegResult>() {
                        @Override
                        public void call(UserRegResult result) {
                            if (iAccountView != null) {
                                // Success is reported with the literal "SUCCESS" and code 0, the
                                // same pair the forgot-password branch uses.
                                iAccountView.sendVerifycodeResult("SUCCESS", 0);
                                iAccountView.hideSendVerifycodeProgressBar();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Only PlatformApiError gives a description and platform code to
                            // report. Other throwables are reported as a network error.
                            if (throwable instanceof PlatformApiError) {
                                if (iAccountView != null) {
                                    iAccountView.sendVerifycodeResult(((PlatformApiError)throwable).getErrorDescription(),
                                            ((PlatformApiError)throwable).getPlatformErrorCode());
                                    iAccountView.hideSendVerifycodeProgressBar();
                                }
                            } else if (iAccountView != null) {
                                // Failures that are not platform errors carry no server code, so a
                                // localized network message and -1 are reported instead.
                                iAccountView.sendVerifycodeResult(VelravikApplication.getContext().getResources().getString(R.string.network_error0), -1);
                                iAccountView.hideSendVerifycodeProgressBar();
                            }
                        }
                    });
        } else if (sendType == FORGOT_SEND_CODE) {
            // Forgot-password passes the account type and only the phone code; the region code and
            // zone are not used here.
            iForgotModel.sendForgotPwdCode(account, type, selectCode.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserForgetPwdResult>() {
                        @Override
                        public void call(UserForgetPwdResult result) {
                            if (iAccountView != null) {
                                iAccountView.sendVerifycodeResult("SUCCESS", 0);
                                iAccountView.hideSendVerifycodeProgressBar();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Uses the same mapping as the registration branch: a PlatformApiError
                            // gives its description and platform code, and anything else gives the
                            // network message with -1.
                            if (throwable instanceof PlatformApiError && iAccountView != null) {
                                iAccountView.sendVerifycodeResult(((PlatformApiError)throwable).getErrorDescription(),
                                        ((PlatformApiError)throwable).getPlatformErrorCode());
                                iAccountView.hideSendVerifycodeProgressBar();

                            } else if (iAccountView != null) {
                                iAccountView.sendVerifycodeResult(VelravikApplication.getContext().getResources().getString(R.string.network_error0), -1);
                                iAccountView.hideSendVerifycodeProgressBar();
                            }

                        }
                    });

        }

    }

    /**
     * 获取当前国家的区号
     */
    @Override
    public void getCurrentCountryCode() {
        obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CountryCodeResult>() {
            @Override
            public void call(CountryCodeResult result) {
                // Each entry flagged as default is sent to the view in list order, so several
                // defaults mean several callbacks. An empty list, or one with no default, sends
                // nothing.
                for (int i = 0; i < result.getCountryCodes().size(); i++) {
                    if (result.getCountryCodes().get(i).isDefault() && iAccountView != null) {
                        iAccountView.noyifyCurrentCountryCode(result.getCountryCodes().get(i));
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Errors are ignored, and the view gets no callback.
            @Override
            public void call(Throwable throwable) {

            }
        });


    }


}
