package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/**
 * New-account creation and password reset both go through this model; each returns a Observable carrying
 * the server's check result.
 */
public interface ISetPasswordModel extends IBaseModel {
    /**
     * 注册用户接口
     */
    Observable<UserRegCheckResult> createAccount(String username,String verifycode,String password,String countrycode);

    /**
     * 忘记密码 找回密码接口
     */
    Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String username, String verifycode, String newpassword, String countryCode);

}
