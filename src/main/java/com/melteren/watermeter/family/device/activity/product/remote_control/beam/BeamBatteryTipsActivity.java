/*
 * Shows a static battery tips layout, opened through start(), and closes the screen when the OK
 * button is tapped.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class BeamBatteryTipsActivity extends BaseActivity {

    /**
     * Starts the screen from any context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BeamBatteryTipsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_battery_tips);
        unbinder = ButterKnife.bind(this);

        // btn_ok must exist in this layout; otherwise findViewById returns null and setting the
        // listener fails.
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
