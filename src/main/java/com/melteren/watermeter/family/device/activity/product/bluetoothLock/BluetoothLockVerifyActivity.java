/*
 * Asks the user for a device's password, checks it with the server, and on acceptance moves on to
 * AddSmartDeviceActivity with the hardware id, the typed password and the device type.
 * readIntentExtras fills the user and device fields in onCreate. The button handler reads the
 * password grid and calls verifyPassword, which sends all of these values in one request while a
 * progress dialog is shown. A rejected password clears the grid so the user can type again.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;
import com.jungly.gridpasswordview.GridPasswordView;

import java.util.HashMap;

public class BluetoothLockVerifyActivity extends BaseActivity {

    @BindView(R.id.gridpassword)
    GridPasswordView gridPasswordView;
    @BindView(R.id.etPwd)
    EditText etPwd;

    private UserInfo userInfo;
    /**
     * Set from the grid on each press and read again in the success callback, where it is passed
     * on as devicePwd.
     */
    private String password;

    private String hardwareId;
    private int deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_verify);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_verify, getString(R.string.check_device_pwd));
        readIntentExtras();
    }

    private void readIntentExtras() {
        userInfo = MyApp.getInstance().getUserInfo();
        hardwareId = getIntent().getStringExtra("hardwareId");
        // When the intent has no deviceType extra, the logged-in user's device type is used;
        // hardwareId has no default and stays null if absent.
        deviceType = getIntent().getIntExtra("deviceType", userInfo.getDeviceType());
    }

    @OnClick(R.id.btnVerify)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVerify:
                password = gridPasswordView.getPassWord();
                // An empty grid never reaches the server; the user only sees a long toast.
                if(TextUtils.isEmpty(password)) {
                    ToastUtil2.postLong(getString(R.string.please_input_pwd));
                } else {
                    verifyPassword();
                }
                break;
        }
    }

    public void verifyPassword() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        // The version is a fixed string sent with every check.
        params.put("version", "1.0.0");
        params.put("deviceType", deviceType);
        params.put("hardwareId", hardwareId);
        params.put("password", password);
        showProgressDialog(getString(R.string.pwd_setting_and_checking));

        HttpHelper.postMap(ApiUrls.devicePasswordValidateUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                // retCode "0" means the password was accepted. This screen finishes, so Back from
                // the next screen skips it.
                if("0".equals(baseResultBean.getRetCode())) {
                    Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                    intent.putExtra("hardwareId", hardwareId);
                    intent.putExtra("devicePwd", password);
                    intent.putExtra("deviceType", deviceType);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other code clears the grid and shows the server's message.
                    gridPasswordView.clearPassword();
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            // Parse errors and network failures only close the dialog; the grid keeps its digits
            // and no message is shown.
            @Override
            public void onParseError(String s) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String s) {
                hideProgressDialog();
            }
        });
    }
}
