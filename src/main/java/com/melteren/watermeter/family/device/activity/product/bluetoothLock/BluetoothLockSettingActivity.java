/*
 * Settings screen for a lock that shows the device code and name and offers a keypad password
 * change through an input dialog. It also offers a restore-defaults command sent through
 * serviceProvider and links to common settings and gateway binding. Two device objects are
 * involved: the inherited one supplies the code and the restore target, while the one passed under
 * "object3" drives the password request and both linked screens. initData must run after view
 * binding because it writes into the bound text views.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.HashMap;

public class BluetoothLockSettingActivity extends BluetoothLockBaseActivity{

    @BindView(R.id.tv_device_code)
    TextView tvDeviceCode;
    @BindView(R.id.tv_lock_name)
    TextView tvLockName;
    @BindView(R.id.tvKeyboardPwd)
    TextView tvKeyboardPwd;
    @BindView(R.id.tvRecover)
    TextView tvRecover;
    @BindView(R.id.tvMeterType)
    TextView tvMeterType;
    @BindView(R.id.swBtn)
    SwitchButton swBtn;
    @BindView(R.id.ll_bind_gatway)
    LinearLayout mBindGatwayLayout;
    @BindView(R.id.ll_set_pass)
    LinearLayout mSetPassLayout;
    private FamilyDeviceList.FamilyDevice device;
    /**
     * Password handed in by the caller and passed along with the restore command.
     */
    private String devicePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_setting);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_bluetooth_lock_setting,getString(R.string.common_setting));

        initData();
    }

    private void initData() {
        initLockService();
        devicePwd = getIntent().getStringExtra("devicePwd");
        String deviceName = getIntent().getStringExtra("deviceName");
        // the lock (device of the base) can be null at this point. The code row then keeps its layout text.
        if (super.device != null) {
            tvDeviceCode.setText(super.device.getDeviceId());
        }
        tvLockName.setText(deviceName);
        // This device is separate from the inherited one and may be absent. It is used by the
        // password request and the two linked screens.
        device = getIntent().getParcelableExtra("object3");
        // the password row stays hidden for every device type
        if (device != null && device.getDeviceType() == 53) {
            mSetPassLayout.setVisibility(View.GONE);
        } else {
            mSetPassLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all listed ids and chooses by view id, so an id with no case does
     * nothing.
     */
    @OnClick({R.id.bind_gatway, R.id.tvKeyboardPwd, R.id.tvMeterType, R.id.tvRecover,R.id.common_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvKeyboardPwd:
                showPwdDialog();
                break;
            case R.id.tvRecover:
                // Restore runs only when checkDeviceReady returns true. The progress dialog is
                // shown before the command is sent with the inherited device, its id and
                // devicePwd.
                if(checkDeviceReady()){

                    showProgressDialog(getString(R.string.reset_default));
                    serviceProvider.restoreDefault(super.device, super.device.getDeviceId(), devicePwd);
                }
                break;
            case R.id.common_setting:
                // Both navigation cases skip silently when no object3 device was passed.
                if(device!=null){
                    CommonSettingsActivity.start(mContext,device);
                }
                break;
            case R.id.bind_gatway:
                if(device!=null){
                    BluetoothLockBindGatwayActivity.start(mContext,device);
                }
                break;
        }
    }


    /*弹窗输入新的密码*/
    private void showPwdDialog() {
        // The dialog is shown first and then configured with its title, hidden message, cancel
        // button, numeric input and button texts.
        final InputDialog inputDialog = new InputDialog(mContext, false);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.CENTER);
        inputDialog.setTitleText(getString(R.string.modify_key_pwd));
        inputDialog.hideMessage();
        inputDialog.showCancelButton();
        inputDialog.setInputConfig(InputType.TYPE_CLASS_NUMBER, 8);
        inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.confirm));
        inputDialog.setInputListener(new InputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(View view, String text) {
                // Exactly eight characters are required. For example, "1234567" shows the hint and
                // keeps the dialog open, while "12345678" hides the keyboard, starts the request
                // and closes the dialog.
                if (TextUtils.isEmpty(text) || text.length() != 8) {
                    ToastUtil2.postShort(getString(R.string.please_input_8_pwd));
                } else {
                    // The keyboard is hidden through the confirm view's window token before the
                    // dialog is dismissed.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    setKeyPwd(text);
                    inputDialog.dismiss();
                }

            }
        });
    }

    /*密码设置*/
    protected void setKeyPwd(String text) {
        showProgressDialog(getString(R.string.key_pwd_setting));
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("language", MyApp.getInstance().getLanguageCode());

        map.put("deviceId", device.getDeviceId());
        map.put("unlockType", 2);
        map.put("password", text);
        HttpHelper.postMapTyped(ApiUrls.smartLockControlUrl, map, BaseResultBean.class, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                // Only retCode "0" counts as success, and any other code shows the server's own
                // message.
                if ("0".equals(baseResultBean.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.PwsSetSuccess));
                } else {
                    ToastUtil2.postShort(baseResultBean.getRetMsg());
                }
            }

            @Override
            public void onParseError(String result) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.pwd_set_failed));
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.pwd_set_failed));
            }
        });
    }


}
