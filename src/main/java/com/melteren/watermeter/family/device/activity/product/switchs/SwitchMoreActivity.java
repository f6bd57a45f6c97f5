/*
 * Opens a screen that shows the activity_switch_more layout under a plain title and does nothing
 * else. It takes no extras and reads no device.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class SwitchMoreActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, SwitchMoreActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_more);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_smoke_more, getString(R.string.more));
    }
}
