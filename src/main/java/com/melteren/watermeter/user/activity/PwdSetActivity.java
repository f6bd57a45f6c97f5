/*
 * Takes a phone number and SMS code from the launching Intent, reads a password, hashes it with
 * MD5 and posts it to a server endpoint chosen by operateType. The bind-phone type sends a
 * BindPhone request built from the logged-in user held by MyApp. Every other value, including 0
 * when the extra is absent, sends a RegisterBean to the register URL. On retCode "0" the shared
 * UserInfo and saved preferences are updated as needed, and the task restarts at the main or login
 * screen. The checkbox switches the password field between masked and plain text.
 */
package com.melteren.watermeter.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.BindPhone;
import com.melteren.watermeter.bean.RegisterBean;
import com.melteren.watermeter.bean.RegisterResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.AppUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.Md5Util;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

/**
 *  设置密码
 */

public class PwdSetActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate through PwdSetActivity_ViewBinding
     * and are nulled again when that binding's unbind runs, so views must not be touched outside
     * that window.
     */
    @BindView(R.id.btn_complete)
    Button btnComplete;

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.cb_control)
    CheckBox cbControl;
    @BindView(R.id.et_pwdSet)
    EditText etPwdSet;

    // 操作类型（1：注册，2：忘记密码，3：绑定手机）
    private int operateType;
    // 手机号
    private String phoneNum;
    // 验证码
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_set);
        // Binding has to come before setNormalTitleView and any view access, because every
        // @BindView field is null until it runs; the Unbinder is kept in the inherited unbinder
        // field.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_setPwd, getString(R.string.setPassword));

        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        smsCode = intent.getStringExtra("smsCode");
        // A missing extra yields 0, which onClick treats as registration, because only
        // TYPE_BIND_MOBILE takes the other branch.
        operateType = intent.getIntExtra("operateType", 0);

        // Neither request can be built without the number and the SMS code, so the screen closes
        // itself when either is null or empty.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsCode)) {
            finish();
        }
    }

    @OnClick({R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // The raw text is used untrimmed, so only a truly empty field is rejected with the
                // prompt, and nothing is sent in that case.
                String pwd = etPwdSet.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputPassword));
                    break;
                }
                // Forget-password and register both go through registerAccount, which sends
                // operateType in its body.
                if (operateType == RegisterActivity.TYPE_BIND_MOBILE) { // bind phone
                    bindPhoneNumber(pwd);
                } else { // register
                    registerAccount(pwd);
                }
                break;
        }
    }

    /**
     * Combines the logged-in user's token, id and nickname with the phone number and code from the
     * Intent; the password leaves this method only as its MD5 hex digest.
     */
    private void bindPhoneNumber(String pwd) {
        MeterLog.logInfo("--------------> bindPhoneNumber");
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        BindPhone bindPhone = new BindPhone();
        bindPhone.setToken(userInfo.getToken());
        bindPhone.setUserId(userInfo.getUserId());
        bindPhone.setBindId(phoneNum);
        bindPhone.setCaptcha(smsCode);
        pwd = Md5Util.md5Hex(pwd);
        bindPhone.setPassword(pwd);
        bindPhone.setBindType("1");
        bindPhone.setPlatform(1);
        bindPhone.setOperate(1);
        bindPhone.setBindNickname(userInfo.getNickname());

        HttpHelper.postJsonTyped(ApiUrls.bindUrl, bindPhone.toJsonString(),BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean resultBean) {
                // Only retCode "0" is success. The new number is written both to the in-memory
                // UserInfo and to preferences, together with the current token, so either source
                // reflects the binding.
                if ("0".equals(resultBean.getRetCode())) {
                    UserInfo userInfo = MyApp.getInstance().getUserInfo();
                    userInfo.setPhoneNumber(phoneNum);
                    PreferenceUtils.saveString(mContext, "token", userInfo.getToken());
                    PreferenceUtils.saveString(mContext, "phoneNumber", phoneNum);
                    ToastUtil2.postShort(getString(R.string.bindPhoneSuccess));

                    Intent intent = new Intent(mContext, MainActivity.class);
                    // 这句话的意思，开启一个新的 activity 并请求去先清除所有的已有的 activity，之后再开启一个新的
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // On any other code the server's retMsg is shown and the user stays here to
                    // try again.
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String s) {

            }

            @Override
            public void onFailure(String s) {
                ToastUtil2.postShort(getString(R.string.netWorkError));
            }
        });
    }

    /**
     * Uses the same MD5 hashing as bindPhoneNumber; the login name, code, operateType and app
     * package name go together to the single register endpoint.
     */
    private void registerAccount(String pwd) {
        RegisterBean registerBean = new RegisterBean();
        registerBean.setLoginName(phoneNum);
        registerBean.setCaptcha(smsCode);
        pwd = Md5Util.md5Hex(pwd);
        registerBean.setPassword(pwd);
        registerBean.setOperateType(operateType);
        registerBean.setAppPackageName(AppUtils.getAppPackageName(mContext));

        String json = registerBean.toJsonString();
        HttpHelper.postJsonTyped(ApiUrls.registerUrl, json, RegisterResultBean.class, new ResultCallback<RegisterResultBean>() {
            @Override
            public void onSuccess(RegisterResultBean resultBean) {
                if ("0".equals(resultBean.getRetCode())) {
                    // A password reset stores nothing locally; the task is cleared and restarted
                    // at LoginActivity.
                    if (operateType == RegisterActivity.TYPE_FORGET_PASSWORD) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        ToastUtil2.postShort(getString(R.string.PwsModifySuccess));
                    } else {
                        // For registration, the response's login name, avatar URL, nickname,
                        // token, user id and home id fill the shared UserInfo held by MyApp.
                        UserInfo userInfo = MyApp.getInstance().getUserInfo();
                        userInfo.setLoginName(resultBean.getLoginName());
                        userInfo.setHeadImgURL(resultBean.getHeadImgURL());
                        userInfo.setNickname(resultBean.getNickname());
                        userInfo.setToken(resultBean.getToken());
                        userInfo.setPhoneNumber(phoneNum);
                        userInfo.setUserId(resultBean.getUserId());
                        userInfo.setHomeId(resultBean.getHomeId());
                        MeterLog.logInfo("userInfo = " + userInfo.toJsonString());
                        ToastUtil2.postShort(getString(R.string.PwsSetSuccess));

                        Intent intent = new Intent(mContext, MainActivity.class);
                        // 这句话的意思，开启一个新的 activity 并请求去先清除所有的已有的 activity，之后再开启一个新的
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        // These keys match the token and phoneNumber keys written in
                        // bindPhoneNumber. They are saved inside this callback, before finish()
                        // runs.
                        PreferenceUtils.saveInt(mContext, "userId", resultBean.getUserId());
                        PreferenceUtils.saveString(mContext, "token", resultBean.getToken());
                        PreferenceUtils.saveInt(mContext, "homeId", resultBean.getHomeId());
                        PreferenceUtils.saveString(mContext, "phoneNumber", phoneNum);
                        PreferenceUtils.saveString(mContext, "nickName", resultBean.getNickname());

                        // Only the registration branch calls finish(); the other success branches
                        // rely on FLAG_ACTIVITY_CLEAR_TASK to remove this screen.
                        finish();
                    }
                } else {
                    ToastUtil2.postShort(resultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String s) {

            }

            @Override
            public void onFailure(String s) {
                ToastUtil2.postShort(getString(R.string.netWorkError));
            }
        });
    }

    @OnCheckedChanged(R.id.cb_control)
    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {

        // Checked shows plain text and unchecked masks it. In both cases the cursor is then moved
        // to the end of the text so typing continues after the last character.
        if (isChecked) {
            etPwdSet.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            etPwdSet.setSelection(etPwdSet.getText().toString().length());
        } else {
            etPwdSet.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            etPwdSet.setSelection(etPwdSet.getText().toString().length());
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        MeterLog.logInfo("pwdAct----------->      onDestroy");
    }
}
