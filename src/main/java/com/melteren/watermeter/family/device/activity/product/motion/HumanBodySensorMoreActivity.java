/*
 * Settings screen for a motion sensor, opened through start with the device id and device object
 * as extras. initView reads those extras back, calls loadDeviceInfo and wires the alarm switch. A
 * switch click calls saveAlarmNotice, and onSettingSaved reloads device info so that
 * onDeviceInfoLoaded sets the switch from the returned value. Of the clickable rows, only the
 * common-settings one does anything.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.GetDeviceInfoResultBean;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.base.BaseCommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.gyf.barlibrary.ImmersionBar;

public class HumanBodySensorMoreActivity extends BaseCommonSettingsActivity {

    /**
     * Keys shared by start and initView; both must use the same constants, or the extras are read
     * back as -1 and null.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_DEVICE = "device";

    @BindView(R.id.tvChangeIcon)
    TextView tvChangeIcon;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvCommon)
    TextView tvCommon;
    @BindView(R.id.tvReName)
    TextView tvReName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvShortcut)
    TextView tvShortcut;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.swBtn)
    SwitchButton swBtn;

    private FamilyDeviceList.FamilyDevice device;

    public static void start(Context context, long deviceId, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, HumanBodySensorMoreActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_DEVICE, device);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_human_body_sensor_more;
    }

    @Override
    protected void initView() {
        setNormalTitleView(R.id.title_hum_more, getString(R.string.more), R.color.grayF0, R.color.grayF0);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // deviceId is an inherited field; it is -1 when the extra is missing.
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, -1);
        device = getIntent().getParcelableExtra(EXTRA_DEVICE);

        loadDeviceInfo();
        swBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked switch sends 0 and an unchecked one sends 1.
                saveAlarmNotice(swBtn.isChecked() ? 0 : 1);
            }
        });
    }

    @Override
    protected void onSettingSaved(BaseResultBean result) {
        super.onSettingSaved(result);
        loadDeviceInfo();
    }

    @Override
    protected void onDeviceInfoLoaded(GetDeviceInfoResultBean data) {
        super.onDeviceInfoLoaded(data);

        // Guarded because the bound view is set to null on unbind. The switch is checked only when
        // alarmNotice equals 1, so 0 or any other number leaves it off.
        if (data != null && swBtn != null) {
            swBtn.setChecked(data.getAlarmNotice() == 1);
        }
    }


    @OnClick({R.id.tvChangeIcon, R.id.tv_common_setting, R.id.tvHistory, R.id.tvCommon, R.id.tvReName, R.id.tvLocation, R.id.tvShortcut, R.id.tvFeedback})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens common settings only when a device object was passed; every other bound id
            // reaches default and does nothing.
            case R.id.tv_common_setting:// 常用设置
                if (device != null) {
                    CommonSettingsActivity.start(mContext, device);
                }
                break;
            default:
                break;
        }
    }
}
