/*
 * Hosts a single MyFragment built for one device. start packs the device ID into the intent, and
 * onCreate reads it back, sets the title and places the fragment in the container view.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.Intelligence.fragment.MyFragment;

public class CommonDeviceIntelligenceListActivity extends BaseActivity {

    private static final String EXTRA_DEVICE_ID = "device_id";
    private long deviceId;

    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, CommonDeviceIntelligenceListActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_device_intelligence_list);

        // A launch without the extra yields device ID 0, which is still passed to the fragment.
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);

        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_common_list, getString(R.string.intelligence));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace is used rather than add, so a fragment restored after recreation is swapped out
        // instead of sitting under the new one.
        fragmentTransaction.replace(R.id.fl_container, MyFragment.newInstance(this, deviceId));
        fragmentTransaction.commit();
    }
}
