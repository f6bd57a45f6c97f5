/*
 * Sends a registration verification code for an account, given a phone code, region code and
 * language.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;

import rx.Observable;

/**
 * 注册时发送验证码 逻辑处理接口
 */
public interface ISendVerifyCodeModel {

    Observable<UserRegResult> sendVerifyCode(String userName, String phoneCode, String regionCode, String language);
}
