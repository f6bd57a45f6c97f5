/*
 * Signs a user in, either with a phone number and password or through WeChat, QQ or Weibo
 * authorization via ShareAuthHelper, and both paths post to the same login endpoint. A successful
 * reply is copied by saveLoginResult into the shared UserInfo held by MyApp and into preferences.
 * The screen then finishes and opens BeamMyDeviceActivity. Third-party logins first pass through
 * checkPhoneBound, which on a "0" reply either sends the user to RegisterActivity or stores the
 * phone and token before opening the device list. The phoneNumber field carries the typed number
 * from login into saveLoginResult.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.LoginBean;
import com.melteren.watermeter.bean.LoginResult;
import com.melteren.watermeter.bean.QueryBindPhoneResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.user.AuthCallback;
import com.melteren.watermeter.user.ShareAuthHelper;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.util.AppUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.Md5Util;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.user.activity.RegisterActivity;

import java.util.HashMap;

public class BeamLoginActivity extends BaseActivity {


    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_twitter)
    TextView tvTwitter;
    /**
     * Set only by login() from etUser and read by saveLoginResult on both paths. On a third-party
     * login it holds whatever an earlier password attempt typed, or null if login() has not run in
     * this instance.
     */
    private String phoneNumber;


    /**
     * Launches the screen with a plain Intent; onCreate reads no extras, so none are needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BeamLoginActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_login);
        // Binding must follow setContentView so the views looked up by id already exist; the
        // returned Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Every listed id routes here. Register and forgot-password open the same
     * BeamRegisterActivity, told apart only by the operateType extra (1 or 2). The three social
     * buttons differ only in the platform name passed to loginThirdParty.
     */
    @OnClick({R.id.tv_register, R.id.tv_forgetPwd, R.id.btn_login, R.id.tv_weChat, R.id.tv_qq, R.id.tv_twitter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register://注册
                Intent registerIntent = new Intent(mContext, BeamRegisterActivity.class);
                registerIntent.putExtra("operateType", 1);
                startActivity(registerIntent);
                break;
            case R.id.tv_forgetPwd://忘记密码
                Intent forgetPwdIntent = new Intent(mContext, BeamRegisterActivity.class);
                forgetPwdIntent.putExtra("operateType", 2);
                startActivity(forgetPwdIntent);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_weChat:
                //微信登录
                loginThirdParty(Wechat.NAME);
                break;
            case R.id.tv_qq:
                //QQ登录
                loginThirdParty(QQ.NAME);
                break;
            case R.id.tv_twitter:
                //微博登录
                loginThirdParty(SinaWeibo.NAME);
                break;
        }
    }

    /**
     * Both fields are checked before any network work; an empty phone or password shows a toast
     * and returns before the progress dialog is shown. The password is sent as its MD5 hex digest.
     * userSource is fixed at 2 on this path, unlike the 3 to 5 values that platformToUserSource
     * gives third-party logins.
     */
    private void login() {
        // Kept in the field rather than a local so saveLoginResult can write the same number to
        // UserInfo and preferences.
        phoneNumber = etUser.getText().toString();
        String password = etPwd.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil2.postShort("Please Enter phone number");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil2.postShort("Please Enter password ");
            return;
        }

        LoginBean loginBean = new LoginBean();

        loginBean.setLoginName(phoneNumber);
        loginBean.setPassword(Md5Util.md5Hex(password));
        loginBean.setUserSource(2);
        loginBean.setAppPackageName(AppUtils.getAppPackageName(mContext));
        String jsonStr = loginBean.toJsonString();
        // The dialog is shown before the request, so each callback branch below has to hide it.
        showProgressDialog("login...");
        HttpHelper.postJsonTyped(ApiUrls.loginUrl, jsonStr, LoginResult.class, new ResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                hideProgressDialog();
                // retCode "0" is the only value treated as success; any other code shows the
                // server's retMsg and keeps the screen open for another try.
                if ("0".equals(result.getRetCode())) {
                    saveLoginResult(result, false);
                    // Finishing before starting the device list keeps this screen out of the back
                    // stack, so Back from the device list does not return here.
                    finish();
                    BeamMyDeviceActivity.start(BeamLoginActivity.this);
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String exceptionMsg) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort("Login failed, please try again");
            }
        });
    }

    /**
     * Shows the loading dialog on the calling thread, then runs the authorization on a new
     * background thread. Each AuthCallback outcome (completion, cancel or error) has to hide that
     * dialog, and completion does so by way of submitThirdPartyLogin.
     */
    private void loginThirdParty(final String platformName) {
        showProgressDialog(getString(R.string.loading));
        MeterLog.logInfo("onclick ->" + platformName);
        new Thread() {
            public void run() {
                ShareAuthHelper authHelper = new ShareAuthHelper();
                authHelper.setPlatformName(platformName);
                authHelper.setCallback(new AuthCallback() {
                    @Override
                    public boolean onComplete(Platform platform, HashMap<String, Object> hashMap) {
                        MeterLog.logInfo("platform =" + platform);
                        PlatformDb platformDb = platform.getDb();

                        LoginBean loginBean = new LoginBean();
                        loginBean.setLoginName(platformDb.getUserId());
                        loginBean.setUserSource(platformToUserSource(platform.getName()));
                        loginBean.setNickname(platformDb.getUserName());
                        loginBean.setHeadImgURL(platformDb.getUserIcon());
                        loginBean.setAppPackageName(AppUtils.getAppPackageName(mContext));
                        String requestStr = loginBean.toJsonString();
                        MeterLog.logInfo("第三方登录-》requestStr:" + requestStr);
                        submitThirdPartyLogin(requestStr);
                        return false;
                    }

                    @Override
                    public void onCancel() {
                        MeterLog.logInfo("授权 取消");
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(String s) {
                        MeterLog.logInfo("授权 错误");
                        hideProgressDialog();
                    }
                });
                authHelper.authorize(BeamLoginActivity.this);
            }
        }.start();
    }

    /**
     * Posts the third-party LoginBean JSON to the same loginUrl as password login. On retCode "0"
     * it saves with isThirdParty true, which leaves the token and phoneNumber preferences for
     * checkPhoneBound to write. The dialog is hidden after either branch.
     */
    private void submitThirdPartyLogin(String requestStr) {
        HttpHelper.postJsonTyped(ApiUrls.loginUrl, requestStr, LoginResult.class, new ResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if ("0".equals(result.getRetCode())) {
                    saveLoginResult(result, true);
                    // checkPhoneBound reads the userId and token from MyApp's UserInfo, so it has
                    // to run after saveLoginResult has filled them in.
                    checkPhoneBound();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
                hideProgressDialog();
            }

            @Override
            public void onParseError(String exceptionMsg) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort("Login failed, please try again");
            }
        });
    }

    /**
     * Asks the server whether the signed-in account has a bound phone, sending the token and user
     * id from UserInfo. With reResult 1 it opens RegisterActivity with operateType 3 and leaves
     * this screen open. Any other reResult treats the account's login name as the phone number,
     * persists it with the token and continues to the device list. A non-"0" retCode, a parse
     * error or a failure keeps the user here, and only a failure shows a toast.
     */
    private void checkPhoneBound() {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();

        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setToken(userInfo.getToken());
        baseRequestBean.setUserId(userInfo.getUserId());

        HttpHelper.postJsonTyped(ApiUrls.queryIfBindUrl, baseRequestBean.toJsonString(), QueryBindPhoneResult.class, new ResultCallback<QueryBindPhoneResult>() {
            @Override
            public void onSuccess(QueryBindPhoneResult result) {
                if ("0".equals(result.getRetCode())) {
                    if (result.getReResult() == 1) {//未绑定手机号
                        Intent registerIntent = new Intent(mContext, RegisterActivity.class);
                        registerIntent.putExtra("operateType", 3);
                        startActivity(registerIntent);
                    } else {
                        // saveLoginResult skips these two preferences on the third-party path, so
                        // this is where that path writes them.
                        MyApp.getInstance().getUserInfo().setPhoneNumber(userInfo.getLoginName());
                        PreferenceUtils.saveString(mContext, "phoneNumber", userInfo.getLoginName());
                        PreferenceUtils.saveString(mContext, "token", userInfo.getToken());

                        finish();
                        BeamMyDeviceActivity.start(BeamLoginActivity.this);
                    }
                }
            }

            @Override
            public void onParseError(String exceptionMsg) {
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort("Login failed, please try again");
            }
        });
    }

    /**
     * Copies the login reply into the shared UserInfo and into preferences, using the reply's
     * reResult as the home id. The token and phoneNumber preferences are written only when
     * isThirdParty is false. userId, homeId, nickname, the server base URL and the Tuya user id
     * are written on both paths.
     */
    private void saveLoginResult(LoginResult loginResult, boolean isThirdParty) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        int userId = loginResult.getUserId();
        String token = loginResult.getToken();
        String nickname = loginResult.getNickname();
        String headImgURL = loginResult.getHeadImgURL();
        String loginName = loginResult.getLoginName();
        int homeId = loginResult.getReResult();
        MeterLog.logError("homeID = " + homeId);
        userInfo.setUserId(userId);
        userInfo.setToken(token);
        userInfo.setNickname(nickname);
        userInfo.setHeadImgURL(headImgURL);
        userInfo.setLoginName(loginName);
        userInfo.setHomeId(homeId);
        // This comes from the phoneNumber field, not from loginResult.
        userInfo.setPhoneNumber(phoneNumber);
        userInfo.setTuyaUserId(loginResult.getTuyaUserId());

        if (!isThirdParty) {
            PreferenceUtils.saveString(mContext, "token", loginResult.getToken());
            PreferenceUtils.saveString(mContext, "phoneNumber", phoneNumber);
        }

        PreferenceUtils.saveInt(mContext, "userId", userId);
        PreferenceUtils.saveInt(mContext, "homeId", homeId);
        PreferenceUtils.saveString(mContext, "nickName", nickname);
        PreferenceUtils.saveString(mContext, "serviceName", ApiUrls.baseUrl);
        PreferenceUtils.saveString(mContext, "tuya_userId", loginResult.getTuyaUserId());
        // Only userRole 3 sets the manager flag. Other roles leave both the preference and the
        // UserInfo flag as they were, so a true stored earlier is not cleared here.
        if (loginResult.getUserRole() == 3) {
            PreferenceUtils.saveBoolean(mContext, "userRole", true);
            userInfo.setManager(true);
        }

        //登录Rokid
        QualerixSdkManager.getInstance(mContext).loginWithToken(userId + "");
    }

    /**
     * Highlights the icon and underline of the field that gains focus and restores them when it
     * loses focus. etUser pairs with imgUser and v1, and etPwd pairs with imgPwd and v2.
     */
    @OnFocusChange({R.id.et_user, R.id.et_pwd})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_user:
                if (hasFocus) {
                    imgUser.setImageResource(R.mipmap.login_icon_id_selected);
                    v1.setBackgroundColor(getResources().getColor(R.color.text_normal));
                } else {
                    imgUser.setImageResource(R.mipmap.login_icon_id_normal);
                    v1.setBackgroundColor(getResources().getColor(R.color.grayE1));
                }
                break;
            case R.id.et_pwd:
                if (hasFocus) {
                    imgPwd.setImageResource(R.mipmap.login_icon_password_selected);
                    v2.setBackgroundColor(getResources().getColor(R.color.text_normal));
                } else {
                    imgPwd.setImageResource(R.mipmap.login_icon_password_normal);
                    v2.setBackgroundColor(getResources().getColor(R.color.grayE1));
                }
                break;
        }
    }

    /**
     * Maps ShareSDK platform names to the userSource codes sent to the server: SinaWeibo gives 5,
     * QQ gives 4, Wechat gives 3, and any other name gives -1. The comparison is exact and
     * case-sensitive, so these strings must match Platform.getName() character for character.
     */
    private int platformToUserSource(String platformName) {
        if ("SinaWeibo".equals(platformName)) {
            return 5;
        } else if ("QQ".equals(platformName)) {
            return 4;
        } else if ("Wechat".equals(platformName)) {
            return 3;
        } else {
            return -1;
        }
    }
}
