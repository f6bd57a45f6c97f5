/*
 * Verifies a phone number by SMS code, then continues according to the operateType passed in the
 * Intent. Get-code accepts an eleven-digit number, starts a 60-second countdown on the get-code
 * text and posts the number to the send-code endpoint. Next posts the number and code to the check
 * endpoint. Network callbacks and an SMSSDK event handler report by posting message codes to one
 * Handler. On verified success the Handler returns the number to the caller, checks registration,
 * or opens PwdSetActivity. onDestroy releases the Handler and the SMSSDK registration.
 */
package com.melteren.watermeter.user.activity;

import android.Manifest;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryPhoneRegister;
import com.melteren.watermeter.bean.QueryRegisterResult;
import com.melteren.watermeter.bean.ReParam;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 注册model 登录名、验证码(无)、操作类型（1：注册，2：忘记密码，3：绑定手机）
 */

public class RegisterActivity extends BaseActivity implements BaseActivity.PermissionCallback{

    //--------------- 操作类型（1：注册，2：忘记密码，3：绑定手机 4 更换手机号）-----------------
    /**
     * 注册
     */
    public static final int TYPE_REGISTER = 1;
    /**
     * 忘记密码
     */
    public static final int TYPE_FORGET_PASSWORD = 2;
    /**
     * 绑定手机
     */
    public static final int TYPE_BIND_MOBILE = 3;
    /**
     * 修改手机号码
     */
    public static final int TYPE_MODIFY_PHONE = 4;

    /**
     * 每次验证间隔时间，单位是秒
     */
    private int countdownSeconds = 60;

    /**
     * Message codes for the Handler built in initSmsHandler; MSG_COUNTDOWN re-posts itself once a
     * second while counting down.
     */
    private static final int MSG_COUNTDOWN = 0; // 倒计时

    private static final int MSG_SMS_SENT = 102; // 发送短信成功
    private static final int MSG_SMS_FAILED = 103; // 发送短信失败
    private static final int MSG_VERIFY_SUCCESS = 104; // 验证码校验成功
    private static final int MSG_VERIFY_FAILED = 105;// 验证码校验失败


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
     * This same instance must be passed to unregisterEventHandler in onDestroy so the registration
     * from initSmsHandler is removed.
     */
    private EventHandler smsEventHandler;
    // 操作类型（1：注册，2：忘记密码，3：绑定手机）
    private int operateType;
    private String phoneNumber;
    private String smsCode;

    /**
     * Built on the main thread in initSmsHandler, so its callback runs there and can update views
     * even when messages come from other threads.
     */
    private Handler handler;

