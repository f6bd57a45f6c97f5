/*
 * Lists the user's recharge records a page at a time, 20 per request, with pull-to-refresh and
 * load-more at the list's end. One shared request object carries the token, user id and current
 * page. onRefresh resets it to page 1 and onLoadMoreRequested advances it; both then call
 * requestRecords. The refreshing and loadingMore flags, set before each request, tell the callback
 * whether to replace or append the adapter's data. They also tell onRequestFailed what to undo.
 * The first successful non-empty page creates the adapter.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyChargeRecordAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ChargeRecord;
import com.melteren.watermeter.bean.QueryChargeRecord;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Collection;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_rechargeRecord)
    RecyclerView rvRechargeRecord;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    private QueryChargeRecord queryParam;
    /**
     * pageNo is the page last requested. pageSize also decides whether load-more starts enabled.
     */
    private int pageNo = 1, pageSize = 20;
    private QueryChargeRecord.ReParamBean reParam;
    private List<ChargeRecord.ReResultBean.PageListBean> pageList;
    /**
     * Page total from the latest successful response. onLoadMoreRequested stops once pageNo would
     * go past it.
     */
    private int pageCount;
    private boolean loadingMore;
    private boolean refreshing;
    private MyChargeRecordAdapter adapter;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_rechargeRecord, getString(R.string.rechargeRecord));
        initViews();
        // Only this first request shows the progress dialog. Later ones rely on the swipe spinner
        // or the list footer.
        requestRecords(true);
    }

    private void initViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);
        //获取用户数据
        userInfo = MyApp.getInstance().getUserInfo();
        queryParam = new QueryChargeRecord();
        queryParam.setToken(userInfo.getToken());
        queryParam.setUserId(userInfo.getUserId());
        reParam = new QueryChargeRecord.ReParamBean();
        reParam.setPageNo(pageNo);
        reParam.setPageSize(pageSize);
        queryParam.setReParam(reParam);
    }


    @Override
    public void onRefresh() {
        refreshing = true;
        loadingMore = false;
        pageNo = 1;
        reParam.setPageNo(pageNo);
        reParam.setPageSize(pageSize);
        queryParam.setReParam(reParam);
        if (adapter != null) {
            // Load-more is switched off for the refresh, so no page request runs alongside it. The
            // refresh branch of updateAdapter switches it back on.
            adapter.setEnableLoadMore(false);
        }
        requestRecords(false);
    }

    private void requestRecords(final boolean showLoading) {

        if (showLoading) {
            showProgressDialog();
        }
        HttpHelper.postJsonTyped(ApiUrls.queryChargeRecUrl, queryParam.toJsonString(), ChargeRecord.class, new ResultCallback<ChargeRecord>() {
            @Override
            public void onSuccess(ChargeRecord chargeRecord) {

                if (showLoading) {
                    hideProgressDialog();
                }
                if ("0".equals(chargeRecord.getRetCode())) {
                    pageList = chargeRecord.getReResult().getPageList();
                    // An empty page counts as "no records" only outside load-more. An empty
                    // load-more page goes to updateAdapter and appends nothing, and pageCount is
                    // not updated on the empty branch.
                    if (pageList.size() == 0 && !loadingMore) {
                        if (refreshing) {
                            swipeRefresh.setRefreshing(false);
                        }
                        ToastUtil2.postShort(getString(R.string.notAnyRechargeRecord));
                    } else {
                        updateAdapter();
                        pageCount = chargeRecord.getReResult().getPageCount();
                    }
                } else {
                    // A non-zero retCode shows the server message and ends any refresh or load-more.
                    ToastUtil2.postShort(chargeRecord.getRetMsg());
                    onRequestFailed();
                }
            }

            @Override
            public void onParseError(String error) {
                if (showLoading) {
                    hideProgressDialog();
                }
                onRequestFailed();
            }

            @Override
            public void onFailure(String error) {
                if (showLoading) {
                    hideProgressDialog();
                }
                onRequestFailed();
            }
        });
    }

    /**
     * Resets only what the flags say is in progress.
     */
    private void onRequestFailed() {
        if (refreshing) {
            swipeRefresh.setRefreshing(false);
        }
        if (loadingMore && adapter != null) {
            // Undoes the advance, so the next attempt asks for the same page. If page 3 fails,
            // pageNo returns to 2, and the next load-more requests 3 again.
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    private void updateAdapter() {
        // The first data creates the adapter. Load-more starts on only for a full first page: 20
        // records enable it, 12 do not.
        if (adapter == null) {
            adapter = new MyChargeRecordAdapter(pageList);
            adapter.setOnLoadMoreListener(this, rvRechargeRecord);
            rvRechargeRecord.setLayoutManager(new LinearLayoutManager(mContext));
            rvRechargeRecord.setAdapter(adapter);
            swipeRefresh.setRefreshing(false);
            adapter.disableLoadMoreIfNotFullPage();
            if (pageList.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // The refresh branch replaces all rows with page 1 and re-enables the load-more that
            // onRefresh turned off.
            if (refreshing) {//刷新数据
                adapter.setNewData(pageList);
                adapter.setEnableLoadMore(true);
                swipeRefresh.setRefreshing(false);
            }
            if (loadingMore) {//加载更多
                // The page is appended, and loadMoreComplete lets the footer ask for the next one.
                adapter.addData((Collection) pageList);
                adapter.loadMoreComplete();
            }
        }

    }
    @Override
    public void onLoadMoreRequested() {
        loadingMore = true;
        refreshing = false;
        pageNo++;
        // If pageCount is 3 and page 3 is shown, pageNo becomes 4 and takes the else branch.
        if (pageNo <= pageCount) {
            reParam.setPageNo(pageNo);
            reParam.setPageSize(pageSize);
            queryParam.setReParam(reParam);
            requestRecords(false);
        } else {
            // After 500 ms it shows the no-more toast and restores pageNo to the last loaded page.
            // It then ends the footer while leaving load-more enabled.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.postShort(getString(R.string.noMoreData));
                    pageNo--;
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            }, 500);
        }
    }
}
