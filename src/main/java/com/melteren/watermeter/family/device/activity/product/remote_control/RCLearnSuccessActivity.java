/*
 * Shows the activity_rc_learn_success layout under a manual_mapping title with white title text
 * and a white back icon. start opens it from any Context without extras.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class RCLearnSuccessActivity extends BaseActivity {

    private final static String TAG = "RCLearnSuccessActivity";

    public static void start(Context context) {
        Intent intent = new Intent(context, RCLearnSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_learn_success);
        // bind runs after setContentView because it looks views up in the inflated layout; the
        // Unbinder goes into the base class field unbinder.
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.manual_mapping), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        init();
    }

    private void init() {

    }
}
