/*
 * Contact screen: inflates its layout, binds views and wires the shared home and back buttons;
 * tapping the version text opens RCWVersionActivity.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.rcw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;

public class RCWContactActivity extends RCWBaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RCWContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcw_contact);
        // Binding follows setContentView so tv_version exists when its click listener is attached.
        this.unbinder = ButterKnife.bind(this);

        setupNavigation();
    }

    @OnClick({R.id.tv_version})
    public void onViewClick(View view){
        // Only tv_version is routed here; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.tv_version:
                RCWVersionActivity.start(mContext);
                break;
        }
    }
}