    /**
     * Read once in initSmsHandler; sendVerifyCode and verifySmsCode take token and userId from it.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // Defaults to TYPE_REGISTER; an unrecognised value keeps the register title assigned just
        // below.
        operateType = intent.getIntExtra("operateType", TYPE_REGISTER);

        String title = getString(R.string.register);
        switch (operateType) {
            case TYPE_REGISTER:
                title = getString(R.string.register);
                break;
            case TYPE_FORGET_PASSWORD:
                title = getString(R.string.forgetPassword);
                break;
            case TYPE_BIND_MOBILE:
                title = getString(R.string.bind_mobile);
                break;
            case TYPE_MODIFY_PHONE:
                title = getString(R.string.phoneNumber);
                // Modify-phone finishes on this screen, so the next button is relabelled complete.
                btnNext.setText(R.string.complete);
                break;
        }

        setNormalTitleView(R.id.title_register, title);

        // Nothing waits on the result, since both permission callbacks are empty, so the flow goes
        // on whether READ_SMS is granted or not.
        requestSmsPermission();

        // This must run before any click, because onClick posts to handler and the request methods
        // read userInfo, and both are set here.
        initSmsHandler();
    }

    private void initSmsHandler() {
        userInfo = MyApp.getInstance().getUserInfo();

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {
                    case MSG_COUNTDOWN:
                        // Each tick shows the remaining seconds, decrements and re-posts after
                        // 1000 ms. Starting from 60 it shows 60 down to 1, and the tick that finds
                        // 0 resets to 60 and re-enables the control about a minute after the tap.
                        if (countdownSeconds == 0) {
                            countdownSeconds = 60;
                            tvGetVerifyCode.setEnabled(true);
                            tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_normal));
                            tvGetVerifyCode.setText(getString(R.string.getVerifyCode));
                        } else {
                            tvGetVerifyCode.setText(String.format(getString(R.string.resendCode), String.valueOf(countdownSeconds)));
                            countdownSeconds--;
                            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        }
                        break;
                    case MSG_SMS_SENT: // 发送短信
                        ToastUtil2.postLong(getString(R.string.SMSSendSuccess));
                        break;
                    case MSG_SMS_FAILED: // 验证码发送失败
                        // A failure cuts the countdown short: pending ticks are removed, the
                        // counter is forced to 0, and one immediate tick takes the reset branch so
                        // a new code can be requested.
                        handler.removeMessages(MSG_COUNTDOWN);
                        countdownSeconds = 0;
                        handler.sendEmptyMessage(MSG_COUNTDOWN);
                        break;
                    case MSG_VERIFY_SUCCESS:
                        // Modify-phone returns the number and code to the caller with result code
                        // 200. Bind mode asks the server first, and the other types open
                        // PwdSetActivity with the extras it requires.
                        if(operateType == TYPE_MODIFY_PHONE){
                            Intent intent = new Intent();
                            intent.putExtra("content", phoneNumber);
                            intent.putExtra("smsCode", smsCode);
                            setResult(200, intent);
                            finish();
                        }else if(operateType == TYPE_BIND_MOBILE){
                            checkPhoneRegistered();
                        }else{
                            Intent intent = new Intent(mContext, PwdSetActivity.class);
                            intent.putExtra("phoneNum", phoneNumber);
                            intent.putExtra("smsCode", smsCode);
                            intent.putExtra("operateType", operateType);
                            startActivity(intent);
                        }
                        break;
                    case MSG_VERIFY_FAILED:
                        ToastUtil2.postShort(getString(R.string.VerificationCodeError));
                        break;
                }
                // Returning false lets Handler.handleMessage run as well, which does nothing here
                // because Handler is not subclassed.
                return false;
            }
        });
        // 注册短信验证码回调
         smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                MeterLog.logInfo("result = " + result + ", event = " + event);
                // result == -1 ：操作成功 == 0 ：操作失败
                if (result == -1) { // 操作成功
                    //回调完成
                    if (event == 2) {
                        MeterLog.logInfo("--------》发送短信成功。。");
                        handler.sendEmptyMessage(MSG_SMS_SENT);
                    } else if (event == 3) {
                        MeterLog.logInfo("--------》验证码校验成功。。");
                        handler.sendEmptyMessage(MSG_VERIFY_SUCCESS);
                    }
                } else {
                    if (event == 8) {
                        MeterLog.logInfo("--------》发送短信失败。。");
                        handler.sendEmptyMessage(MSG_SMS_FAILED);
                    } else if(event == 3){
                        MeterLog.logInfo("--------》验证码校验失败。。");
                        handler.sendEmptyMessage(MSG_VERIFY_FAILED);
                    }
                }
            }
        };
        // 注册回调监听接口
        SMSSDK.registerEventHandler(smsEventHandler);
    }


    /**
     * Reached only in bind mode after the code has been verified. A registerResult of 0 shows the
     * hasRegistered message and stops, 1 opens PwdSetActivity, and any other value only closes the
     * dialog.
     */
    private void checkPhoneRegistered(){
        showProgressDialog();
        QueryPhoneRegister param = new QueryPhoneRegister();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        param.setToken(userInfo.getToken());
        param.setUserId(userInfo.getUserId());
        param.setBindId(phoneNumber);

        HttpHelper.postJsonTyped(ApiUrls.queryPhoneRegisterUrl, param.toJsonString(), QueryRegisterResult.class, new ResultCallback<QueryRegisterResult>() {

            @Override
            public void onSuccess(QueryRegisterResult result) {
                // Every callback path hides the progress dialog shown above, so none leaves it on
                // screen.
                hideProgressDialog();
                if(result.getRegisterResult() == 0){
                    ToastUtil2.postShort(getString(R.string.hasRegistered));
                }else if(result.getRegisterResult() == 1){
                    Intent intent = new Intent(mContext, PwdSetActivity.class);
                    intent.putExtra("phoneNum", phoneNumber);
                    intent.putExtra("smsCode", smsCode);
                    intent.putExtra("operateType", operateType);
                    startActivity(intent);
                }
            }

            @Override
            public void onParseError(String s) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.netWorkError));
            }
        });
    }

    @OnClick({R.id.btn_next, R.id.tv_getVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Both values are stored in fields before validation because the Handler later
                // forwards exactly these to the next screen; unlike the get-code path, they are
                // not trimmed.
                smsCode = etCode.getText().toString();
                phoneNumber = etPhone.getText().toString();
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
                } else if(TextUtils.isEmpty(smsCode)){
                    ToastUtil2.postShort(getString(R.string.pleaseInputVerifyCode));
                } else {
                    MeterLog.logInfo("phoneNum = " + phoneNumber + ", smsCode = " + smsCode);
                    verifySmsCode(phoneNumber, smsCode);
                }
                break;
            case R.id.tv_getVerifyCode:
                String userId = etPhone.getText().toString().trim();
                // For example, 13800000000 passes, while a ten-digit entry or one containing
                // letters shows numberIsIllegal.
                if (isElevenDigits(userId)) {
                    tvGetVerifyCode.setEnabled(false);
                    tvGetVerifyCode.setTextColor(getResources().getColor(R.color.grayC));
                    // The countdown starts before the request goes out; if sending fails,
                    // MSG_SMS_FAILED cuts it short.
                    handler.sendEmptyMessage(MSG_COUNTDOWN);
                    sendVerifyCode(userId);
                } else {
                    Toast.makeText(this, R.string.numberIsIllegal, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Posts token, userId, a fixed version string and a ReParam holding number and code. Only
     * retCode "0" posts MSG_VERIFY_SUCCESS; other codes show retMsg, and a parse error is ignored.
     */
    private void verifySmsCode(String phoneNum, String code){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        ReParam reParam = new ReParam(phoneNum, code);
        params.put("reParam", reParam);
        HttpHelper.postMap(ApiUrls.checkSMSCodeUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if("0".equals(baseResultBean.getRetCode())){
                    handler.sendEmptyMessage(MSG_VERIFY_SUCCESS);
                }else{
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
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
     * Sends the same request shape as verifySmsCode, with only the number in ReParam. A server
     * refusal shows retMsg but leaves the countdown running, while a parse error or network
     * failure posts MSG_SMS_FAILED to re-enable the control at once.
     */
    private void sendVerifyCode(String phoneNum){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        ReParam reParam = new ReParam(phoneNum);
        params.put("reParam", reParam);
        HttpHelper.postMap(ApiUrls.sendSMSCodeUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                if("0".equals(baseResultBean.getRetCode())){
                    ToastUtil2.postShort(getString(R.string.SMSSendSuccess));
                }else{
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String s) {
                handler.sendEmptyMessage(MSG_SMS_FAILED);
            }

            @Override
            public void onFailure(String s) {
                ToastUtil2.postShort(getString(R.string.netWorkError));
                handler.sendEmptyMessage(MSG_SMS_FAILED);
            }
        });
    }

    /**
     * Returns true only for exactly 11 characters that Long.parseLong accepts; any parse
     * exception, such as from letters or spaces, yields false.
     */
    public static boolean isElevenDigits(String phone) throws PatternSyntaxException {
        boolean isElevenDigits = false;
        if (phone.length() == 11) {
            try {
                Long.parseLong(phone);
                isElevenDigits = true;
            } catch (Exception e) {
                isElevenDigits = false;
            }
        }
        return isElevenDigits;
    }

    /**
     * 功 能：检测字符串是否符合手机号码格式
     *
     * @param mobile 手机号码
     * @return 返回 boolean类型
     */
    public static boolean isValidMobile(String mobile) throws PatternSyntaxException {
        // Accepts an 11-character string whose first three characters fit one of the listed prefix
        // groups and whose last eight are digits; for example, 13912345678 matches through 13[0-9]
        // and 14712345678 through 147.
        String regExp = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobile);

        return m.matches();
    }

    /**
     * 检测是否为以5、6、8、9开头的8位号码
     */
    public static boolean isValidHkPhone(String mobile) throws PatternSyntaxException {
        // For example, 91234567 matches, while 71234567 or any nine-digit string does not.
        String regExp = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobile);

        return m.matches();
    }

    /**
     * 校验手机号码
     *
     * @return 校验通过返回true，否则返回false
     */
    public static boolean isMobileNumber(String mobiles) {
        // After the null or empty check, String.matches needs the whole string to be 1, then one
        // of 3, 4, 5 or 8, then nine digits; 18612345678 passes and 17612345678 does not.
        if (TextUtils.isEmpty(mobiles))
            return false;
        return mobiles.matches("[1][3458]\\d{9}");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Removes pending countdown ticks so none runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);

        // After this, SMSSDK no longer calls smsEventHandler, so no new messages reach the Handler
        // from that source.
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    /**
     * Passed to BaseActivity.requestPermission in onCreate, with this activity as the
     * PermissionCallback.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.READ_SMS};

    private void requestSmsPermission() {
        requestPermission(getString(R.string.openPermissionrequest), this, permissions);// 主动申请app权限
    }

    @Override
    public void RequestPermissionSuccess() {

    }

    @Override
    public void RequestPermissionFail(int PermissionSize, List<String> noPermissions) {
    }
}
