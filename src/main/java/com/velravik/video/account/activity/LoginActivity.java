/*
 * Runs the sign-in screen: on commit, the account and password go to LoginPresenterImpl, which
 * answers through the ILoginView callbacks below. Every edit of the account field is passed to the
 * presenter, which can show or hide the country area and its phone code. A country can also be
 * picked in SelectCountryActivity and comes back in onActivityResult; both paths update the shared
 * countryCode field. Buttons lead to password recovery and account creation, and a successful
 * login opens MainActivity and closes this screen.
 */
package com.velravik.video.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.util.DensityUtil;
import com.example.administrator.danaleplusdemo.R;

/**
 * @类描述:    登录界面
 */

public class LoginActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.activity_login)      RelativeLayout loginLayout;
    @BindView(R.id.title)               TextView tvTitle;
    @BindView(R.id.edt_layout)          RelativeLayout edtLayout;
    @BindView(R.id.edt_enter_account)   AutoCompleteTextView edtAcc;
    @BindView(R.id.edt_enter_pwd)       AutoCompleteTextView edtPwd;
    @BindView(R.id.commit)              Button btnCommit;
    @BindView(R.id.tv_forgotpwd)        Button tvForgotPwd;
    @BindView(R.id.create_newacc)       Button createAccLayout;
    @BindView(R.id.ilegal_layout)       RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)          TextView tvIllegal;
    @BindView(R.id.country_layout)      RelativeLayout countryLayout;
    @BindView(R.id.img_country_flag)    ImageView imgCountryFlag;
    @BindView(R.id.tv_country_code)     TextView tvphoneCode;

    private LoginPresenterImpl loginPre;
    /**
     * Starts as an empty CountryCode and is replaced by the noyifyCurrentCountryCode callback or
     * by a country chosen in SelectCountryActivity; the current value is what selectCountry hands
     * to that screen.
     */
    private CountryCode countryCode = new CountryCode();

    public static void toLoginActivity(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }

    /**
     * The "username" extra is read by initData to prefill the account field.
     */
    public static void toLoginActivityregist(Context context,String username) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initViews registers the watchers before initData creates the presenter; the prefill in
        // initData then fires the account watcher, which works only because the presenter already
        // exists by that point.
        initViews();
        initData();
    }

    private void initData(){
        loginPre = new LoginPresenterImpl(this);
        // Asks the presenter for the current country; noyifyCurrentCountryCode is the callback
        // that stores one.
        loginPre.getCurrentCountryCode();

        // Prefills only when the extra is present, so a plain toLoginActivity start leaves the
        // field empty.
        if(getIntent()!=null&&getIntent().getStringExtra("username")!=null){
            edtAcc.setText(getIntent().getStringExtra("username"));
        }
    }

    private void initViews(){
        btnCommit.setText(R.string.login);
        edtAcc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Refocusing a non-empty account field hides the error with GONE, whereas
                // hideIllegalLayout uses INVISIBLE.
                if(hasFocus&& !TextUtils.isEmpty(edtAcc.getText().toString())){
                    illegalLayout.setVisibility(View.GONE);
                }
            }
        });
        addUsernameTextWatcher();
    }

    @OnClick(R.id.country_layout)
    void selectCountry(){
        Intent intent = new Intent(this,SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE",countryCode);
        // Request code 1; onActivityResult checks only the result code, not this value.
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.commit)
    void commit(){
        loginPre.login(edtAcc.getText().toString(),edtPwd.getText().toString());
    }

    @OnClick(R.id.tv_forgotpwd)
    void onClickForgotPwd(){
        Intent intent = new Intent(this,ForgotPasswordActivity.class);
        // Passes whatever is typed, possibly an empty string, so the next screen can prefill it.
        intent.putExtra("username",edtAcc.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.create_newacc)
    void onClickCreateAcc(){
        RegistActivity.toRegistActivity(this);
    }

    private void addUsernameTextWatcher(){
        edtAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke sends the full current account text to the presenter for
                // reclassification.
                loginPre.verifyAccountType(edtAcc.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Editing the password clears the last error message.
                hideIllegalLayout();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // Without a region code the phone-code label is left as it was.
        if(countryCode.getRegionCode()!=null) {
            tvphoneCode.setText("+"+countryCode.getPhoneCode());
        }
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params =   (RelativeLayout.LayoutParams)illegalLayout.getLayoutParams();
        // The error area's right margin depends on whether the country area is shown: -190 dp here
        // and -300 dp in hideCountry, both converted to pixels for this display.
        params.rightMargin = DensityUtil.dptopx(this,-190);
    }

    @Override
    public void hideCountry() {
        RelativeLayout.LayoutParams params =   (RelativeLayout.LayoutParams)illegalLayout.getLayoutParams();
        params.rightMargin = DensityUtil.dptopx(this,-300);
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyloginResult(String message, int result) {
        // Only the exact text "SUCCESS" logs in; any other message is displayed as the error.
        if(message.equals("SUCCESS")) {
            MainActivity.toMainActivity(this);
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
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        // Replaces the whole object, so later reads by showCountryCode and selectCountry see this
        // one.
        this.countryCode = countryCode;
    }

    @Override
    public void showloading() {
        loading();
    }

    @Override
    public void hideloading() {
        cancelLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection keeps the previous country; on RESULT_OK the chosen one is read
        // from the "COUNTRYCODE" extra and its phone code is shown after a plus sign.
        if(resultCode == RESULT_OK){
            countryCode = (CountryCode)data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+"+countryCode.getPhoneCode());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
