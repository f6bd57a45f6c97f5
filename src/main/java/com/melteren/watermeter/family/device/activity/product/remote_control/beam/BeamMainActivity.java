/*
 * Shows the beam main layout. Tapping the iv_right view opens BeamSearchActivity with arguments 1
 * and 0L and finishes this screen, so Back from the search screen does not return here.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class BeamMainActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, BeamMainActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_main);
        // Binding follows setContentView so that iv_right exists when its click listener is
        // attached.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_right)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                BeamSearchActivity.start(mContext, 1, 0L);
                finish();
                break;

        }
    }
}
