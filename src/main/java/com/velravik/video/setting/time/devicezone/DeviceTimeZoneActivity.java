/*
 * Shows the time zones available to a device as a single-choice list, with the zone passed in
 * already checked, and returns the chosen zone name when the screen finishes. The intent carries
 * the device id and the current zone. onCreate reads them, then builds the presenter with a model
 * and this view and asks it to load data for the device. The list comes back through
 * onGetTimeZones, which builds a SingleCheckAdapter whose selection callback overwrites the
 * timeZone field that finish returns.
 */
package com.velravik.video.setting.time.devicezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.time.devicezone.model.DeviceTimeZoneModelImpl;
import com.velravik.video.setting.time.devicezone.presenter.DeviceTimeZonePresenter;
import com.velravik.video.setting.time.devicezone.presenter.DeviceTimeZonePresenterImpl;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class DeviceTimeZoneActivity extends BaseActivity implements DeviceTimeZoneView {
    private static final String KEY_DEVICE_ID = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_ZONE = DeviceTimeZoneActivity.class.getName() + ".KEY_DEVICE_ZONE";

    @BindView(R.id.velravik_setting_device_time_zone_lv)
    ListView timeZoneLv;

    DeviceTimeZonePresenter mPresenter;

    /**
     * Starts as the zone from the intent and is replaced on each selection, so finish returns the
     * original zone if the user picks nothing.
     */
    String timeZone;
    String deviceId;

    public static void startActivity(Activity activity, String deviceId, String deviceZone) {
        Intent intent = new Intent(activity, DeviceTimeZoneActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_DEVICE_ZONE, deviceZone);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_time_zone);
        ButterKnife.bind(this);

        //加载数据
        loadIntent();
        // Must follow loadIntent so that deviceId is already filled when loadData is called.
        mPresenter = new DeviceTimeZonePresenterImpl(new DeviceTimeZoneModelImpl(), this);
        mPresenter.loadData(deviceId);

    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            timeZone = intent.getStringExtra(KEY_DEVICE_ZONE);
            deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        }else{
            finish();
        }
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onGetTimeZones(List<String> timeZones) {
        // For the list [A, B, C], zone "B" gives 1; an unknown zone gives 0, so the first row is
        // checked and scrolled to.
        int position = findZonePosition(timeZones, timeZone);
        SingleCheckAdapter adapter = new SingleCheckAdapter(this, timeZones, position, new OnSingleCheckSelectCallback() {
            @Override
            public void onSelect(View v, String item, int position) {
                timeZone = item;
            }
        });
        timeZoneLv.setAdapter(adapter);
        // Scrolls so the checked row is visible on the first display.
        timeZoneLv.smoothScrollToPosition(position);
        timeZoneLv.postInvalidate();
    }

    /**
     * TextUtils.equals accepts nulls, so a null zoneName matches only a null entry; an empty or
     * null list gives 0.
     */
    private int findZonePosition(List<String> timeZones, String zoneName) {
        if (timeZones == null || timeZones.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < timeZones.size(); i++) {
            if (TextUtils.equals(timeZones.get(i), zoneName)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Always RESULT_OK; timeZone can be null if the intent had no zone and nothing was selected.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("timeZone", timeZone);
        intent.putExtra("from", DeviceTimeZoneActivity.class.getName());
        setResult(RESULT_OK, intent);
        super.finish();
    }


}
