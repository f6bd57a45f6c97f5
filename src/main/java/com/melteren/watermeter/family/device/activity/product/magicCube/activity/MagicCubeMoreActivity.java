/*
 * Shows a menu of extra features for a device. The device comes from the intent extra "object" and
 * can later be replaced by one sent over EventBus. The activity registers with the default
 * EventBus in onCreate and unregisters in onDestroy, so it receives events only while it exists. A
 * tap on the common-setting entry opens the shared settings screen with whatever device is held at
 * that moment.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.util.MeterLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicCubeMoreActivity extends BaseActivity {

    @BindView(R.id.tvSmart)
    TextView tvSmart;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvCommonSetting)
    TextView tvCommonSetting;

    private FamilyDeviceList.FamilyDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_cube_more);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_magic_cube_more, getString(R.string.more_feature));

        device = getIntent().getParcelableExtra("object");

        // EventBus requires a registered object to have at least one @Subscribe method;
        // onMessageEvent meets that need.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tvSmart, R.id.tvAction, R.id.tvCommonSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCommonSetting:
                CommonSettingsActivity.start(this, device);
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, the same thread onClick runs on, so device is
     * never swapped in the middle of a click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateEvent event) {
        MeterLog.logError("magic cube more Event type = " + event.getType());

        switch (event.getType()) {
            case 707:
                Object object = event.getObj();
                // A type 707 event whose payload is not a FamilyDevice, null included, leaves the
                // current device in place.
                if (object instanceof FamilyDeviceList.FamilyDevice) {
                    device = (FamilyDeviceList.FamilyDevice) object;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
