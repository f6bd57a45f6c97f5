/*
 * Simple device screen that reads a device id from the "device_id" extra and opens the live video
 * screen for it when the video button is tapped; the hub handler does nothing.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class MDeviceActivity extends BaseActivity {

    String deviceId;

    public static void start(Context ctx, String deviceUid) {
        Intent intent = new Intent();
        intent.setClass(ctx, MDeviceActivity.class);
        // Same key that onCreate reads back into deviceId.
        intent.putExtra("device_id", deviceUid);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);

        deviceId = getIntent().getStringExtra("device_id");
    }

    public void onClickVideo(View view) {
        MVideoActivity.start(this, deviceId, "", null);
    }

    public void onClickHub(View view) {
    }
}
