/*
 * Shows the verification-code step that follows sign-up or password reset, for the account passed
 * in the launching intent. onCreate binds the views, reads the account, verify type and country
 * from the intent, creates InputVerifycodePresenterImpl and starts its resend countdown. The
 * presenter reports back through two callbacks: notifyResendVerifyCodeState toggles the resend
 * button, and notifyCheckVerifyCodeResult either moves on to SetPasswordActivity or shows the
 * error text. The countdown is stopped in onDestroy.
 */
package com.velravik.video.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.InputVerifycodePresenterImpl;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.PatternMatchUtil;
import com.example.administrator.danaleplusdemo.R;

/**
 * @类描述:    输入验证码界面
 */
public class InputVerifycodeActivity extends BaseActivity implements IInputVerifycodeView {

    @BindView(R.id.activity_inputcode)  RelativeLayout inputcodeLayout;
    @BindView(R.id.title)               TextView tvTitle;
    @BindView(R.id.edt_layout)          RelativeLayout edtLayout;
    @BindView(R.id.tv_sent_acc)         TextView tvAcc;
    @BindView(R.id.edt_enter_code)      AutoCompleteTextView edtVerifycode;
    @BindView(R.id.btn_resend)          Button btnResend;
    @BindView(R.id.commit)              Button btnCommit;
    @BindView(R.id.return_tologin)      Button returnLoginLayout;
    @BindView(R.id.ilegal_layout)       RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)          TextView tvIllegal;

    /**
     * Account the code was sent to, taken from the "account" extra; it decides how the account is
     * displayed and whether a resend goes out as email or phone.
     */
    private String username;
    private CountryCode countryCode = new CountryCode();

    /**
     * Holds the "verifytype" extra, defaulting to 0; commit only acts on 1 or 2, and the value is
     * also forwarded unchanged with each resend.
     */
    private int VERIFY_TYPE = 0;
    private InputVerifycodePresenterImpl inputVcPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verifycode);
        // Views must be bound before initViews writes to them, and initViews must create the
        // presenter before countDownResend is called on it.
        ButterKnife.bind(this);
        initViews();
        inputVcPre.countDownResend();
    }

    private void initViews(){
        if(getCurrentIntent()==null){
            finish();
        }else {
            username = getCurrentIntent().getStringExtra("account");
            VERIFY_TYPE = getCurrentIntent().getIntExtra("verifytype",0);
            countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("phonecode");
            inputVcPre = new InputVerifycodePresenterImpl(this);
            // Cleared so the button shows nothing until the first countdown callback sets its
            // text.
            btnResend.setText("");

            // A digits-only account is shown with its dialling prefix: phone code 1 and account
            // 5550100 display as "+1 5550100"; anything else is shown as typed.
            if(PatternMatchUtil.isNumber(username))
                tvAcc.setText("+"+countryCode.getPhoneCode() + " " + username);
            else
                tvAcc.setText(username);
            edtVerifycode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Any edit hides the previous error message; INVISIBLE keeps its space so the
                    // layout does not shift.
                    hideIllegalLayout();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    @OnClick(R.id.commit)
    void commit(){
        // 1: sign-up verification, 2: password reset verification
        if(VERIFY_TYPE==1){
            inputVcPre.checkVerifyCode(username,edtVerifycode.getText().toString(), VerifyType.USER_REGIST_VERIFY,countryCode.getPhoneCode());
        }else if(VERIFY_TYPE==2){
            inputVcPre.checkVerifyCode(username,edtVerifycode.getText().toString(),  VerifyType.USER_FIND_PWD_VERIFY,countryCode.getPhoneCode());
        }
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin(){
        LoginActivity.toLoginActivity(this);
        finish();
    }

    /**
     * Called with the seconds left in the resend countdown, or with
     * InputVerifycodePresenterImpl.RESEND_CODE once a resend is allowed. While counting, for
     * example at 45, the button reads "45s" in grey and its listener is removed so taps do
     * nothing; at RESEND_CODE it becomes clickable again.
     */
    @Override
    public void notifyResendVerifyCodeState(int countdownSecond) {
        if(countdownSecond== InputVerifycodePresenterImpl.RESEND_CODE){
            btnResend.setText(R.string.resend);
            btnResend.setTextColor(getResources().getColor(R.color.login_text));
            btnResend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The countdown restarts before sending; an account that is neither an email
                    // address nor a number still restarts it but sends no code.
                    inputVcPre.countDownResend();
                    if(PatternMatchUtil.isEmailAddress(username)){
                        inputVcPre.sendVerifycode(username, UserType.EMAIL,countryCode,VERIFY_TYPE, MetaDataUtil.getCoreCode(InputVerifycodeActivity.this));
                    }else if(PatternMatchUtil.isNumber(username)){
                        inputVcPre.sendVerifycode(username, UserType.PHONE,countryCode,VERIFY_TYPE,MetaDataUtil.getCoreCode(InputVerifycodeActivity.this));
                    }
                }
            });
        }else {
            btnResend.setText(countdownSecond+"s");
            btnResend.setTextColor(getResources().getColor(R.color.grey_999999));
            btnResend.setOnClickListener(null);
        }
    }

    @Override
    public void notifyCheckVerifyCodeResult(String message, int result) {
        // Only the exact text "SUCCESS" counts as success; any other message is shown to the user
        // as the error.
        if(message.equals("SUCCESS")){
            // Rather than building a new intent, the one from getCurrentIntent is retargeted to
            // SetPasswordActivity and given the entered code and the country.
            getCurrentIntent().setClass(this, SetPasswordActivity.class);
            getCurrentIntent().putExtra("verifycode", edtVerifycode.getText().toString());
            getCurrentIntent().putExtra("phonecode",countryCode);
            startActivity(getCurrentIntent());
            finish();
        }else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(message);
        }
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen; the event still goes to the superclass afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that onCreate and each resend tap restart.
        inputVcPre.countDownStop();
    }
}
