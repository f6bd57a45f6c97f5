/*
 * Handles the login screen: it decides from the typed user name whether the country code and flag
 * are shown, runs the login request with loading feedback, and loads the default country from the
 * country-code list. Results arrive on the main thread and reach the view as a message and a code,
 * with ("SUCCESS", 0) on success.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ILoginModel;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.util.PatternMatchUtil;
import com.velravik.video.util.ServiceUtils;
import com.example.administrator.danaleplusdemo.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginPresenterImpl implements ILoginPresenter{
    private ILoginView loginView;
    private ILoginModel loginModel;
    private ObtainCountryModelImpl obtainCountryModel;

    public LoginPresenterImpl(ILoginView loginView) {
        this.loginView = loginView;
        this.loginModel = new LoginModelImpl();
        this.obtainCountryModel = new ObtainCountryModelImpl();
    }

    @Override
    public void verifyAccountType(String userName) {
        loginView.hideIllegalLayout();
        // An empty name, or one that PatternMatchUtil.isNumber rejects, hides the country views; a
        // name it accepts shows both the code and the flag.
        if (TextUtils.isEmpty(userName)) {
            loginView.hideCountry();
        } else {
            if (PatternMatchUtil.isNumber(userName)) {
                    loginView.showCountryCode();
                    loginView.showCountryFlag();
            } else {
                loginView.hideCountry();
            }
        }
    }
    @Override
    public void login(String userName, String password) {
        // The loading indicator is hidden in both the success and the failure path below, so each
        // outcome must keep its hideloading() call.
        loginView.showloading();
        loginModel.login(userName,password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLoginResult>() {
                    @Override
                    public void call(UserLoginResult userLoginResult) {
                        // Push is set up only after a successful login, passing whether Google
                        // Play Services is available.
                        PushUtils.installPush(VelravikApplication.getContext(), "", ServiceUtils.isGooglePlayServicesAvailable());
                        loginView.hideloading();
                        loginView.notifyloginResult("SUCCESS", 0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loginView.hideloading();
                        // PlatformApiError carries the server's description and code; anything
                        // else becomes the generic network error with code -1.
                        if (throwable instanceof PlatformApiError) {
                            loginView.notifyloginResult(((PlatformApiError) throwable).getErrorDescription(), ((PlatformApiError) throwable).getPlatformErrorCode());
                        } else {
                            throwable.getMessage();
                            loginView.notifyloginResult(VelravikApplication.getContext().getResources().getString(R.string.network_error0), -1);
                        }
                    }
                });

    }
    @Override
    public void getCurrentCountryCode() {
        obtainCountryModel.obtainCountryCodelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        // Every entry flagged as default is sent to the view, so a list holding
                        // two defaults would notify the view once per default entry, in list
                        // order.
                        for(int i = 0;i<countryCodeResult.getCountryCodes().size();i++){
                            if(countryCodeResult.getCountryCodes().get(i).isDefault()){
                                if(loginView !=null){
                                    loginView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed lookup leaves the view without a country code.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
