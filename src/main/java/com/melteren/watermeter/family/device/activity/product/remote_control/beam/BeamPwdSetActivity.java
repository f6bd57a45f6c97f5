/*
 * Last step of registering or resetting a password. It takes the phone number and SMS code passed
 * in the intent and lets the user type a password with a show/hide toggle. It posts the MD5 hex of
 * that password, together with those values, to the register endpoint. operateType, which defaults
 * to 0, is sent unchanged and also picks the outcome. A value of 2 opens BeamLoginActivity in a
 * new, cleared task. Any other value copies the returned account into the app-wide user info,
 * saves it to preferences and opens the device list in a new, cleared task.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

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

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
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

public class BeamPwdSetActivity extends BaseActivity {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.cb_control)
    CheckBox cbControl;
    @BindView(R.id.et_pwdSet)
    EditText etPwdSet;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    private String phoneNum;
    private String smsCode;
    private int operateType; // 2忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_pwd_set);
        unbinder = ButterKnife.bind(this);

        baseTitle.setText("Set password");
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        smsCode = intent.getStringExtra("smsCode");
        operateType = intent.getIntExtra("operateType", 0);
        // Without both extras the screen closes. finish only schedules the close, so the rest of
        // onCreate still runs.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsCode)) {
            finish();
        }
    }

    @OnClick({R.id.imgLeft, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.btn_complete:
                // 设置密码
                String pwdStr = etPwdSet.getText().toString();
                // The only check is for an empty password; there is no length or content rule.
                if (TextUtils.isEmpty(pwdStr)) {
                    ToastUtil2.postShort("Please enter the password");
                } else {
                    submitPassword(pwdStr);
                }
                break;
        }
    }

    private void submitPassword(final String pstr) {
        // Every callback path hides this dialog again.
        showProgressDialog();
        RegisterBean bean = new RegisterBean();
        bean.setUserSource(2);
        bean.setLoginName(phoneNum);
        bean.setCaptcha(smsCode);
        // Only the MD5 hex digest of the password is sent, not the typed text.
        bean.setPassword(Md5Util.md5Hex(pstr));
        bean.setOperateType(operateType);
        bean.setAppPackageName(AppUtils.getAppPackageName(mContext));
        String json = bean.toJsonString();
        HttpHelper.postJsonTyped(ApiUrls.REGISTER, json, RegisterResultBean.class, new ResultCallback<RegisterResultBean>() {
            @Override
            public void onSuccess(RegisterResultBean response) {
                hideProgressDialog();
                // A retCode of "0" means success. Any other code shows the server's message and
                // keeps the screen open so the user can retry.
                if ("0".equals(response.getRetCode())) {
                    if (operateType == 2) {
                        //从忘记密码注册的，不用保存信息。跳转登录界面
                        Intent intent2 = new Intent(mContext, BeamLoginActivity.class);
                        // Clearing the task means the back button cannot return to the password
                        // steps.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent2);
                        ToastUtil2.postShort("Reset password successfully");
                    } else {
                        // The shared UserInfo object is updated in place, so other screens read
                        // the new token and ids right away.
                        UserInfo userInfo = MyApp.getInstance().getUserInfo();
                        userInfo.setLoginName(response.getLoginName());
                        userInfo.setHeadImgURL(response.getHeadImgURL());
                        userInfo.setNickname(response.getNickname());
                        userInfo.setToken(response.getToken());
                        userInfo.setPhoneNumber(phoneNum);
                        userInfo.setUserId(response.getUserId());
                        userInfo.setHomeId(response.getHomeId());
                        MeterLog.logInfo("userInfo userId = " + userInfo.getUserId());
                        ToastUtil2.postShort("Password set successfully");
                        Intent intent = new Intent(mContext, BeamMyDeviceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Ids are stored as strings, so a userId of 15 is saved as "15". These
                        // writes happen before finish closes the screen.
                        PreferenceUtils.saveString(mContext, "userId", String.valueOf(response.getUserId()));
                        PreferenceUtils.saveString(mContext, "token", response.getToken());
                        PreferenceUtils.saveString(mContext, "homeId", String.valueOf(response.getHomeId()));
                        PreferenceUtils.saveString(mContext, "phoneNumber", phoneNum);
                        PreferenceUtils.saveString(mContext, "nickName", response.getNickname());
                        finish();
                    }
                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                // A parse error and a network failure show the same message and both hide the
                // dialog.
                ToastUtil2.postShort("Password set failed");
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort("Password set failed");
                hideProgressDialog();
            }
        });
    }

    /**
     * Called for every toggle of the visibility checkbox, with b set to the new checked state.
     */
    @OnCheckedChanged(R.id.cb_control)
    public void OnCheckedChangeListener(CompoundButton compoundButton, boolean b) {
        if (b) {
            //密码可见
            etPwdSet.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Moves the cursor back to the end of the text after the transformation changes, so
            // the user can keep typing.
            etPwdSet.setSelection(etPwdSet.getText().toString().length());
        } else {
            //隐藏密码
            etPwdSet.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPwdSet.setSelection(etPwdSet.getText().toString().length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
