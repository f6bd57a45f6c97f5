/*
 * Lets the user enter a phone number and, on a tap of the generate button, asks the hosting
 * BluetoothLockSendPwdActivity for a type 1 authorization whose start and end are the same
 * timestamp, then shows the returned key. onClick checks only that the number is non-empty before
 * lazyLoad runs, and lazyLoad opens a loading dialog that every callback path closes. The device
 * given to newInstance is stored under the "object" argument key, and nothing in this class reads
 * it.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.bean.AuthResult;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockSendPwdActivity;

/**
 * 清除所有锁操作权限的密码
 */
public class AuthClearFragment extends BaseNoImmersionFragment{

    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.etPhone)
    EditText etPhone;
    private String phoneNumber;
    /**
     * Holds the key from the last successful request; each success overwrites it, and a failure
     * leaves it unchanged.
     */
    private String authKey;
    public static AuthClearFragment newInstance(FamilyDeviceList.FamilyDevice device){
        AuthClearFragment fragment = new AuthClearFragment();
        Bundle args = new Bundle();
        args.putParcelable("object",device);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_clear;
    }

    @Override
    protected void initViews() {

    }
    @OnClick({R.id.tvGenPwd})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvGenPwd:
                phoneNumber = etPhone.getText().toString();
                // Only emptiness is checked, with no length or format test, so any non-empty text
                // is sent.
                if(TextUtils.isEmpty(phoneNumber)){
                    ToastUtil2.postShort(getString(R.string.pleaseInputPhoneNumber));
                    return;
                }else {
                    lazyLoad();
                }
                break;
        }
    }
    private void lazyLoad(){
        String startTime = com.melteren.watermeter.util.DateUtils.currentDateTime();
        // the clear password is valid only for the current moment
        String endTime = startTime;
        showLoadingDialogWithText(getString(R.string.clear_pwd));
        ((BluetoothLockSendPwdActivity)getActivity()).sendAuthorization(phoneNumber,phoneNumber,
                1,startTime,endTime, new ResultCallback<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult result) {
                        dismissLoadingDialog();
                        // A retCode of "0" is the only success case. Any other code, null
                        // included, shows the server's retMsg. Parse errors and failures only
                        // close the dialog, so the user sees no message.
                        if("0".equals(result.getRetCode())){
                            authKey = result.getAuthorizationKey();
                            tvPwd.setText(authKey);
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
