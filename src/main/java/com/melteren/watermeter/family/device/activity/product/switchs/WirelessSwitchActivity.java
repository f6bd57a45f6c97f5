/*
 * Shows one wireless switch device passed in through the launching Intent. start packs the device
 * as a Parcelable extra, and onCreate reads it back. If the device is absent, onCreate shows a
 * toast and closes the screen; otherwise it sets the title to the device name and builds a two-tab
 * pager. The pager holds an intelligence page keyed by device id and a logs page given the whole
 * device. The top-right image opens the shared settings screen for the same device.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.WirelessSwitchPageAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.util.ToastUtil2;

public class WirelessSwitchActivity extends BaseActivity {

    /**
     * Key shared by start and onCreate; both must use it for the device to arrive.
     */
    private static final String EXTRA_DEVICE_KEY = "datas";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    private WirelessSwitchPageAdapter pageAdapter;

    /**
     * Set once in onCreate and later read by onClick and setupViewPager, which only run after the
     * null check below has passed.
     */
    protected FamilyDeviceList.FamilyDevice device;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    public static void start(Context context, FamilyDeviceList.FamilyDevice datas) {
        Intent starter = new Intent(context, WirelessSwitchActivity.class);
        starter.putExtra(EXTRA_DEVICE_KEY, datas);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wireless_switch);
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra(EXTRA_DEVICE_KEY);
        // Without a device there is nothing to show, so the activity finishes before any view
        // setup; the return keeps the rest of onCreate from running.
        if (null == device) {
            ToastUtil2.postShort(getString(R.string.switch_device_is_null));
            finish();
            return;
        }

        // Each listed type sets the same title; a type not listed leaves the title view as the
        // layout defines it.
        switch (device.getDeviceType()) {
            case 24:
                setNormalTitleView(R.id.title_wireless_switch, device.getDeviceName());
                break;
            case 34:
                setNormalTitleView(R.id.title_wireless_switch, device.getDeviceName());
                break;
            case 35:
                setNormalTitleView(R.id.title_wireless_switch, device.getDeviceName());
                break;

        }
        // The top-right image is shown as the more-options icon and is what onClick reacts to.
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        setupViewPager();
    }

    @OnClick(R.id.imgRight)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRight:
                CommonSettingsActivity.start(this, device);
                break;
        }
    }


    /**
     * Page order fixes tab order, because setupWithViewPager builds one tab per adapter page in
     * adapter order: intelligence is tab 0 and logs is tab 1.
     */
    private void setupViewPager() {
        pageAdapter = new WirelessSwitchPageAdapter(getSupportFragmentManager(), this);
        pageAdapter.addPage(IntelligentFragment.newInstance(this, device.getDeviceId()), getString(R.string.intelligence));
        pageAdapter.addPage(AlarmInfoFragment.newInstance(mContext, device), getString(R.string.logs));
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
