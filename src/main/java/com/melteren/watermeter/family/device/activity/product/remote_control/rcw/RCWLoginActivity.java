/*
 * Login screen: inflates its layout, binds views, wires home and back, and titles the toolbar
 * "Login"; tapping the sign-in text opens RCWSignInActivity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

public class RCWLoginActivity extends RCWBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RCWLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_login);
        this.unbinder = ButterKnife.bind(this);

        setupNavigation();
        // Runs after setContentView because it looks up tv_title in the layout.
        setToolbarTitle("Login");
    }

    @OnClick({R.id.tv_signin})
    public void onViewClick(View view){
        // Only tv_signin is routed here; other ids do nothing.
        switch (view.getId()){
            case R.id.tv_signin:
                RCWSignInActivity.start(mContext);
                break;
        }
    }
}
