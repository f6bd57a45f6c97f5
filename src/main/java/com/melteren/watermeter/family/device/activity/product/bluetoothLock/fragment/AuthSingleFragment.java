/*
 * Checks an entered phone number and asks BluetoothLockSendPwdActivity for a type 1 authorization
 * whose start and end are both the current time, then shows the returned key. initViews stores the
 * host activity in sendPwdActivity and lazyLoad uses that field, so initViews must run before the
 * first click. Unlike the other authorization screens, onClick also checks the number's length and
 * format.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.bean.AuthResult;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockSendPwdActivity;

/**
 * 单次授权
 */

public class AuthSingleFragment extends BaseNoImmersionFragment {

    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGenPwd)
    TextView tvGenPwd;
    @BindView(R.id.btnSend)
    Button btnSend;
    private String phoneNumber;
    /**
     * Cast from the base class's activity field in initViews, and null until then.
     */
    private BluetoothLockSendPwdActivity sendPwdActivity;
    public static AuthSingleFragment newInstance(FamilyDeviceList.FamilyDevice device){
        AuthSingleFragment fragment = new AuthSingleFragment();
        Bundle args = new Bundle();
        args.putParcelable("object",device);
        fragment.setArguments(args);
        return fragment;
    }
    @OnClick({R.id.tvGenPwd})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvGenPwd:
                phoneNumber = etPhone.getText().toString();
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
                    return;
                }else{
                    // Needs exactly 11 characters and a pass from DateUtils.isPhoneNumber. Because
                    // of the ||, a 10-character entry is rejected without calling isPhoneNumber,
                    // while an 11-character entry must pass both tests.
                    if(phoneNumber.length() != 11 || !DateUtils.isPhoneNumber(phoneNumber)){
                        ToastUtil2.postShort(getString(R.string.pleaseInputPhoneValidNumber));
                        return;
                    }
                    lazyLoad();
                }
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single;
    }

    @Override
    protected void initViews() {
        sendPwdActivity = (BluetoothLockSendPwdActivity)activity;
    }

    private void lazyLoad(){
        String dateNow = com.melteren.watermeter.util.DateUtils.currentDateTime();
        showLoadingDialogWithText(getString(R.string.getting_pwd));
        // The phone number fills both of the first two arguments, and dateNow serves as both start
        // and end.
        sendPwdActivity.sendAuthorization(phoneNumber,phoneNumber,1,dateNow,dateNow, new ResultCallback<AuthResult>() {
            @Override
            public void onSuccess(AuthResult result) {
                dismissLoadingDialog();
                // Only retCode "0" shows the key, and any other code toasts retMsg. Parse errors
                // and failures only close the dialog, so any earlier key stays on screen.
                if("0".equals(result.getRetCode())){
                    String code = result.getAuthorizationKey();
                    tvPwd.setText(code);
                }else{
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String message) {
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                dismissLoadingDialog();
            }
        });
    }
}
