/*
 * Shows the activity_gateway_connect layout and adds nothing else to BaseActivity; it holds no
 * state and handles no input.
 */
package com.melteren.watermeter.family.device.activity;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

/**
 * 配置网关连接网络
 */
public class GatewayConnectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_connect);
    }


}
