/*
 * Collects a hardware ID typed by the user and hands it, with a device type received at launch, to
 * AddSmartDeviceActivity, which continues adding the device. Callers open the page through start,
 * onCreate reads the type back, and the Next button checks the field and forwards both values.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;

/**
 * 通用在增加设备，取设备ID
 */

public class CommAddDeviceByIdActivity extends BaseActivity {

    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Device type passed in by start; -1 when the launching intent carried none.
     */
    private int deviceType;
    @BindView(R.id.etContent)
    EditText etContent;

    public static void start(Context context, int deviceType) {
        Intent starter = new Intent(context, CommAddDeviceByIdActivity.class);
        starter.putExtra("deviceType", deviceType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_add_device_byid);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_userAddDevice, getString(R.string.add_device));

        deviceType = getIntent().getIntExtra("deviceType", -1);
    }

    @OnClick({R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                String hardwareId = etContent.getText().toString();
                // Only an empty field is rejected; text made only of spaces passes and is sent as
                // the ID.
                if (TextUtils.isEmpty(hardwareId)) {
                    ToastUtil2.postShort(getString(R.string.input_device_id));
                } else {
                    Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                    intent.putExtra("hardwareId", hardwareId);
                    intent.putExtra("deviceType", deviceType);
                    startActivity(intent);
                    // Finishing removes this page from the back stack, so backing out of the next
                    // screen skips it.
                    finish();
                }
                break;
        }
    }

}
