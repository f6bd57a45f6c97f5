/*
 * Lists one device's cloud or SD-card recordings for the current day and opens a chosen recording
 * for playback. onCreate reads the device id and data type, sets a vertical list layout, computes
 * today's midnight and date parts, and asks the presenter for the cloud or SD state. The state
 * callbacks request the record list only when storage is usable, and showRecordList builds the
 * adapter from the result. A tapped item opens RecordActivity with the same device, the same data
 * type and the record's start time.
 */
package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.adapter.RecordAdapter;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordListActivity extends BaseActivity implements RecordAdapter.OnItemClickListener, ICloudAndSdView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pullRefresh)
    PullRefreshLayout pullRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by showRecordList and indexed by onItemClick, so the position must fall within the list
     * the adapter was built from.
     */
    List<CloudRecordInfo> cloudRecordInfoList;
    RecordAdapter recordAdapter;
    String device_id;
    VideoDataType dataType;
    /**
     * Calendar fields for today, filled by getTime; mMonth is 1-based.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Epoch milliseconds of today's local midnight, used as the start of the cloud query.
     */
    private long startTime;

    ICloudAndSDPresenter cloudAndSDPresenter;

    public static void startActivity(Context context, String deviceId, VideoDataType dataType) {
        Intent intent = new Intent();
        intent.setClass(context, RecordListActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        initData();
        initView();
        resumeData();
    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void resumeData() {
        getTime();
        cloudAndSDPresenter.setData(device_id);
        // Other data types set no title and request nothing.
        if (dataType == VideoDataType.CLOUD) {
            cloudAndSDPresenter.getCloudState();
            title.setText(R.string.cloud_record);
        } else if (dataType == VideoDataType.DISK) {
            cloudAndSDPresenter.getSDState();
            title.setText(R.string.sd_record);
        }
    }

    /**
     * Example: at 14:30:15.250 the calendar moves back to 00:00:00.000 of the same day.
     * Calendar.MONTH counts from 0, so the +1 turns March's 2 into 3.
     */
    private void getTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        startTime = c.getTimeInMillis();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    public void onClickBack(View v) {
        finish();
    }

    @Override
    public void showSDState(GetBaseInfoResponse baseInfo) {
        // Any size of zero or more counts as a usable card, while a negative size requests
        // nothing.
        if (baseInfo.getSdc_size() >= 0) {
            cloudAndSDPresenter.getSDRecordList(mYear, mMonth, mDay, 1);
        }
    }

    @Override
    public void showCloudInfo(DeviceCloudInfo cloudInfo) {
        CloudDetailState state = cloudInfo.getCloudState();
        // Only an opened or near-expiry service queries the cloud list from midnight, with 1 as
        // the last argument; every other state just shows a toast.
        switch (state) {
            case OPENED_NORMAL:
            case NEAR_EXPIRE:
                cloudAndSDPresenter.getCloudRecordList(startTime, 1);
                break;
            default:
                ToastUtil.showToast(this, "state of cloud com.velravik.video.service is not normal");
                break;
        }
    }


    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> recordList) {
        cloudRecordInfoList = recordList;
        // A null or empty result shows a toast and keeps any adapter already set.
        if (cloudRecordInfoList == null || cloudRecordInfoList.size() <= 0) {
            ToastUtil.showToast(this, "the list of record is null");
            return;
        }
        // A fresh adapter is made for each non-empty result, and the refresh colours are set at
        // the same time.
        recordAdapter = new RecordAdapter(this, cloudRecordInfoList);
        recordAdapter.setOnItemClickListener(this);
        pullRefresh.setColorSchemeColors(getResources().getColor(
                android.R.color.holo_blue_light), getResources().getColor(
                android.R.color.holo_orange_light), getResources().getColor(
                android.R.color.holo_green_light));
        recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public void selectDateTime(long time) {

    }

    @Override
    public void onItemClick(int position) {
        // The record's start time becomes the timestamp that RecordActivity uses for its CLOUD or
        // DISK lookup.
        RecordActivity.startActivity(this, device_id, dataType, cloudRecordInfoList.get(position).getStartTime());
    }
}
