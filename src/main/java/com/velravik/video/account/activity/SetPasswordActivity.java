/*
 * Handles the last step of account creation or password reset: the user types a password for an
 * account that was already verified. Account, code, verify type and country come from the
 * launching intent's "account", "verifycode", "verifytype" and "phonecode" extras. The verify type
 * chooses the title, and on commit all of them go to SetPasswordPresenterImpl. The presenter
 * answers through notifyCreateAccountResult, which either opens login with the username or shows
 * the error text.
 */
package com.velravik.video.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.view.ISetPasswordView;
import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.set_pwd_layout)
    RelativeLayout setPwdLayout;
    @BindView(R.id.edt_set_pwd)
    AutoCompleteTextView edtSetpwd;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;

    /**
     * These fields are static, so they hold the values read by the most recently created instance
     * of this screen.
     */
    private static String username, verifycode;
    /**
     * -1 is also what getIntExtra returns when the launching intent has no "verifytype".
     */
    private static int VERIFY_TYPE = -1;
    private SetPasswordPresenterImpl setPwdPre;
    private CountryCode countryCode = new CountryCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // initViews must come first, because initData reads VERIFY_TYPE, which initViews sets from
        // the intent.
        initViews();
        initData();
    }

    private void initData() {
        // Only the find-password type gets the reset title; any other value, including -1, shows
        // set_pwd.
        if (VERIFY_TYPE == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
            tvTitle.setText(R.string.resetpwd);
        } else {
            tvTitle.setText(R.string.set_pwd);
        }
    }

    private void initViews() {
        username = getCurrentIntent().getStringExtra("account");
        verifycode = getCurrentIntent().getStringExtra("verifycode");
        VERIFY_TYPE = getCurrentIntent().getIntExtra("verifytype", -1);
        countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("phonecode");
        setPwdPre = new SetPasswordPresenterImpl(this);

        edtSetpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit hides the error row from the last failed attempt.
                hideIllegalLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.commit)
    void commit() {
        // The same VERIFY_TYPE that picked the title goes to the presenter, so one call serves
        // both new accounts and password resets.
        setPwdPre.createAccount(username,
                edtSetpwd.getText().toString(), verifycode, countryCode, VERIFY_TYPE);
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        // Opens login explicitly instead of relying on the back stack, then closes this screen.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void notifyCreateAccountResult(String result, int code) {
        // Only the exact string "SUCCESS" counts; any other result string is shown to the user as
        // the error.
        if (result.equals("SUCCESS")) {
            // Passes the username so the login screen can be opened for the account just created.
            LoginActivity.toLoginActivityregist(this, username);
            Toast.makeText(getApplicationContext(), getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }
}
