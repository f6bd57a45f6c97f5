/*
 * Shows a static "more" screen that only sets its layout, binds views and sets the title.
 */
package com.melteren.watermeter.family.device.activity.product.waterSensor;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class WaterSensorMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_sensor_more);
        unbinder = ButterKnife.bind(this);
        // The title text comes from a string resource. The screen has no click handling or data
        // loading.
        setNormalTitleView(R.id.title_water_more, getString(R.string.more));

    }

}
