/*
 * Entry screen for one device, opened with its id in the "device_id" extra; its buttons open the
 * fisheye or standard video screen, picked by the cached device, or the hub screen.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.view.FishEyeActivity;
import com.velravik.video.hub.HubActivity;
import com.example.administrator.danaleplusdemo.R;

public class DeviceActivity extends BaseActivity {

    String device_id;

    /**
     * The "device_id" key must match the one read back in onCreate.
     */
    public static void startActivity(Context context, String device_id) {
        Intent intent = new Intent();
        intent.setClass(context, DeviceActivity.class);
        intent.putExtra("device_id", device_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        device_id = getIntent().getStringExtra("device_id");
    }

    public void onClickVideo(View view) {
        // The choice depends on the device being present in DeviceCache under this id.
        if (DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(device_id))) {
            FishEyeActivity.startActivity(this, device_id);
        } else {
            VideoActivity.startActivity(this, device_id);
        }
    }

    public void onClickHub(View view) {
        HubActivity.startActivity(this, device_id);
    }
}
