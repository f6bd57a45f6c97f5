/*
 * Lists a device's recordings on two swipeable pages: cloud records at index 0 and SD card records
 * at index 1, each an MRecordListFragment for the same device and room name. Two radio buttons set
 * the current page, and a page listener checks the button for the page shown, so taps and swipes
 * stay in step. start passes the device id and room name as extras, and onCreate binds the views
 * before building the pages.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.device.constant.VideoDataType;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RecordListPageAdapter;
import com.melteren.watermeter.base.BaseActivity;

public class MRecordListActivity extends BaseActivity {

    @BindView(R.id.imgLeft)
    ImageView mBackView;
    @BindView(R.id.rgContent)
    RadioGroup mTitleRG;
    @BindView(R.id.rbTemp)
    RadioButton mRBCloud;
    @BindView(R.id.rbPressure)
    RadioButton mRBSDcard;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    RecordListPageAdapter pageAdapter;

    String deviceId;
    private String roomName;//房间名称

    /**
     * roomName may be null; initData turns null into an empty string before the fragments get it.
     */
    public static void start(Context context, String deviceId, String roomName) {
        Intent intent = new Intent();
        intent.setClass(context, MRecordListActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_roomname", roomName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        unbinder = ButterKnife.bind(this);
        // Must follow binding, because initPages sets the adapter on the bound viewPager.
        initData();

        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MRecordListActivity.this.finish();
            }
        });

        mRBCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        mRBSDcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 checks the SD card button; initPages adds exactly two
                // pages.
                if(position == 0) {
                    mRBCloud.setChecked(true);
                } else {
                    mRBSDcard.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initData() {
        deviceId = getIntent().getStringExtra("device_id");
        roomName = getIntent().getStringExtra("data_roomname");
        // Keeps the fragments from receiving a null room name.
        if(roomName == null) {
            roomName = "";
        }
        initPages();
    }

    private void initPages() {
        pageAdapter = new RecordListPageAdapter(getSupportFragmentManager(), this);
        // The order of addFragment fixes the indexes 0 and 1 that the radio buttons and the page
        // listener rely on.
        pageAdapter.addFragment(MRecordListFragment.newInstance(VideoDataType.CLOUD, deviceId, roomName));
        pageAdapter.addFragment(MRecordListFragment.newInstance(VideoDataType.DISK, deviceId, roomName));

        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(0);
    }

}
