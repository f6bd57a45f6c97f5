/*
 * Runs the account-registration screen: the user types an account, may pick a country code, and
 * asks for a verification code to be sent. Typing and the commit button go to
 * VerifyAccountPresenterImpl, which answers through the IAccountView callbacks here. Those
 * callbacks toggle the country row, the error row and a progress dialog, or open
 * InputVerifycodeActivity on success. Country choice round-trips through SelectCountryActivity via
 * the "COUNTRYCODE" extra. In parallel, AgreementPresenter fetches agreement links; this screen
 * either shows them in a blocking dialog or closes when the fetch fails.
 */
package com.velravik.video.account.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.agreement.AgreementCache;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DensityUtil;
import com.example.administrator.danaleplusdemo.R;

public class RegistActivity extends BaseActivity implements IAccountView, IAgreementView {
    /**
     * Sent as the "verifytype" extra so the verification screen can tell this registration flow
     * apart from other flows that reuse it.
     */
    public static final int USER_REGIST_VERIFY = 1;
    /**
     * Progress dialog built once in initViews and shown or dismissed only by the presenter's
     * send-code callbacks.
     */
    AlertDialog dialog;
    @BindView(R.id.activity_regist)
    RelativeLayout registLayout;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_create_account)
    AutoCompleteTextView edtCreateAcc;

    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;

    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;

    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    /**
     * Created in initViews with this activity as its view, so its answers arrive through the
     * IAccountView methods below.
     */
    private VerifyAccountPresenterImpl mVerifyAccPre;

    /**
     * Starts as an empty CountryCode and is replaced first by noyifyCurrentCountryCode and then by
     * any country returned from SelectCountryActivity.
     */
    private CountryCode countryCode = new CountryCode();

    private AgreementInfo mAgreementInfo;
    private AgreementPresenter mAgreementPresenter;

    /**
     * Uses the caller's Context, so no result is expected back.
     */
    public static void toRegistActivity(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Must run before initViews, because the text watcher and later callbacks use the bound
        // fields, which are null until bind.
        ButterKnife.bind(this);
        initViews();
        mAgreementPresenter = new AgreementPresenter(this);
        mAgreementPresenter.bind(this);
        // The answer comes back through onGetAgreementInfoSuccess or onGetAgreementInfoFailed, and
        // either one can close this screen.
        mAgreementPresenter.requestAgreementUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An agreement answer that arrives after the screen closed is dropped by the presenter.
        mAgreementPresenter.bind(null);
    }

    /**
     * Creates the verify presenter and asks it for the current country, then hooks the text
     * watcher and builds the progress dialog.
     */
    private void initViews() {
        mVerifyAccPre = new VerifyAccountPresenterImpl(this);
        mVerifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();

        View view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);

        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(RegistActivity.this, SelectCountryActivity.class);
        // Passes the current selection under the same key SelectCountryActivity reads and writes
        // back; request code 1 is not checked on return.
        intent.putExtra("COUNTRYCODE", countryCode);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.commit)
    void commit() {
        // The entered account, the REGIST_SEND_CODE purpose, the chosen country and the core code
        // from MetaDataUtil all go to the presenter, whose outcome returns through
        // sendVerifycodeResult.
        mVerifyAccPre.verifyAccountLegal(
                edtCreateAcc.getText().toString(), VerifyAccountPresenterImpl.REGIST_SEND_CODE,
                countryCode, MetaDataUtil.getCoreCode(this));
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SelectCountryActivity sets RESULT_OK only when a row is tapped, with "COUNTRYCODE"
        // filled in. Its back button leaves the result cancelled, so the earlier country is kept
        // and data is not read.
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addUsernameTextWatcher() {
        edtCreateAcc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text, not just the changed range, on every keystroke so
                // the presenter can rethink the account type.
                mVerifyAccPre.verifyAccountType(edtCreateAcc.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegaltype) {
        // illegaltype is not read; every illegal case shows the same acc_illegal string.
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(R.string.acc_illegal);
    }

    @Override
    public void hideCountry() {
        countryLayout.setVisibility(View.INVISIBLE);
        // Changes the error row's right margin in place, to -300 here against -190 in
        // showCountryCode, so the row's width follows whether the country row is visible.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        params.rightMargin = DensityUtil.dptopx(this, -300);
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
    public void sendVerifycodeResult(String result, int result_code) {
        // Only the exact string "SUCCESS" moves on; any other result text is shown to the user as
        // the error message.
        if (result.equals("SUCCESS")) {
            Intent intent = new Intent(this, InputVerifycodeActivity.class);
            intent.putExtra("account", edtCreateAcc.getText().toString());
            intent.putExtra("verifytype", USER_REGIST_VERIFY);
            intent.putExtra("phonecode", countryCode);
            startActivity(intent);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode countrycode) {
        // Replaces the empty default, unless the user already picked a country that this call
        // overwrites.
        countryCode = countrycode;
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // Skips the "+code" label while countryCode is still the empty default, which has no
        // region code.
        if(countryCode.getRegionCode()!=null)
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        params.rightMargin = DensityUtil.dptopx(this, -190);
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNeedConfirmAgreement(boolean need, AgreementInfo agreementInfo) {
    }

    @Override
    public void onAcceptAgreement() {
        // do nothing
    }

    @Override
    public void onRejectAgreement() {
        // do nothing
    }

    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo agreementInfo) {
        this.mAgreementInfo = agreementInfo;
        // This local AgreementDialog shadows the progress dialog field, and the field is left
        // untouched.
        AgreementDialog dialog = new AgreementDialog(this);
        if (this.mAgreementInfo != null) {
            dialog.setUrl(this.mAgreementInfo.getAgreementUrl());
            dialog.setPrivacyUrl(agreementInfo.getAgreementPrivacyUrl());
            dialog.setAgreementUrl(agreementInfo.getAgreementTermUrl());
        }
        // Back and outside taps are blocked, so the user must answer through one of the listener's
        // two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
            @Override
            public void onAgreement() {
                // Caches the info and acceptance for use elsewhere through the AgreementCache
                // singleton.
                AgreementCache.getInstance().setAgreementInfo(mAgreementInfo);
                AgreementCache.getInstance().setAcceptAgreementInfo(true);
            }

            @Override
            public void onDisAgreement() {
                AgreementCache.getInstance().setAcceptAgreementInfo(false);
                // Rejecting records the refusal and closes registration.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetAgreementInfoFailed() {
        // Without agreement info the screen cannot show the agreement, so registration is closed.
        finish();
    }
}
