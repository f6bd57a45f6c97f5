/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, fetched from the
 * message query endpoint. initData builds one QueryMessage, and onRefresh and onLoadMoreRequested
 * change the page number inside it before each call to requestMessageList. Each reply is stored in
 * pageList, and refreshAdapter then builds the adapter, replaces its data or appends to it. Errors
 * go through onRequestFailed, which resets the pending refresh or load-more state. Managers also
 * get a title-bar button that opens SendNotifyActivity, and a local broadcast receiver lives from
 * initData to onDestroy while isForeground tracks visibility.
 */
package com.melteren.watermeter.readMeter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyMessageAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MessageBeanList;
import com.melteren.watermeter.bean.QueryMessage;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Collection;
import java.util.List;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Both views are filled by ButterKnife.bind in onCreate through MessageActivity_ViewBinding
     * and set back to null by its unbind.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    private UserInfo userInfo;
    /**
     * One request body is reused for every page: its token and user id are set once in initData,
     * and only the page fields of reParam change after that.
     */
    private QueryMessage queryMessage;
    /**
     * This is the object held inside queryMessage, so setting its page number changes the body of
     * the next request.
     */
    private QueryMessage.ReParamBean reParam;
    /**
     * Set as a pair by onRefresh and onLoadMoreRequested; the response handler and refreshAdapter
     * branch on them, and both stay false for the first load.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Holds the latest page from the server. It is handed to the adapter on the first load or a
     * refresh and appended on load more.
     */
    private List<MessageBeanList.ReResultBean.PageListBean> pageList;
    private MyMessageAdapter messageAdapter;
    /**
     * Total pages from the last non-empty response; onLoadMoreRequested stops requesting once
     * pageNo would pass it. Stays 0 until then.
     */
    private int pageCount;

    /**
     * The 1-based page to request next. onLoadMoreRequested increments it before the request, and
     * both the failure path and the no-more path decrement it, so a failed load more asks for the
     * same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must happen before initData, which uses swipeRefresh at once and rvMsg when the
        // first reply arrives.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_message, getString(R.string.message));
        initData();
    }

    private void initData() {
        userInfo = MyApp.getInstance().getUserInfo();
        // Only managers get the right title image, and clicking it opens SendNotifyActivity.
        if (userInfo.isManager()) {
            setTitleRightImageRes(R.drawable.water_meter_add);
            imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SendNotifyActivity.class);
                    startActivity(intent);
                }
            });
        }

        // The receiver registered here is unregistered in onDestroy, so it is tied to this
        // activity's lifetime.
        bindMessageReceiver();
        initRefreshLayout();
        // The first request asks for page 1 with 20 items while both flags are still false, so its
        // reply is handled as a first load.
        queryMessage = new QueryMessage();
        reParam = new QueryMessage.ReParamBean();
        reParam.setPageNo(pageNo);
        reParam.setPageSize(pageSize);

        queryMessage.setToken(userInfo.getToken());
        queryMessage.setUserId(userInfo.getUserId());
        queryMessage.setReParam(reParam);

        requestMessageList();
    }

    private void initRefreshLayout() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);//刷新头好到顶部
    }

    private void requestMessageList() {
        // The request body is posted as JSON and the reply is parsed into MessageBeanList. A
        // retCode other than "0" shows retMsg and then fails the same way as a network or parse
        // error.
        HttpHelper.postJsonTyped(ApiUrls.queryMessageUrl, queryMessage.toJsonString(), MessageBeanList.class, new ResultCallback<MessageBeanList>() {
            @Override
            public void onSuccess(MessageBeanList response) {
                if ("0".equals(response.getRetCode())) {
                    pageList = response.getReResult().getPageList();
                    // An empty page counts as "no messages" unless it came from load more. For
                    // example, a refresh that returns 0 items stops the spinner and empties the
                    // adapter, while a first load with 0 items only shows the toast and creates no
                    // adapter. An empty load-more page still reaches refreshAdapter, which appends
                    // nothing.
                    if (pageList.size() == 0 && !isLoadingMore) {
                        //服务器返回的list的size为0并且不是 加载更多 则为无消息数据，已经加载到底
                        if (isRefreshing) {
                            swipeRefresh.setRefreshing(false);
                            if (messageAdapter != null) {
                                messageAdapter.setNewData(pageList);
                            }
                        }
                        ToastUtil2.postShort(getString(R.string.current_no_message_record));
                    } else {
                        refreshAdapter();
                        pageCount = response.getReResult().getPageCount();
                    }

                } else {
                    ToastUtil2.postShort(response.getRetMsg());
                    onRequestFailed();
                }
            }

            @Override
            public void onParseError(String json) {
                onRequestFailed();
            }

            @Override
            public void onFailure(String error) {
                onRequestFailed();
            }
        });
    }

    /**
     * Undoes whichever action was pending. A failed refresh stops the spinner and turns load more
     * back on, since onRefresh turned it off. A failed load more decrements pageNo so the next try
     * asks for the same page, and marks the footer as failed. A failed first load has both flags
     * false, so nothing changes.
     */
    private void onRequestFailed() {
        if (isRefreshing) {
            swipeRefresh.setRefreshing(false);
            if (messageAdapter != null) {
                messageAdapter.setEnableLoadMore(true);
            }
        }
        if (isLoadingMore && messageAdapter != null) {
            pageNo--;
            messageAdapter.loadMoreFail();
        }
    }

    /**
     * The first non-empty reply builds the adapter around pageList whatever the flags are, and
     * stops any spinner. After that, a reply replaces the data on refresh or appends it on load
     * more. The two flags are always set as opposites, so at most one of the later blocks runs.
     */
    private void refreshAdapter() {
        if (messageAdapter == null) {
            messageAdapter = new MyMessageAdapter(pageList);
            swipeRefresh.setRefreshing(false);
            messageAdapter.setOnLoadMoreListener(this, rvMsg);
            rvMsg.setLayoutManager(new LinearLayoutManager(mContext));
            rvMsg.setAdapter(messageAdapter);
            //此处设置是否可以上拉加载更多，如果设置为true，则可以
            messageAdapter.setEnableLoadMore(true);
            //取消动画
            messageAdapter.disableLoadMoreIfNotFullPage();
        } else {
            if (isRefreshing) {
                messageAdapter.setNewData(pageList);
                swipeRefresh.setRefreshing(false);
                messageAdapter.setEnableLoadMore(true);
                //取消动画
                messageAdapter.disableLoadMoreIfNotFullPage();
                //取消掉item刷新
                messageAdapter.setPreLoadNumber(5);
            }
            if (isLoadingMore) {
                // addData appends the new items after the existing ones, and loadMoreComplete then
                // lets the footer accept the next load-more request.
                messageAdapter.addData((Collection) pageList);
                messageAdapter.loadMoreComplete();
            }
        }
    }


    @Override
    public void onRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        pageNo = 1;
        reParam.setPageNo(pageNo);
        reParam.setPageSize(pageSize);
        queryMessage.setReParam(reParam);
        if (messageAdapter != null) {
            messageAdapter.setEnableLoadMore(false);
        }
        requestMessageList();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        isRefreshing = false;
        pageNo++;
        if (pageNo <= pageCount) {
            reParam.setPageNo(pageNo);
            reParam.setPageSize(pageSize);
            queryMessage.setReParam(reParam);
            requestMessageList();
        } else {
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.postShort(getString(R.string.noMoreData));
                    pageNo--;
                    messageAdapter.loadMoreEnd(false);
                    messageAdapter.setEnableLoadMore(true);
                }
            }, 10);
        }
    }

    //------------------------------------------------
    //for push

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    private MessageReceiver messageReceiver;
    /**
     * This is the only action the receiver accepts. Senders must broadcast it through
     * LocalBroadcastManager, because the receiver is registered only there.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.melteren.watermeter.MESSAGE_RECEIVED_ACTION";
    /**
     * onReceive reads only EXTRA_MESSAGE and EXTRA_EXTRAS, and also uses those key strings as
     * labels in the text it builds.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_TITLE = "title";
    /**
     * Static, so it can be read without an instance. It is true only between onResume and onPause
     * of a MessageActivity.
     */
    public static boolean isForeground = false;

    public void bindMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String message = intent.getStringExtra(EXTRA_MESSAGE);
                    String extras = intent.getStringExtra(EXTRA_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(EXTRA_MESSAGE + " : " + message + "\n");
                    if (!TextUtils.isEmpty(extras)) {
                        showMsg.append(EXTRA_EXTRAS + " : " + extras + "\n");
                    }
                    showMessage(showMsg.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showMessage(String message) {
    }

}
