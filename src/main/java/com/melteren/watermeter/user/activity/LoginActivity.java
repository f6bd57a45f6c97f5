/*
 * Signs a user in, either with a login name and MD5-hashed password or through a QQ, WeChat or
 * Weibo authorization. Both paths send JSON to the same login endpoint. saveLoginInfo copies a
 * successful reply into the shared UserInfo and preferences. A password login then goes straight
 * to the main screen. A third-party login first asks the server whether a phone is bound, then
 * either opens RegisterActivity with operateType 3 or continues to the main screen. The
 * phoneNumber field is the state shared between doLogin and saveLoginInfo, and the focus handler
 * recolors the field icons and underlines.
 */
package com.melteren.watermeter.user.activity;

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

import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.LoginBean;
import com.melteren.watermeter.bean.LoginResult;
import com.melteren.watermeter.bean.QueryBindPhoneResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.user.AuthCallback;
import com.melteren.watermeter.user.ShareAuthHelper;
import com.melteren.watermeter.util.AppUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.Md5Util;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

/**
 * 功能描述：登录界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_twitter)
    TextView tvTwitter;

    /**
     * Set from the login field by doLogin and written out by saveLoginInfo. Third-party logins
     * never set it, so on that path it holds whatever doLogin last stored, or null.
     */
    private String phoneNumber;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        // When dark status-bar text is supported, the bar is white with dark icons; otherwise the
        // bar takes the gray3 color.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.gray3).init();
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_forgetPwd, R.id.btn_login, R.id.tv_weChat, R.id.tv_qq, R.id.tv_twitter})
    public void onClick(View view) {
        // Every case returns. Register sends operateType 1 and the forgot-password link sends 2 to
        // RegisterActivity. The tv_twitter view starts the SinaWeibo.NAME authorization.
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                return;
            case R.id.tv_forgetPwd:
                Intent intent = new Intent(this.mContext, RegisterActivity.class);
                intent.putExtra("operateType", 2);
                startActivity(intent);
                return;
            case R.id.tv_qq:
                thirdPartyLogin(QQ.NAME);
                return;
            case R.id.tv_register:
                Intent intent2 = new Intent(this.mContext, RegisterActivity.class);
                intent2.putExtra("operateType", 1);
                startActivity(intent2);
                return;
            case R.id.tv_twitter:
                thirdPartyLogin(SinaWeibo.NAME);
                return;
            case R.id.tv_weChat:
                thirdPartyLogin(Wechat.NAME);
                return;
            default:
                return;
        }
    }

    private void navigateToMain() {
        // The is_controller boolean resource decides which main screen this build opens.
        if (this.getResources().getBoolean(R.bool.is_controller)) {
            startActivity(new Intent(mContext, ControllerMainActivity.class)); // 智能控制器
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }

    /**
     * Nothing is sent if either field is empty. When both are empty, only the phone-number toast
     * appears.
     */
    private void doLogin() {
        this.phoneNumber = this.etUser.getText().toString();
        String pwd = this.etPwd.getText().toString();
        if (TextUtils.isEmpty(this.phoneNumber)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil2.postShort(getString(R.string.pleaseInputPassword));
        } else {
            LoginBean loginBean = new LoginBean();
            loginBean.setLoginName(this.phoneNumber);
            // The password is placed in the request only as its MD5 hex. userSource 1 marks this
            // path, while toUserSource gives 3 to 5 for third-party logins.
            loginBean.setPassword(Md5Util.md5Hex(pwd));
            loginBean.setUserSource(1);
            loginBean.setAppPackageName(AppUtils.getAppPackageName(this.mContext));
            String requestStr = loginBean.toJsonString();
            // Every callback below, whether success, parse error or failure, hides this dialog.
            showProgressDialog(getString(R.string.LogIn));
            HttpHelper.postJsonTyped(ApiUrls.loginUrl, requestStr, LoginResult.class, new ResultCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    LoginActivity.this.hideProgressDialog();
                    // retCode "0" means success. Any other code shows the server's retMsg and
                    // leaves the user on this screen.
                    if ("0".equals(loginResult.getRetCode())) {
                        LoginActivity.this.saveLoginInfo(loginResult, false);
                        // finish is requested before navigateToMain; the activity can still start
                        // the main screen as a context after finish is called.
                        LoginActivity.this.finish();
                        LoginActivity.this.navigateToMain();
                        return;
                    }
                    ToastUtil2.postShort(loginResult.getRetMsg());
                }

                @Override
                public void onParseError(String response) {
                    // An unparseable reply only dismisses the dialog and shows no message.
                    LoginActivity.this.hideProgressDialog();
                }

                @Override
                public void onFailure(String errorMsg) {
                    LoginActivity.this.hideProgressDialog();
                    ToastUtil2.postShort(getString(R.string.netWorkError));
                }
            });
        }
    }

    private void thirdPartyLogin(final String platformName) {
        // The dialog stays up until the authorization is cancelled or fails, or
        // postThirdPartyLogin's reply arrives.
        showProgressDialog(getString(R.string.loading));
        MeterLog.logInfo("onclick ->" + platformName);
        // The authorization is started on a new thread rather than on the UI thread.
        new Thread() {
            @Override
            public void run() {
                ShareAuthHelper shareAuthHelper = new ShareAuthHelper();
                shareAuthHelper.setPlatformName(platformName);
                shareAuthHelper.setCallback(new AuthCallback() {
                    @Override
                    public boolean onComplete(Platform platform, HashMap<String, Object> res) {
                        MeterLog.logInfo("platform =" + platform);
                        PlatformDb platDB = platform.getDb();
                        LoginBean loginBean = new LoginBean();
                        loginBean.setLoginName(platDB.getUserId());
                        loginBean.setUserSource(LoginActivity.this.toUserSource(platform.getName()));
                        loginBean.setNickname(platDB.getUserName());
                        loginBean.setHeadImgURL(platDB.getUserIcon());
                        loginBean.setAppPackageName(AppUtils.getAppPackageName(LoginActivity.this.mContext));
                        String requestStr = loginBean.toJsonString();
                        MeterLog.logInfo("第三方登录-》requestStr:" + requestStr);
                        LoginActivity.this.postThirdPartyLogin(requestStr);
                        return false;
                    }

                    @Override
                    public void onCancel() {
                        MeterLog.logInfo("授权 取消");
                        LoginActivity.this.hideProgressDialog();
                    }

                    @Override
                    public void onError(String error) {
                        MeterLog.logInfo("授权 错误");
                        LoginActivity.this.hideProgressDialog();
                    }
                });
                shareAuthHelper.authorize(LoginActivity.this);
            }
        }.start();
    }

    /**
     * Maps a ShareSDK platform name to the server's user source code. For example, "QQ" gives 4,
     * and any name not listed gives -1.
     */
    private int toUserSource(String platformName) {
        if ("SinaWeibo".equals(platformName)) {
            return 5;
        }
        if ("QQ".equals(platformName)) {
            return 4;
        }
        if ("Wechat".equals(platformName)) {
            return 3;
        }
        return -1;
    }

    /**
     * Posts to the same endpoint as doLogin. On retCode "0" the session is saved with
     * thirdPartyLogin true and checkBindPhone runs; otherwise retMsg is shown. Either way, the
     * dialog is hidden afterwards.
     */
    private void postThirdPartyLogin(String requestStr) {
        HttpHelper.postJsonTyped(ApiUrls.loginUrl, requestStr, LoginResult.class, new ResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if ("0".equals(loginResult.getRetCode())) {
                    LoginActivity.this.saveLoginInfo(loginResult, true);
                    LoginActivity.this.checkBindPhone();
                } else {
                    ToastUtil2.postShort(loginResult.getRetMsg());
                }
                LoginActivity.this.hideProgressDialog();
            }

            @Override
            public void onParseError(String response) {
                LoginActivity.this.hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                LoginActivity.this.hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.netWorkError));
            }
        });
    }

    /**
     * Reads the token and userId that saveLoginInfo has just placed in UserInfo, so it must run
     * after that call.
     */
    private void checkBindPhone() {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        String requestStr = requestBean.toJsonString();
        HttpHelper.postJsonTyped(ApiUrls.queryIfBindUrl, requestStr, QueryBindPhoneResult.class, new ResultCallback<QueryBindPhoneResult>() {
            @Override
            public void onSuccess(QueryBindPhoneResult queryBindPhoneResult) {
                // Only retCode "0" goes further. Other codes and unparseable replies leave the
                // screen as it is, with no message.
                if ("0".equals(queryBindPhoneResult.getRetCode())) {
                    // reResult 1 opens RegisterActivity with operateType 3 and leaves this screen
                    // open underneath it.
                    if (queryBindPhoneResult.getReResult() == 1) {
                        Intent intent = new Intent(LoginActivity.this.mContext, RegisterActivity.class);
                        intent.putExtra("operateType", 3);
                        LoginActivity.this.startActivity(intent);
                        return;
                    }
                    // For any other reResult, the login name becomes the phone number. It is saved
                    // along with the token, which saveLoginInfo skips for third-party logins, and
                    // then the main screen opens.
                    MyApp.getInstance().getUserInfo().setPhoneNumber(userInfo.getLoginName());
                    PreferenceUtils.saveString(LoginActivity.this.mContext, "phoneNumber", userInfo.getLoginName());
                    PreferenceUtils.saveString(LoginActivity.this.mContext, "token", userInfo.getToken());
                    LoginActivity.this.finish();
                    LoginActivity.this.navigateToMain();
                }
            }

            @Override
            public void onParseError(String response) {
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort(getString(R.string.netWorkError));
            }
        });
    }

    /**
     * Copies the reply into the shared UserInfo and preferences. reResult is stored as the home
     * id. The token and phoneNumber are persisted here only for password logins; for third-party
     * logins, checkBindPhone persists them once a bound phone is confirmed.
     */
    private void saveLoginInfo(LoginResult result, boolean thirdPartyLogin) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        int userId = result.getUserId();
        String token = result.getToken();
        String nickname = result.getNickname();
        String headImgURL = result.getHeadImgURL();
        String loginName = result.getLoginName();
        int homeId = result.getReResult();
        MeterLog.logError("homeID = " + homeId);
        userInfo.setUserId(userId);
        userInfo.setToken(token);
        userInfo.setNickname(nickname);
        userInfo.setHeadImgURL(headImgURL);
        userInfo.setLoginName(loginName);
        userInfo.setHomeId(homeId);
        userInfo.setPhoneNumber(this.phoneNumber);
        userInfo.setTuyaUserId(result.getTuyaUserId());
        if (!thirdPartyLogin) {
            PreferenceUtils.saveString(this.mContext, "token", result.getToken());
            PreferenceUtils.saveString(this.mContext, "phoneNumber", this.phoneNumber);
        }
        PreferenceUtils.saveInt(this.mContext, "userId", userId);
        PreferenceUtils.saveInt(this.mContext, "homeId", homeId);
        PreferenceUtils.saveString(this.mContext, "nickName", nickname);
        PreferenceUtils.saveString(this.mContext, "serviceName", ApiUrls.baseUrl);
        PreferenceUtils.saveString(this.mContext, "tuya_userId", result.getTuyaUserId());
        // Only role 3 sets the manager flag. Any other role leaves the stored preference and
        // UserInfo's flag as they were.
        if (result.getUserRole() == 3) {
            PreferenceUtils.saveBoolean(this.mContext, "userRole", true);
            userInfo.setManager(true);
        }
        // userId is turned into text by concatenation, so 42 becomes "42" for loginWithToken.
        QualerixSdkManager.getInstance(this.mContext).loginWithToken("" + userId);
    }

    @OnFocusChange({R.id.et_user, R.id.et_pwd})
    public void onFocusChange(View view, boolean hasFocus) {
        // A field that gains focus shows its selected icon, and its underline (v1 or v2) turns
        // text_normal. Losing focus restores the normal icon and grayE1. Every case returns, so
        // the position of default changes nothing.
        switch (view.getId()) {
            case R.id.et_pwd:
                if (hasFocus) {
                    this.imgPwd.setImageResource(R.mipmap.login_icon_password_selected);
                    this.v2.setBackgroundColor(this.getResources().getColor(R.color.text_normal));
                    return;
                }
                this.imgPwd.setImageResource(R.mipmap.login_icon_password_normal);
                this.v2.setBackgroundColor(this.getResources().getColor(R.color.grayE1));
                return;
            default:
                return;
            case R.id.et_user:
                if (hasFocus) {
                    this.imgUser.setImageResource(R.mipmap.login_icon_id_selected);
                    this.v1.setBackgroundColor(this.getResources().getColor(R.color.text_normal));
                    return;
                }
                this.imgUser.setImageResource(R.mipmap.login_icon_id_normal);
                this.v1.setBackgroundColor(this.getResources().getColor(R.color.grayE1));
                return;
        }
    }
}
