/*
 * Settings screen for one controller device. initView reads the device passed under the "object"
 * extra, finishes at once if none came in, and otherwise fills deviceId, the name and the hardware
 * id. Both clickable rows open ControllerDetailsActivity with the same deviceId extra, and the
 * bound TextView fields come from the matching binding class.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;

/**
 * Description:设置页
 */

public class ControllerMoreActivity extends BaseCommonSettingsActivity {
    @BindView(R.id.tvDeviceNum)
    TextView tvDeviceNum;
    /**
     * The field name differs from its id: this field is bound to R.id.tvDeviceDescribe, while the
     * click handler listens on R.id.tvDeviceLine.
     */
    @BindView(R.id.tvDeviceDescribe)
    TextView tvDeviceLine;
    @BindView(R.id.tvDevicePort)
    TextView tvDevicePort;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_controller_more;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_controllerMore, getString(R.string.more));
        // deviceNameView, headIcon, familyDevice and deviceId belong to the base settings class.
        // They are filled here, before any click reads deviceId.
        deviceNameView = (TextView) findViewById(R.id.tvDeviceName);
        headIcon = (CircleImageView) findViewById(R.id.civ);
        familyDevice = getIntent().getParcelableExtra("object");
        // Without a device, the screen closes and returns before deviceId is set or any text is
        // written.
        if (familyDevice == null) {
            finish();
            return;
        }
        deviceId = familyDevice.getDeviceId();
        deviceNameView.setText(familyDevice.getDeviceName());
        tvDeviceNum.setText(familyDevice.getHardwareId());
    }

    @OnClick({R.id.tvDeviceLine, R.id.tvDevicePort})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cases build the same intent with the same extra. Only the clicked view id
            // differs.
            case R.id.tvDeviceLine:
                Intent detailsIntent = new Intent(mContext, ControllerDetailsActivity.class);
                detailsIntent.putExtra("deviceId", deviceId);
                startActivity(detailsIntent);

                break;
            case R.id.tvDevicePort://执行端口
                Intent portIntent = new Intent(mContext, ControllerDetailsActivity.class);
                portIntent.putExtra("deviceId", deviceId);
                startActivity(portIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
