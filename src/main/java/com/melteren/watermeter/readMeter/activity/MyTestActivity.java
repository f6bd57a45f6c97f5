/*
 * A plain screen that shows activity_my_test, binds ButterKnife views into it and sets a header
 * titled with the MyDevice string. It has no other behavior.
 */
package com.melteren.watermeter.readMeter.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 我的设备
 */
public class MyTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_test);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_device, getString(R.string.MyDevice));
    }
}
