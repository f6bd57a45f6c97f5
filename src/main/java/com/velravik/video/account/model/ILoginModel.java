/*
 * Model contract for login: it takes a user name and password and returns the login result as an
 * Observable.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/**
 * 登录 逻辑处理接口
 */
public interface ILoginModel extends IBaseModel {

    Observable<UserLoginResult> login(String userName, String password);
}
