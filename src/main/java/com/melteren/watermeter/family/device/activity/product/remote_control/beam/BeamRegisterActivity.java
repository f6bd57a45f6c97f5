/*
 * Takes a phone number and an SMS code for registration or password reset. The get-code tap checks
 * the number, disables itself, starts a 60-second countdown on the handler and posts the send
 * request. Next posts a check request; when the server returns retCode "0", the handler opens
 * BeamPwdSetActivity with the phone, the code and operateType. Both requests go through postSms,
 * which adds the stored user's token and id. The handler runs both the timer and the navigation,
 * and onDestroy clears it.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ReParam;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.user.activity.RegisterActivity;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.HashMap;

/**
 * Beam 注册 / 忘记密码：手机号、短信验证码，校验通过后到 BeamPwdSetActivity 设置密码
 * （operateType 1：注册，2：忘记密码）
 */
public class BeamRegisterActivity extends BaseActivity {

    /**
     * These are the two message kinds the handler handles: one countdown tick, and moving on after
     * the code check passed.
     */
    private static final int MSG_COUNTDOWN = 0; // 倒计时
    private static final int MSG_VERIFY_SUCCESS = 104; // 验证码校验成功

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Seconds still shown on the resend label; it is put back to 60 once the countdown reaches
     * zero.
     */
    private int countdownSeconds = 60;
    private int operateType;
    private String phoneNumber;
    private String smsCode;
    private Handler handler;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_register);
        unbinder = ButterKnife.bind(this);

        // Without the extra, the screen acts as registration.
        operateType = getIntent().getIntExtra("operateType", RegisterActivity.TYPE_REGISTER);
        baseTitle.setText(operateType == RegisterActivity.TYPE_FORGET_PASSWORD
                ? R.string.forgetPassword : R.string.register);
        userInfo = MyApp.getInstance().getUserInfo();

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_COUNTDOWN:
                        // The first tick shows 60 and leaves 59, and each later tick a second
                        // apart shows one less; after 1 is shown, the next tick finds 0 and turns
                        // the label back on, about 60 seconds after the tap.
                        if (countdownSeconds == 0) {
                            countdownSeconds = 60;
                            tvGetVerifyCode.setEnabled(true);
                            tvGetVerifyCode.setText(getString(R.string.getVerifyCode));
                        } else {
                            tvGetVerifyCode.setText(String.format(getString(R.string.resendCode), String.valueOf(countdownSeconds)));
                            countdownSeconds--;
                            // Each tick schedules the next one, so the countdown goes on until it
                            // reaches zero or onDestroy removes the pending tick.
                            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        }
                        break;
                    case MSG_VERIFY_SUCCESS:
                        // The phone and code used here are the ones captured on the Next tap;
                        // later edits to the fields are not sent.
                        Intent intent = new Intent(mContext, BeamPwdSetActivity.class);
                        intent.putExtra("phoneNum", phoneNumber);
                        intent.putExtra("smsCode", smsCode);
                        intent.putExtra("operateType", operateType);
                        startActivity(intent);
                        break;
                }
                // Returning false leaves the message unconsumed, and the plain Handler's own
                // handleMessage does nothing with it.
                return false;
            }
        });
    }

    @OnClick({R.id.imgLeft, R.id.btn_next, R.id.tv_getVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.btn_next:
                // These fields are stored for the MSG_VERIFY_SUCCESS step. Unlike the get-code
                // branch, the phone is not trimmed here.
                smsCode = etCode.getText().toString();
                phoneNumber = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil2.postShort(getString(R.string.pleaseInputVerifyCode));
                } else {
                    postSms(ApiUrls.checkSMSCodeUrl, new ReParam(phoneNumber, smsCode), true);
                }
                break;
            case R.id.tv_getVerifyCode:
                String phone = etPhone.getText().toString().trim();
                if (RegisterActivity.isElevenDigits(phone)) {
                    // The label is disabled before the request is sent, so repeat taps cannot
                    // start a second countdown. Only the end of the countdown turns it back on,
                    // even if the send fails.
                    tvGetVerifyCode.setEnabled(false);
                    handler.sendEmptyMessage(MSG_COUNTDOWN);
                    postSms(ApiUrls.sendSMSCodeUrl, new ReParam(phone), false);
                } else {
                    ToastUtil2.postShort(getString(R.string.numberIsIllegal));
                }
                break;
        }
    }

    /**
     * verify decides what a retCode of "0" does: when true, it opens the password screen through
     * the handler; when false, it shows a "sent" toast. Any other code shows the server's message,
     * while parse errors and network failures show nothing.
     */
    private void postSms(String url, ReParam reParam, final boolean verify) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        // The version sent to the server is fixed here and does not come from the app's build.
        params.put("version", "1.0.0");
        params.put("reParam", reParam);
        HttpHelper.postMap(url, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if (!"0".equals(baseResultBean.getRetCode())) {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                } else if (verify) {
                    // The step goes through the handler, which was created on the main thread in
                    // onCreate, so the activity starts on that thread whatever thread runs this
                    // callback.
                    handler.sendEmptyMessage(MSG_VERIFY_SUCCESS);
                } else {
                    ToastUtil2.postShort(getString(R.string.SMSSendSuccess));
                }
            }

            @Override
            public void onParseError(String s) {
            }

            @Override
            public void onFailure(String s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks and navigation messages are dropped, so none of them touches
        // views or starts an activity after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
