/*
 * Lists warning messages for one cached device, with pull-to-refresh and more loading when the
 * list is scrolled to the bottom. The device id comes in the "DeviceId" extra set by start and is
 * looked up in DeviceCache; if no device is found, the activity finishes and wires no listeners.
 * Requests go to DeviceMsgPresenter and results come back through the DeviceMsgView callbacks. The
 * shared fields refreshType and loading tell those callbacks whether to replace or append and
 * whether a request is still running. lastUtcTime carries the paging position, and the adapter's
 * hasMore flag gates loads at the bottom.
 */
package com.melteren.watermeter.family.device.activity.product.camera.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.presenter.DeviceMsgPresenter;
import com.velravik.video.message.presenter.DeviceMsgPresenterImpl;
import com.velravik.video.message.view.DeviceMsgView;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.device.activity.product.camera.device.MRecordActivity;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

/**
 * 设备消息列表
 */
public class MDeviceMsgActivity extends BaseActivity implements DeviceMsgView {


    @BindView(R.id.recyclerview_warning_msg)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout_warning_msg)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    private DeviceMsgPresenter presenter;
    private MWarningMessageRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Time bound for the next page: one less than the utc time of the last message loaded, set
     * only when a page is non-empty.
     */
    private long lastUtcTime;
    /**
     * Set before each request and read by the callbacks to choose replacing (SET_DATA) or
     * appending (LOAD_MORE). It holds one value, so only the kind of the latest request is kept.
     */
    private RefreshType refreshType;
    /**
     * True from the moment a request is sent until onLoadWarningMessage or onHandleFailed clears
     * it.
     */
    private boolean loading;
    private Device device;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, MDeviceMsgActivity.class);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);

        // Views must be bound before initViews, which configures mRecyclerView.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_smoke_more, getString(R.string.message));
        initViews();
        // initViews leaves device null only after calling finish, so listeners are wired only for
        // a device that was found.
        if (device != null) {
            initListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a load that replaces the list and shows a progress dialog, which
        // onLoadWarningMessage or onHandleFailed hides.
        refreshType = RefreshType.SET_DATA;
        loading = true;
        showProgressDialog();
        // device is used without a null check, so this relies on initViews having found it.
        presenter.checkCloudInfo(device.getDeviceId());
    }


    private void initViews() {
        //先从缓存中获取device
        String deviceId = getIntent().getStringExtra("DeviceId");
        device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            finish();
        } else {
            presenter = new DeviceMsgPresenterImpl(this, getApplicationContext());
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // Adds a 1 dp divider in the default content background color between rows, with none
            // after the last row.
            RecyclerViewDivider.with(this).color(this.getResources().getColor(R.color.defaultContentBg)).size(ScreenUtils
                    .dpToPx(this, 1)).hideLastDivider().build().addTo(mRecyclerView);
            adapter = new MWarningMessageRecyclerViewAdapter(this);
            mRecyclerView.setAdapter(adapter);

        }
    }

    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh is dropped while a page load is running, because setting
                // refreshType to SET_DATA would make that page replace the list instead of being
                // appended. A running SET_DATA load does not block a new refresh.
                if (loading && refreshType == RefreshType.LOAD_MORE) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                refreshType = RefreshType.SET_DATA;
                loading = true;
                // The upper time bound is now plus 600000 ms (10 minutes), and 30 is the same
                // count passed for later pages.
                presenter.loadWarningMessage(device.getDeviceId(), System
                        .currentTimeMillis() + 10 * 60 * 1000, 30);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops with the last row visible. With 30 rows,
                // findLastVisibleItemPosition() returns 29, and 29 + 1 equals getItemCount() of
                // 30.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager
                        .findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()) {
                    if (adapter.getHasMore() && !loading) {
                        // hasMore is cleared before the request so further idle scrolls at the
                        // bottom send no duplicates. onHandleFailed sets it back so that scrolling
                        // can retry, and an empty page leaves it false.
                        adapter.setHasMore(false);
                        refreshType = RefreshType.LOAD_MORE;
                        loading = true;
                        presenter.loadWarningMessage(device.getDeviceId(), lastUtcTime, 30);
                    }
                }
            }
        });
        adapter.setItemClickListener(new OnWarningItemClickListener() {
            @Override
            public void onItemClick(View view, WarningMessage warningMessage) {
                // Only messages with cloud service open lead to MRecordActivity, with the
                // CLOUD_SINGLE type and the message's push payload. Other messages show the
                // server_disenable string.
                if (warningMessage.isCloudOpened()) {
                    MRecordActivity.startWithPushMsg(MDeviceMsgActivity.this, warningMessage.getDeviceId(),
                            VideoDataType.CLOUD_SINGLE, warningMessage.getPushMsg());
                } else {
                    ToastUtil2.postShort(getString(R.string.server_disenable));
                }

            }
        });
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> messages) {
        hideProgressDialog();
        loading = false;
        // A replacing load with no messages hides the list and shows the empty view; otherwise the
        // list is shown and filled. In both cases the refresh indicator stops.
        if (refreshType == RefreshType.SET_DATA) {
            if (messages.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // The minus one puts the next page's bound just below the last shown message's
                // time; a last utc time of 1000 gives 999.
                lastUtcTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                adapter.setMessages(messages);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (refreshType == RefreshType.LOAD_MORE) {
            // An empty page ends paging: hasMore stays false, so scrolling to the bottom no longer
            // loads.
            if (messages.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                adapter.setHasMore(false);
            } else {
                lastUtcTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                adapter.addMessages(messages);
            }
        }
    }

    @Override
    public void onHandleFailed(String errorMessage) {
        hideProgressDialog();
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed page load restores hasMore, since the scroll listener cleared it before
        // sending; a failed replacing load leaves it unchanged.
        if (refreshType == RefreshType.LOAD_MORE) {
            adapter.setHasMore(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            // Removes the paging listener added in initListeners.
            mRecyclerView.clearOnScrollListeners();
        }
    }
}
