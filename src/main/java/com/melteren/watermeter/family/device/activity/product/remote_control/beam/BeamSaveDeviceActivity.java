/*
 * Saves the connected Beam under a name the user types. saveDevice builds a request for the user's
 * current home holding one device, with the roll code from RemoteControlManager as its hardware
 * id, and posts it. If the server returns "0", the name is stored in BeamPreferences, the device
 * screen opens and this screen closes. Any other code, a parse error or a failure shows a toast
 * and keeps the form open.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddSmartDeviceRequest;
import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存设备：把已连接的 Beam 遥控器（设备类型 52，硬件号为滚码）保存到用户的设备列表
 */
public class BeamSaveDeviceActivity extends BaseActivity {

    private EditText etName;

    public static void start(Context context) {
        Intent intent = new Intent(context, BeamSaveDeviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_save_device);
        etName = findViewById(R.id.et_deviceName);
        ((TextView) findViewById(R.id.tv_rollCode)).setText(RemoteControlManager.getInstance(this).getRollCode());
        Button btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDevice();
            }
        });
    }

    private void saveDevice() {
        String name = etName.getText().toString().trim();
        // An empty or blank name is saved as "Beam".
        if (TextUtils.isEmpty(name)) {
            name = "Beam";
        }
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        AddSmartDeviceRequest request = new AddSmartDeviceRequest();
        request.setUserId(userInfo.getUserId());
        request.setToken(userInfo.getToken());
        request.setHomeId(userInfo.getHomeId());
        // The request always holds exactly one device.
        List<AddSmartDeviceRequest.DeviceList> deviceLists = new ArrayList<>();
        AddSmartDeviceRequest.DeviceList device = new AddSmartDeviceRequest.DeviceList();
        device.setDeviceType(52);
        device.setDeviceName(name);
        device.setHardwareId(RemoteControlManager.getInstance(this).getRollCode());
        deviceLists.add(device);
        request.setDeviceList(deviceLists);

        // name may be reassigned above, so the callback needs this final copy.
        final String finalName = name;
        // Each of the three callback paths hides this dialog again.
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.addSmartDeviceUrl, request.toJsonString(), AddSmartDeviceResult.class, new ResultCallback<AddSmartDeviceResult>() {
            @Override
            public void onSuccess(AddSmartDeviceResult result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // the name the device screen (BeamMyDeviceNewActivity), opened next, reads to connect to this remote
                    BeamPreferences.getInstance().setDeviceName(mContext, finalName);
                    BeamMyDeviceNewActivity.start(mContext);
                    // Closing here means Back from the device screen does not return to the form.
                    finish();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort("Save device failed");
            }

            @Override
            public void onFailure(String errorMsg) {
                hideProgressDialog();
                ToastUtil2.postShort("Save device failed");
            }
        });
    }
}
