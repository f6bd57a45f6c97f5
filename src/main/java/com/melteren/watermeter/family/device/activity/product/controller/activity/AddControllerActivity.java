/*
 * Collects a name, hardware ID and password for a new controller and registers it with the server
 * as a one-device list. The ID can be typed or filled in from a QR scan. onClick checks the three
 * trimmed fields in order and stops at the first empty one with a message. addDevice builds the
 * request from the user info cached in onCreate and posts it. On success it stores the returned
 * device ID in preferences, posts UpdateEvent(999) and closes the screen. The scan icon starts
 * CaptureActivity with request code 108, and onActivityResult copies a non-empty scan result into
 * the ID field.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddSmartDeviceRequest;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddControllerActivity extends BaseActivity {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_id)
    EditText edtID;
    @BindView(R.id.edt_pass)
    EditText edtPass;
    @BindView(R.id.iv_scan)
    ImageView scanView;

    private UserInfo userInfo;

    /**
     * Starts this screen with no extras; everything it needs comes from the typed fields and the
     * cached user info.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddControllerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_controller);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userAddDevice, getString(R.string.add_device));
        // Read once here; addDevice uses it for user ID, token and home ID without re-reading, so
        // it must be non-null by the time Save is pressed.
        userInfo = MyApp.getInstance().getUserInfo();
    }

    @OnClick({R.id.btnsave, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Request code 108 must match the case in onActivityResult, or the scanned text is
                // dropped.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 108);
                break;
            case R.id.btnsave:
                // Trimming first means input made only of spaces counts as empty and fails the
                // checks below.
                String deviceName = edtName.getText().toString().trim();
                String deviceID = edtID.getText().toString().trim();
                String devicePass = edtPass.getText().toString().trim();
                if (TextUtils.isEmpty(deviceName)) {
                    ToastUtil2.postLong((getString(R.string.please_input_device_name)));
                    return;
                }
                if (TextUtils.isEmpty(deviceID)) {
                    ToastUtil2.postLong((getString(R.string.please_input_device_id)));
                    return;
                }
                if (TextUtils.isEmpty(devicePass)) {
                    ToastUtil2.postLong((getString(R.string.please_input_device_pwd)));
                    return;
                }
                addDevice(deviceName, deviceID, devicePass);
                break;
        }
    }

    /**
     * 添加智能设备
     */
    private void addDevice(String deviceName, String deviceID, String devicePass) {
        AddSmartDeviceRequest requestParams = new AddSmartDeviceRequest();
        requestParams.setUserId(userInfo.getUserId());
        requestParams.setToken(userInfo.getToken());
        requestParams.setHomeId(userInfo.getHomeId());
        // Room ID, device type, logo URL and gateway MAC are fixed values; only the typed name,
        // hardware ID and password change between requests.
        requestParams.setRoomId(0L);
        List<AddSmartDeviceRequest.DeviceList> deviceLists = new ArrayList<>();
        AddSmartDeviceRequest.DeviceList deviceList = new AddSmartDeviceRequest.DeviceList();
        deviceList.setDeviceType(10);
        deviceList.setDeviceName(deviceName);
        deviceList.setDeviceLogoURL("");
        deviceList.setHardwareId(deviceID);
        deviceList.setGatewayMac("");
        deviceList.setPassword(devicePass);
        deviceLists.add(deviceList);
        requestParams.setDeviceList(deviceLists);
        // Each of the three callbacks below hides this dialog, so it is closed on success, parse
        // error and network failure alike.
        showProgressDialog(getString(R.string.dataSubmit));
        HttpHelper.postJsonTyped(ApiUrls.addSmartDeviceUrl, requestParams.toJsonString(), AddSmartDeviceResult.class, new ResultCallback<AddSmartDeviceResult>() {
            @Override
            public void onSuccess(AddSmartDeviceResult result) {
                hideProgressDialog();
                // Any retCode other than "0" shows the server's own message, and the screen stays
                // open so the user can correct the input.
                if ("0".equals(result.getRetCode())) {
                    ToastUtil2.postShort(getString(R.string.addDeviceMeterSuccess));

                    // Takes the first entry of the returned device list, matching the single
                    // device sent; an empty list would throw here.
                    PreferenceUtils.saveLong(
                            mContext,
                            "sp_key_last_device_id_controller",
                            result.getDeviceList().get(0).getDeviceId());
                    // Lets subscribers elsewhere reload after the device is added, before this
                    // screen finishes.
                    EventBus.getDefault().post(new UpdateEvent(999));
                    finish();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String respStr) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_add_failed));
            }

            @Override
            public void onFailure(String errorMessage) {
                hideProgressDialog();
                ToastUtil2.postShort(getString(R.string.device_add_failed));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the scanner returns without data, leaves the ID field as
        // it was; resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                case 108:
                    Bundle bundle = data.getExtras();
                    // The scanner returns its text under the "qr_scan_result" extra; an empty or
                    // missing value does not overwrite what the user typed.
                    String result = bundle.getString("qr_scan_result");
                    MeterLog.logDebug("扫描结果======" + result);
                    if (!TextUtils.isEmpty(result)) {
                        edtID.setText(result);
                    }
                    break;
            }
        }
    }
}
