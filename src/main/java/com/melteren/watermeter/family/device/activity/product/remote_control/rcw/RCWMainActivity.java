/*
 * Entry screen for the RCW pages, with three text buttons that open the contact, login and
 * my-device screens. Unlike the other RCW screens it does not call setupNavigation, so no home or
 * back handlers are attached here.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

public class RCWMainActivity extends RCWBaseActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, RCWMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_main);
        // Binding after setContentView attaches the three click listeners.
        this.unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_contact, R.id.tv_login, R.id.tv_pairing})
    public void onViewClick(View view) {
        // Each id maps to one screen; the pairing button opens RCWMyDeviceActivity.
        switch (view.getId()) {
            case R.id.tv_contact:
                RCWContactActivity.start(mContext);
                break;
            case R.id.tv_login:
                RCWLoginActivity.start(mContext);
                break;
            case R.id.tv_pairing:
                RCWMyDeviceActivity.start(mContext);
                break;
        }
    }


}
