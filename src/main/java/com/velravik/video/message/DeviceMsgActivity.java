/*
 * Shows one device's warning messages in a pull-to-refresh list with paged loading. The device id
 * from the intent is looked up in DeviceCache; an unknown id finishes the activity before any
 * listener is attached. Each resume asks the presenter for cloud info. Pull-to-refresh reloads the
 * newest page, and reaching the list end with the footer visible requests the next page from
 * mEarliestMsgTime. mRefreshType is set before each request so onLoadWarningMessage knows whether
 * to replace or append. Tapping a message opens cloud playback in RecordActivity only when its
 * cloud service is opened; otherwise a toast is shown.
 */
package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.RecordActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.presenter.DeviceMsgPresenter;
import com.velravik.video.message.presenter.DeviceMsgPresenterImpl;
import com.velravik.video.message.view.DeviceMsgView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class DeviceMsgActivity extends BaseActivity implements DeviceMsgView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.swiperefreshlayout_warning_msg)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview_warning_msg)
    RecyclerView mRecyclerView;

    private WarningMessageRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private DeviceMsgPresenter mPresenter;
    /**
     * Written just before each request and read when results arrive, to choose between replacing
     * the list and appending to it.
     */
    private RefreshType mRefreshType;
    /**
     * Paging cursor: the time of the last message of the most recent page, minus one, so the next
     * page begins just before it.
     */
    private long mEarliestMsgTime;

    /**
     * Resolved from DeviceCache in init; when null the activity has already called finish.
     */
    private Device mDevice;

    /**
     * Only the id travels in the intent, so the device must already be in DeviceCache or the new
     * activity finishes at once.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceMsgActivity.class);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.device_msg);
        init();
        // init has already called finish for an unknown device; returning here leaves the
        // listeners unattached.
        if (mDevice == null) {
            return;
        }
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loading indicator, which cancelLoading in onLoadWarningMessage or
        // onHandleFailed later removes.
        mRefreshType = RefreshType.SET_DATA;
        loading();
        mPresenter.checkCloudInfo(mDevice.getDeviceId());
    }

    private void init() {
        String deviceId = getIntent().getStringExtra("DeviceId");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (mDevice == null) {
            finish();
            return;
        }
        mPresenter = new DeviceMsgPresenterImpl(this, getApplicationContext());
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new WarningMessageRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                // The start time is ten minutes past the clock: a refresh at 1,000,000 ms asks
                // from 1,600,000 ms; 30 is the page size.
                mPresenter.loadWarningMessage(mDevice.getDeviceId(), System.currentTimeMillis() + 10 *
                        DateUtils.MINUTE_IN_MILLIS, 30);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires only when scrolling stops with the last adapter item visible. The
                    // footer flag is the guard: clearing it before the request stops repeated idle
                    // events from issuing another load until the footer is shown again.
                    if (mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager
                            .getItemCount()) {
                        if (mAdapter.isFooterVisible()) {
                            mAdapter.setFooterVisible(false);
                            mRefreshType = RefreshType.LOAD_MORE;
                            mPresenter.loadWarningMessage(mDevice.getDeviceId(), mEarliestMsgTime, 30);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WarningMessage warningMessage) {
                // Cloud playback needs the message's push payload; without an opened cloud service
                // only a toast is shown.
                if (warningMessage.isCloudOpened()) {
                    RecordActivity.startActivity(DeviceMsgActivity.this, warningMessage.getDeviceId(),
                            VideoDataType.CLOUD_SINGLE, warningMessage.getPushMsg());
                } else
                    ToastUtil.showToast(DeviceMsgActivity.this, "state of cloud com.velravik.video.service is not normal");
            }
        });
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> messageList) {
        cancelLoading();
        if (mRefreshType == RefreshType.SET_DATA) {
            if (messageList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Example: a page whose last message has time 5000 sets the cursor to 4999, so the
                // next request begins one unit before that message.
                mEarliestMsgTime = messageList.get(messageList.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(messageList);
            }
            // The refresh spinner belongs to SET_DATA only; LOAD_MORE results leave it untouched.
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (messageList.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                // An empty LOAD_MORE page means nothing older: the footer stays hidden, so
                // scrolling to the end no longer requests pages.
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = messageList.get(messageList.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(messageList);
            }
        }
    }

    @Override
    public void onHandleFailed(String message) {
        cancelLoading();
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        // Stops the spinner whichever request failed, including a LOAD_MORE, which never started
        // it.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack()
    {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the scroll listener, whose anonymous class holds a reference to this activity.
        mRecyclerView.clearOnScrollListeners();
    }
}
