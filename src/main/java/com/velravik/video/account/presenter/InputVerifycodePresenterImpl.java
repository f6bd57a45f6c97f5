/*
 * Drives the verification-code screen: it checks an entered code with the account service, asks
 * for a new code for either sign-up or password reset, and runs the resend countdown. Server
 * replies are observed on the main thread and passed to the view as a message plus a code. The
 * countdown lives in a Handler bound to the thread that creates the presenter; it reschedules
 * itself each second and shares the time field with countDownStop().
 */
package com.velravik.video.account.presenter;

import android.os.Handler;
import android.os.Message;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.example.administrator.danaleplusdemo.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InputVerifycodePresenterImpl implements IInputVerifycodePresenter {


    private IInputVerifycodeView inputVerifycodeView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    //时间缓存
    private int time = 60;
    private static final int UPDATE_TIME = 1;
    /**
     * Passed to the view in place of a second count once the countdown has finished and time is
     * back at 60.
     */
    public static int RESEND_CODE = -1;

    public InputVerifycodePresenterImpl(IInputVerifycodeView inputVerifycodeView) {
        this.inputVerifycodeView = inputVerifycodeView;
        this.sendVerifyCodeModel = new SendVerifycodeModelImpl();
        this.iForgotModel = new ForgotModelImpl();
    }

    @Override
    public void countDownResend() {
        // The first tick comes after 101 ms and later ones every 1000 ms; each call starts its own
        // chain of ticks, so two calls decrement time twice per second.
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 101);
    }

    public void countDownStop() {
        // Traced: with time at 0, the next tick shows 0 and sets time to -1, and the tick after
        // that sees a negative time, resets it to 60 and sends RESEND_CODE.
        time = 0;
    }

    @Override
    public void checkVerifyCode(String username ,String verifyCode, VerifyType verifyType, String codeCountry) {
        inputVerifycodeView.hideIllegalLayout();
        AccountService.getService().checkVerifyCode(1, username, verifyCode, codeCountry, verifyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyUserNameResult>() {
                    @Override
                    public void call(VerifyUserNameResult verifyUserNameResult) {
                        if (inputVerifycodeView != null) {
                            // Success is reported as the fixed pair ("SUCCESS", 0), through the
                            // same view callback that receives server errors.
                            inputVerifycodeView.notifyCheckVerifyCodeResult("SUCCESS", 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    	if (inputVerifycodeView != null) {
                    		// Server-side rejections carry their own description and platform
                    		// code; any other failure is shown as the generic network error with
                    		// code -1.
                    		if (throwable instanceof PlatformApiError) {
                    			inputVerifycodeView.notifyCheckVerifyCodeResult(((PlatformApiError) throwable).getErrorDescription(), ((PlatformApiError) throwable).getPlatformErrorCode());
                    		} else {
                    			inputVerifycodeView.notifyCheckVerifyCodeResult(VelravikApplication.getContext().getResources().getString(R.string.network_error0), -1);
                    		}
						}
                    }
                });
    }

    public void sendVerifycode(final String userName, final UserType userType, final CountryCode countryCode, final int mSendCodeTyoe, String language) {
        inputVerifycodeView.hideIllegalLayout();
        // Only the two request types from VerifyAccountPresenterImpl send anything; for both,
        // countryCode must be non-null because its phone code is read.
        if (mSendCodeTyoe == VerifyAccountPresenterImpl.REGIST_SEND_CODE) {
            // Sign-up codes also need the region code and the language, while reset codes need
            // only the phone code.
            sendVerifyCodeModel.sendVerifyCode(userName, countryCode.getPhoneCode(), countryCode.getRegionCode(), language)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserRegResult>() {
                        @Override
                        public void call(UserRegResult userRegResult) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (throwable instanceof PlatformApiError) {

                            }
                        }
                    });
        } else if (mSendCodeTyoe == VerifyAccountPresenterImpl.FORGOT_SEND_CODE) {
            iForgotModel.sendForgotPwdCode(userName, userType,countryCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdResult>() {
                        @Override
                        public void call(UserForgetPwdResult userForgetPwdResult) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }



    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Worked through from time = 60: ticks show 60, 59, ... 1; the tick showing 1 drops
            // time to 0, which resets it to 60 and shows RESEND_CODE with no further tick
            // scheduled.
            if (time >= 0) {
                if (msg.what == UPDATE_TIME) {

                    inputVerifycodeView.notifyResendVerifyCodeState(time);
                    time--;
                    if(time == 0){
                    	reObainCode();
					}else {
						sendEmptyMessageDelayed(UPDATE_TIME, 1000);
					}
                }
            } else {
                reObainCode();
            }

            super.handleMessage(msg);
        }

        // Resetting time here lets the next countDownResend() start again from 60.
        private void reObainCode(){
            time = 60;
            inputVerifycodeView.notifyResendVerifyCodeState(RESEND_CODE);

        }
    };


}
