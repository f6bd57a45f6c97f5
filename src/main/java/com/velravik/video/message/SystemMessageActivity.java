/*
 * Lists system messages with pull-to-refresh, paged loading and accept or reject of shared
 * devices. Every resume and every pull-to-refresh requests the newest page of 30 starting ten
 * hours past the current clock. Reaching the list end with the footer visible requests the next
 * page from mEarliestMsgTime. The adapter's share-decision callback goes straight to the
 * presenter's handleSharedDevice. mRefreshType is set before each request so onLoadSystemMessage
 * either replaces the list or appends to it. Unlike the device message screen, no loading
 * indicator is shown here.
 */
package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class SystemMessageActivity extends BaseActivity implements SystemMessageViewInterface {

    @BindView(R.id.img_titlebar_left)
    ImageView ivBack;

    @BindView(R.id.swiperefreshlayout_system_message)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview_system_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;


    private SystemMessagePresenterImpl mPresenter;

    private SystemMessageRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Written just before each request and read when results arrive to pick replace or append.
     */
    private RefreshType mRefreshType;
    /**
     * Paging cursor: the time of the last message of the latest page minus one, so the next page
     * begins just before it.
     */
    private long mEarliestMsgTime;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        init();
        setListener();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.system_message));

        mPresenter = new SystemMessagePresenterImpl(getApplicationContext(), this);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SystemMessageRecyclerViewAdapter(this);
        mAdapter.setOnHandleSharedDeviceListener(new SystemMessageRecyclerViewAdapter.OnHandleSharedDeviceListener() {
            @Override
            public void onHandleSharedDevice(String deviceId, String shareId, boolean isAgree) {
                // Forwards the user's accept or reject with both ids; the outcome comes back
                // through onHandleSuccess or onHandleFailed.
                mPresenter.handleSharedDevice(deviceId, shareId, isAgree);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRefreshType = RefreshType.SET_DATA;
        // 10 * 60 * 60 * 1000 is 36,000,000 ms, ten hours; it fits in an int before being widened
        // and added to the long clock value.
        mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager
                            .getItemCount()) {
                        // The footer flag is cleared before the request, so further idle events at
                        // the bottom issue no second load until it is shown again.
                        if (mAdapter.isFooterVisible()) {
                            mAdapter.setFooterVisible(false);
                            mRefreshType = RefreshType.LOAD_MORE;
                            mPresenter.loadSystemMessage(mEarliestMsgTime, 30);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
    }

    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> systemMessageList) {
        if (mRefreshType == RefreshType.SET_DATA) {
            if (systemMessageList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // Example: a last message at time 8000 sets the cursor to 7999 for the next
                // LOAD_MORE.
                mEarliestMsgTime = systemMessageList.get(systemMessageList.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(systemMessageList);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (systemMessageList.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                // No older messages: the footer stays hidden and paging stops.
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = systemMessageList.get(systemMessageList.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(systemMessageList);
            }
        }
    }

    /**
     * Empty, so a successful share decision leaves the list unchanged until the next load.
     */
    @Override
    public void onHandleSuccess() {
    }

    @Override
    public void onHandleFailed(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        // Stops the spinner whichever request failed, including a share decision.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the scroll listener, whose anonymous class holds a reference to this activity.
        mRecyclerView.clearOnScrollListeners();
    }

    @OnClick(R.id.img_titlebar_left)
    public void onClick(View v) {
        // The binding attaches this handler only to the back image, whose id is the one ivBack
        // holds.
        if (v.getId() == ivBack.getId()) {
            this.finish();
        }
    }
}
