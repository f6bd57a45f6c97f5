/*
 * Collects a phone number and, on a tap of the generate button, requests a type 2 authorization
 * from the hosting BluetoothLockSendPwdActivity, running from now to the end date given by
 * DateUtils. The returned key is shown in tvPwd. The flow matches AuthClearFragment: onClick
 * checks that the number is non-empty, lazyLoad opens a loading dialog, and the callback closes it
 * on success, on a parse error or on failure.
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
 * 永久授权
 */
public class AuthForeverFragment extends BaseNoImmersionFragment {

    @BindView(R.id.tvPwd)
    TextView tvPwd;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGenPwd)
    TextView tvGenPwd;
    /**
     * Set on each valid tap and read by lazyLoad; it is the only state passed between the two
     * methods.
     */
    private String phoneNumber;

    public static AuthForeverFragment newInstance(FamilyDeviceList.FamilyDevice device){
        AuthForeverFragment fragment = new AuthForeverFragment();
        Bundle args = new Bundle();
        args.putParcelable("object",device);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_forever;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.tvGenPwd})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvGenPwd:
                phoneNumber = etPhone.getText().toString();
                // Empty input stops here with a toast. No format check follows, so any other text
                // is sent as it is.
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
        // The window runs from now to DateUtils.formatYearsFromNow(100) and is sent with type 2. The
        // length of the window depends entirely on that helper.
        String endTime = com.melteren.watermeter.util.DateUtils.formatYearsFromNow(100);
        showLoadingDialogWithText(getString(R.string.getting_pwd));
        ((BluetoothLockSendPwdActivity)getActivity()).sendAuthorization(phoneNumber,phoneNumber,
                2,startTime,endTime, new ResultCallback<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult result) {
                        dismissLoadingDialog();
                        // Only a retCode of "0" shows the key. Other codes show retMsg, and parse
                        // errors or failures leave tvPwd unchanged and show no message.
                        if("0".equals(result.getRetCode())){
                            tvPwd.setText(result.getAuthorizationKey());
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
