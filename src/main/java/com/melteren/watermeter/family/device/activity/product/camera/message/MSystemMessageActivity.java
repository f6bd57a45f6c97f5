/*
 * Lists system messages with pull-to-refresh and more loading at the bottom, and lets the user
 * agree to or reject device shares from the rows. Loads go to SystemMessagePresenterImpl and come
 * back through onLoadSystemMessage or onHandleFailed. refreshType and loading are shared between
 * the places that send requests and these callbacks, to choose replacing or appending and to block
 * overlapping page loads. lastUtcTime holds the next page's time bound, and the adapter's hasMore
 * flag gates loads at the bottom. There is no intent extra and no progress dialog.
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
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

import java.util.List;

/**
 * 系统消息列表
 */
public class MSystemMessageActivity extends BaseActivity implements SystemMessageViewInterface {


    @BindView(R.id.recyclerview_system_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.swiperefreshlayout_system_message)
    PullRefreshLayout mSwipeRefreshLayout;

    private SystemMessagePresenterImpl presenter;
    private LinearLayoutManager layoutManager;
    private MSystemMessageRecyclerViewAdapter adapter;

    /**
     * One less than the utc time of the last loaded message; it changes only when a non-empty page
     * arrives.
     */
    private long lastUtcTime;
    private RefreshType refreshType;
    private boolean loading;

    public static void start(Context context) {
        Intent intent = new Intent(context, MSystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        // Views must be bound before initViews and initListeners use mRecyclerView and
        // mSwipeRefreshLayout.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        presenter = new SystemMessagePresenterImpl(getApplicationContext(), this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MSystemMessageRecyclerViewAdapter(this);
        // An agree or reject tap on a row is passed on, with the row's device id and operator id,
        // to handleSharedDevice.
        adapter.setOnOperateListener(new MSystemMessageRecyclerViewAdapter.OnSystemMessageActionListener() {
            @Override
            public void onAgreeOrReject(String deviceId, String operatorId, boolean agree) {
                presenter.handleSharedDevice(deviceId, operatorId, agree);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the first page and replaces the list. The upper time bound is now
        // plus 36000000 ms (10 hours), unlike the 10 minutes used for device messages.
        refreshType = RefreshType.SET_DATA;
        loading = true;
        presenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
    }


    private void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh is ignored while a page load is running, since overwriting
                // refreshType would make that page replace the list instead of being appended.
                if (loading && refreshType == RefreshType.LOAD_MORE) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                refreshType = RefreshType.SET_DATA;
                loading = true;
                presenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The bottom check passes when scrolling stops with the last row visible; with 30
                // rows the last visible index is 29, and 29 + 1 equals 30.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager
                        .findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()) {
                    if (adapter.getHasMore() && !loading) {
                        // Clearing hasMore before the request keeps repeated idle scrolls from
                        // sending duplicate page loads.
                        adapter.setHasMore(false);
                        refreshType = RefreshType.LOAD_MORE;
                        loading = true;
                        presenter.loadSystemMessage(lastUtcTime, 30);
                    }
                }
            }
        });
    }


    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> messages) {
        // loading is cleared before branching, so a new page load may start as soon as this
        // returns.
        loading = false;
        if (refreshType == RefreshType.SET_DATA) {
            // An empty first page shows the empty view in place of the list, and the refresh
            // indicator stops in both cases.
            if (messages.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                lastUtcTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                adapter.setMessages(messages);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (refreshType == RefreshType.LOAD_MORE) {
            // An empty page leaves hasMore false, which ends loading at the bottom, and shows a
            // toast.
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
    public void onHandleSuccess() {

    }

    @Override
    public void onHandleFailed(String errorMessage) {
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed page load restores hasMore, so the next scroll to the bottom can retry.
        if (refreshType == RefreshType.LOAD_MORE) {
            adapter.setHasMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the paging listener added in initListeners.
        mRecyclerView.clearOnScrollListeners();
    }
}
