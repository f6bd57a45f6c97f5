/*
 * Shows a pull-to-refresh list of cloud-service states for the devices passed to startActivity.
 * The devices go through a static field that is read each time the screen resumes. Devices are
 * filtered to video devices owned by the user, and a presenter loads their states. The presenter
 * then calls back through the view methods to fill the adapter or to stop the refresh spinner.
 */
package com.velravik.video.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.presenter.CloudStatePresenter;
import com.velravik.video.cloud.presenter.CloudStatePresenterImpl;
import com.velravik.video.cloud.view.CloudStateView;
import com.example.administrator.danaleplusdemo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 云服务截面
 */

public class CloudStateActivity extends BaseActivity implements CloudStateView{
    @BindView(R.id.sl_refresh)
    PullRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_cloud_list_empty)
    RelativeLayout mCloudListEmptyLayout;
    @BindView(R.id.rv_cloud_list)
    RecyclerView mCloudRecyclerView;
    @BindView(R.id.img_titlebar_left)
    ImageView mBackBtn;
    @BindView(R.id.tv_titlebar_title)
    TextView mTitleTv;
    CloudStateAdapter mAdapter;
    CloudStatePresenter cloudStatePresenter;
    /**
     * Static so that startActivity can hand the list over without an Intent extra. It is shared by
     * every instance of this screen and keeps whatever list was passed last.
     */
    static List<Device> mMyVideoDevices;

    public static void startActivity(Context context, List<Device> devices) {
        Intent intent = new Intent();
        intent.setClass(context, CloudStateActivity.class);
        context.startActivity(intent);
        // Assigned after startActivity, yet still before onCreate and onResume run, because the
        // launch is carried out later on the main thread.
        mMyVideoDevices = devices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_state);
        ButterKnife.bind(this);
        cloudStatePresenter = new CloudStatePresenterImpl(this);
        initViews();
    }

    private void initViews(){
        mTitleTv.setText(R.string.cloud_service);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCloudRecyclerView.setLayoutManager(layoutManager);
        mSwipeLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the same static list, so the list is not refreshed from
                // elsewhere.
                cloudStatePresenter.loadCloudState(filterSupportCloudDev());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //mMyVideoDevices不为null 且 size>0
        if(mMyVideoDevices != null && mMyVideoDevices.size()>0){
            mCloudListEmptyLayout.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setRefreshing(true);
            cloudStatePresenter.loadCloudState(filterSupportCloudDev());
        }else{
            mCloudListEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCloudState(List<DeviceCloudInfo> devices) {
        // A null or empty result leaves the current rows untouched. The adapter is created and
        // attached only on the first non-empty result.
        if(devices != null && !devices.isEmpty()){
            if(mAdapter == null){
                mAdapter = new CloudStateAdapter(this);
                mCloudRecyclerView.setAdapter(mAdapter);
                mAdapter.updateData(devices);
            }else{
                mAdapter.updateData(devices);
            }
        }
    }

    @Override
    public void onShowCloudStateComplete() {
        mSwipeLayout.setRefreshing(false);

    }

    @Override
    public void onLoadCloudStateFailed(String errorMsg) {
        // The error text is not shown; failing only stops the spinner.
        mSwipeLayout.setRefreshing(false);

    }

    private List<Device> filterSupportCloudDev(){
        List<Device> devices =  mMyVideoDevices;
        List<Device> supportCloudDevs = new ArrayList<>();
        // Keeps only devices that pass both DeviceHelper checks: owned by the user and a video
        // device.
        for (Device device : devices){
            if(DeviceHelper.isMyDevice(device) && DeviceHelper.isVideoDevice(device)){
                supportCloudDevs.add(device);
            }
        }
        return supportCloudDevs;
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack(){
        finish();
    }
}
