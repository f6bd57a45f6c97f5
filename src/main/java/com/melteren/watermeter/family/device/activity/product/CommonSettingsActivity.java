/*
 * Fills the shared settings screen of BaseCommonSettingsActivity with one device's data. Callers
 * pass a parcelable device, and optionally a camera device ID, through start. getLayoutResId
 * supplies the layout, and initView binds the inherited view fields, copies the device's ID, name
 * and logo into them, and closes the page when no device arrived.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;

/**
 * 通用设置页
 */

public class CommonSettingsActivity extends BaseCommonSettingsActivity {

    private static final String EXTRA_CAMERA_DEVICE_ID = "camera_device_id";

    /**
     * Launches without a camera ID, so getStringExtra in initView leaves deviceUid null.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice familyDevice) {
        Intent starter = new Intent(context, CommonSettingsActivity.class);
        starter.putExtra("object", familyDevice);
        context.startActivity(starter);
    }

    /**
     * As above, but also carries the camera device ID that initView reads into deviceUid.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice familyDevice, String cameraDeviceId) {
        Intent starter = new Intent(context, CommonSettingsActivity.class);
        starter.putExtra("object", familyDevice);
        starter.putExtra(EXTRA_CAMERA_DEVICE_ID, cameraDeviceId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_settings;
    }

    @Override
    protected void initView() {
        setNormalTitleView(R.id.title_common_settings, getString(R.string.common_setting2));

        // Each lookup needs a matching ID in activity_common_settings; findViewById returns null
        // for any ID the layout lacks.
        deviceNameView = (TextView) findViewById(R.id.tvDeviceName);
        firstKeyRow = findViewById(R.id.lineLeft);
        secondKeyRow = findViewById(R.id.lineRight);
        thirdKeyRow = (LinearLayout) findViewById(R.id.llLeftReName);
        fourthKeyRow = (LinearLayout) findViewById(R.id.llRightReName);
        keyNameRow = (LinearLayout) findViewById(R.id.llReName);
        leftKeyNameView = (TextView) findViewById(R.id.tvDeviceLeftName);
        rightKeyNameView = (TextView) findViewById(R.id.tvDeviceRightName);
        headIcon = (CircleImageView) findViewById(R.id.civ);

        familyDevice =getIntent().getParcelableExtra("object");
        deviceUid = getIntent().getStringExtra(EXTRA_CAMERA_DEVICE_ID);

        // With no device in the intent the page finishes, and the early return keeps the code
        // below from dereferencing the null device.
        if (familyDevice == null){
            finish();
            return;
        }
        deviceId = familyDevice.getDeviceId();
        deviceNameView.setText(familyDevice.getDeviceName());

        // Loads the device's logo URL into the round header image, with the default photo as
        // placeholder.
        ImageLoader.loadImageWithPlaceholder(mContext, familyDevice.getDeviceLogoURL(), R.mipmap.my_normall_photo, headIcon);
    }

}
