/*
 * Shows the "more" settings page for a magnet sensor on top of the shared settings base. It
 * supplies the layout, fills the title, device name and icon views, and reads the device from the
 * "object" extra. Without that extra the screen closes at once.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;

public class MagnetSensorMoreActivity extends BaseCommonSettingsActivity{



    @Override
    protected int getLayoutResId(){
        return R.layout.activity_magnet_sensor_more;
    }


    @Override
    protected void initView(){
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_magnet_more, getString(R.string.more));
        deviceNameView = (TextView) findViewById(R.id.tvDeviceName);
        headIcon = (CircleImageView) findViewById(R.id.civ);
        familyDevice = getIntent().getParcelableExtra("object");
        // Returning here skips setting deviceId and the name, so nothing below runs for a missing
        // device.
        if (familyDevice == null){
            finish();
            return;
        }
        deviceId = familyDevice.getDeviceId();
        deviceNameView.setText(familyDevice.getDeviceName());
    }

    @OnClick({R.id.rlChangeIcon, R.id.tvFAQ})
    public void onClick(View v){
       switch (v.getId()){
           // Tapping the icon row opens the base class's avatar picker.
           case R.id.rlChangeIcon:
               showAvatarPicker();
               break;
       }
    }
}
