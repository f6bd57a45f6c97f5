/*
 * Screen where a user asks for a password-reset code. onCreate binds the views, creates the
 * presenter, asks it for the current country code and watches the account field, so every edit
 * lets the presenter classify the account and call back to show or hide the country picker and
 * error area. Commit sends the account, chosen country and core code to the presenter; a "SUCCESS"
 * reply opens InputVerifycodeActivity with verify type 2, any other reply is shown as an error.
 * Choosing a country goes through SelectCountryActivity and comes back through onActivityResult.
 */
package com.velravik.video.account.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.IVerifyAccountPresenter;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DensityUtil;
import com.example.administrator.danaleplusdemo.R;

/**
 * 忘记密码
 */
public class ForgotPasswordActivity extends BaseActivity implements IAccountView {


    @BindView(R.id.activity_forgotpwd)
    RelativeLayout forgotPwdLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_forgot_account)
    AutoCompleteTextView edtForgotAcc;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    private IVerifyAccountPresenter verifyAccPre;
    private String mUsername = "";
    /**
     * Starts as an empty CountryCode and is replaced by the presenter's callback or by a country
     * picked in SelectCountryActivity.
     */
    private CountryCode countryCode = new CountryCode();
    AlertDialog dialog;
    /**
     * Passed as "verifytype" so the code entry screen knows it is handling a password reset.
     */
    public static int USER_FIND_PWD_VERIFY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must come before initViews, which attaches the text watcher to the bound account field.
        ButterKnife.bind(this);
        initViews();
        // Runs after the watcher is attached, so filling in a passed username fires onTextChanged
        // and lets the presenter classify it at once.
        resumeData();

    }
    private void initViews() {
        verifyAccPre = new VerifyAccountPresenterImpl(this);
        // The answer arrives through noyifyCurrentCountryCode and overwrites countryCode.
        verifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();
        View contentView = LayoutInflater.from(ForgotPasswordActivity.this).inflate(R.layout.progressbar_layout, null);
        dialog = new AlertDialog.Builder(this).setView(contentView).create();
    }


    private void resumeData() {
        if (getIntent() != null) {
            mUsername = getIntent().getStringExtra("username");
        }
        // getStringExtra returns null when no "username" extra was passed; isEmpty covers both
        // null and blank.
        if (!TextUtils.isEmpty(mUsername)) {
            edtForgotAcc.setText(mUsername);
            edtForgotAcc.setSelection(mUsername.length());

        }
    }

    @OnClick({R.id.commit})
    void commit() {
        verifyAccPre.verifyAccountLegal(edtForgotAcc.getText().toString(), VerifyAccountPresenterImpl.FORGOT_SEND_CODE,countryCode,MetaDataUtil.getCoreCode(ForgotPasswordActivity.this));
    }

    @OnClick({R.id.country_layout})
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        // Request code 1 is the only one started here, so onActivityResult reads any RESULT_OK as
        // a country pick.
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.return_tologin})
    void returnToLogin() {
        this.finish();
    }

    private void addUsernameTextWatcher() {
        edtForgotAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every keystroke; the presenter answers through showCountryCode,
                // hideCountry, showCountryFlag or hideIllegalLayout.
                verifyAccPre.verifyAccountType(edtForgotAcc.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void showSendVerifycodeProgressBar() {
        dialog.show();
    }

    @Override
    public void hideSendVerifycodeProgressBar() {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            String flagUrl = countryCode.getFlagUrl();
            // An empty flag URL hides the flag image instead of loading nothing into it.
            if (!flagUrl.isEmpty()) {
                imgCountryFlag.setVisibility(View.VISIBLE);
                Glide.with(this).load(flagUrl).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendVerifycodeResult(String response, int result) {
        // Only the exact string "SUCCESS" moves on; any other text is shown as the error message,
        // and result is not read.
        if (response.equals("SUCCESS")) {
            Intent intent = new Intent(this, InputVerifycodeActivity.class);
            intent.putExtra("account",edtForgotAcc.getText().toString());
            intent.putExtra("verifytype", USER_FIND_PWD_VERIFY);
            intent.putExtra("phonecode", countryCode);
            startActivity(intent);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(response);
        }
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void hideCountry() {
        countryLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        // The error area is pulled 300dp to the right when the country picker is hidden, against
        // 190dp in showCountryCode.
        params.rightMargin = DensityUtil.dptopx(this,-300f);
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // Without a region code the phone code and flag keep whatever they showed before; only the
        // layout visibility and margin change.
        if(countryCode.getRegionCode() !=null){
            tvphoneCode.setText("+"+countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()){
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            }else{
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        params.rightMargin = DensityUtil.dptopx(this,-190f);

    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
        illegalLayout.setVisibility(View.VISIBLE);
        // Every illegal type shows the same message; illegalType is not read.
        tvIllegal.setText(R.string.acc_illegal);
    }
}
