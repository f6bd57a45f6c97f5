/*
 * Shows a screen with the activity_smoke_sensor_more layout under a "more" title; it binds no
 * fields of its own and has no other behaviour.
 */
package com.melteren.watermeter.family.device.activity.product.smoke;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class SmokeSensorMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_sensor_more);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_smoke_more,getString(R.string.more));
    }
}
