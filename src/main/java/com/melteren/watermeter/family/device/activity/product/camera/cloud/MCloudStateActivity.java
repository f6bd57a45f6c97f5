/*
 * Shows the cloud-storage service state of the user's own video devices in a pull-to-refresh list.
 * A caller hands a device list to start, which keeps it in a static field. On each resume,
 * onResume either shows the empty layout or filters that list through getVideoDevices and asks the
 * presenter to load states. The presenter answers through the CloudStateView callbacks, which fill
 * the adapter and stop the refresh spinner.
 */
package com.melteren.watermeter.family.device.activity.product.camera.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.cloud.presenter.CloudStatePresenter;
import com.velravik.video.cloud.presenter.CloudStatePresenterImpl;
import com.velravik.video.cloud.view.CloudStateView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MCloudStateActivity extends BaseActivity implements CloudStateView{
    @BindView(R.id.rv_cloud_list)
    RecyclerView mCloudRecyclerView;
    @BindView(R.id.sl_refresh)
    PullRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_cloud_list_empty)
    RelativeLayout mCloudListEmptyLayout;

    /**
     * Shared by every instance and set only by start; each new start replaces it, and it keeps its
     * value after the screen closes.
     */
    static List<Device> cachedDevices;

    CloudStatePresenter presenter;
    MCloudStateAdapter adapter;

    public static void start(Context context, List<Device> devices) {
        Intent intent = new Intent();
        intent.setClass(context, MCloudStateActivity.class);
        context.startActivity(intent);
        // Storing the list after startActivity still works because the new screen reads it in
        // onResume, which runs later on the main thread.
        cachedDevices = devices;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_state);
        // The three annotated views must be bound here, before initList and onResume touch them.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        presenter = new CloudStatePresenterImpl(this);
        initList();
    }

    private void initTitleBar() {
        super.setTitleView(R.id.title_cloud_state, getString(R.string.cloud_service), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.black));
        imgRight.setVisibility(View.GONE);
        imgBack.setImageResource(R.mipmap.title_back);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

    }

    private void initList(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mCloudRecyclerView.setLayoutManager(layoutManager);
        mSwipeLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCloudState(getVideoDevices());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a null or empty list, the refresh layout is hidden, so no load starts and no pull
        // can trigger one.
        if (cachedDevices == null || cachedDevices.size() <= 0){
            mCloudListEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        }else {
            mCloudListEmptyLayout.setVisibility(View.GONE);
            mSwipeLayout.setVisibility(View.VISIBLE);
            // The spinner is turned on by hand because this load is not started by a pull;
            // onShowCloudStateComplete or onLoadCloudStateFailed turns it off. Returning to the
            // screen reloads every time.
            mSwipeLayout.setRefreshing(true);
            presenter.loadCloudState(getVideoDevices());
        }
    }

    @Override
    public void onShowCloudState(List<DeviceCloudInfo> deviceCloudInfoList) {
        // A null or empty result leaves the adapter untouched, so rows from an earlier load stay
        // shown.
        if (deviceCloudInfoList != null && !deviceCloudInfoList.isEmpty()) {
            if (adapter == null) {
                adapter = new MCloudStateAdapter(this);
                mCloudRecyclerView.setAdapter(adapter);
                adapter.setItems(deviceCloudInfoList);
            } else {
                adapter.setItems(deviceCloudInfoList);
            }
        }
    }

    @Override
    public void onShowCloudStateComplete() {
        // The field is null once the bindings are cleared, so a late callback touches the view
        // only while it is still bound.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadCloudStateFailed(String msg) {
        // A failure only stops the spinner; the message is not shown, and the list keeps its
        // previous rows.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    /** Keeps only the user's own video devices. */
    private List<Device> getVideoDevices() {
        // For example, of four cached devices where one fails isMyDevice and one fails
        // isVideoDevice, two are passed on. The result is a new list, so the cache is not changed.
        List<Device> devices = cachedDevices;
        List<Device> needDevices = new ArrayList<Device>();
        for (Device device : devices) {
            if (DeviceHelper.isMyDevice(device) && DeviceHelper.isVideoDevice(device)) {
                needDevices.add(device);
            }
        }
        return needDevices;
    }
}
