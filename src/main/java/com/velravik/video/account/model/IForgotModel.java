package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;

import rx.Observable;

/**
 * 找回密码 逻辑处理接口
 */

public interface IForgotModel {
	/**
	 * 获取找回密码验证码
	 *
	 * @param userName
	 * @return
	 */
	Observable<UserForgetPwdResult> sendForgotPwdCode(String userName,UserType userType,String countryCode);

}
