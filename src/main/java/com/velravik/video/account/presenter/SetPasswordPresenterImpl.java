/*
 * Submits the final step of both sign-up and password reset, choosing between them by the request
 * type, and reports the outcome to the view on the main thread as a message plus a code.
 */
package com.velravik.video.account.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.activity.ForgotPasswordActivity;
import com.velravik.video.account.model.ISetPasswordModel;
import com.velravik.video.account.model.SetPasswordModelImpl;
import com.velravik.video.account.view.ISetPasswordView;
import com.example.administrator.danaleplusdemo.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetPasswordPresenterImpl implements ISetPasswordPresenter {
	private ISetPasswordView setPasswordView;
	private ISetPasswordModel setPasswordModel;

	public SetPasswordPresenterImpl(ISetPasswordView setPasswordView) {
		this.setPasswordView = setPasswordView;
		this.setPasswordModel = new SetPasswordModelImpl();
	}

	/**
	 * 设置密码
	 *
	 * @param username
	 * @param password
	 * @param verifycode
	 * @param countryCode
	 * @param requestType
	 */
	@Override
	public void createAccount(String username, final String password, String verifycode, final CountryCode countryCode, final int requestType) {
		// Only USER_FIND_PWD_VERIFY resets a password; every other requestType value registers a
		// new account. Either way only the phone code of countryCode is sent, so countryCode must
		// not be null.
		if (requestType == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
			// The model takes the verify code before the password, the reverse of this method's
			// parameter order.
			setPasswordModel.forgotPwdResetAccount(username, verifycode, password, countryCode.getPhoneCode())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<UserForgetPwdCheckResult>() {
						@Override
						public void call(UserForgetPwdCheckResult userRegCheckResult) {
							if (setPasswordView != null) {
								// Success is reported as ("SUCCESS", 0) in both branches.
								setPasswordView.notifyCreateAccountResult("SUCCESS", 0);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// Server rejections pass on their own description and platform code;
							// any other error becomes the generic network error with code -1, and
							// nothing is reported when the view is null.
							if (setPasswordView != null && throwable instanceof PlatformApiError) {
								setPasswordView.notifyCreateAccountResult(((PlatformApiError) throwable).getErrorDescription(), ((PlatformApiError) throwable).getPlatformErrorCode());
							} else if (setPasswordView != null) {
								setPasswordView.notifyCreateAccountResult(VelravikApplication.getContext().getResources().getString(R.string.network_error0), -1);
							}
						}
					});

		} else {
			setPasswordModel.createAccount(username, verifycode, password, countryCode.getPhoneCode())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<UserRegCheckResult>() {
						@Override
						public void call(UserRegCheckResult userRegCheckResult) {
							if (setPasswordView != null) {
								setPasswordView.notifyCreateAccountResult("SUCCESS", 0);
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							// Errors other than PlatformApiError are reported as a network error.
							if (throwable instanceof PlatformApiError) {
								// Here the view null check sits inside each error branch, with the
								// same outcome as the combined checks in the reset branch.
								if (setPasswordView != null) {
									setPasswordView.notifyCreateAccountResult(((PlatformApiError) throwable).getErrorDescription(), ((PlatformApiError) throwable).getPlatformErrorCode());
								}
							} else if (setPasswordView != null) {
								setPasswordView.notifyCreateAccountResult(VelravikApplication.getContext().getResources().getString(R.string.network_error0), -1);
							}
						}
					});

		}

	}


}
