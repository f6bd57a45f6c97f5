/*
 * Lists payment records with pull-to-refresh and page-by-page load-more. bindPayData seeds the
 * first page from outside and forces a new adapter. onRefresh restarts at page 1, and
 * onLoadMoreRequested steps pageNo up until it reaches pageCount. requestPayInfo posts the shared
 * query bean and, on success, feeds the page into lazyLoad and passes the result to the host
 * AnalysisActivity. The refreshing and loadingMore flags decide whether lazyLoad replaces or
 * appends the data and which failure path rolls back the page.
 */
package com.melteren.watermeter.family.device.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyPayAdapter;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;
import com.melteren.watermeter.family.device.activity.AnalysisActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 缴费记录
 */
public class PayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;

    /**
     * Holds only the most recently received page, not the whole list that the adapter shows.
     */
    private List<PayInfoList.PayInfo> payList;
    private MyPayAdapter adapter;
    /**
     * Set together with loadingMore in onRefresh and onLoadMoreRequested, where one is made true
     * and the other false. Both are false until the user first refreshes or scrolls.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Taken from each successful response and sent back with later load-more requests.
     */
    private String refreshTime;
    private QueryPayInfo queryInfo;
    /**
     * One-based page number. It is raised before a load-more request and lowered again when that
     * request fails or passes pageCount.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Set by bindPayData and updated only by refresh responses.
     */
    private int pageCount;
    private AnalysisActivity analysisActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        // Lets the spinner scale in and stop 200 px from the top.
        swipeRefresh.setProgressViewEndTarget(true,200 );
    }

    public void bindPayData(QueryPayInfo queryInfo, PayInfoList payInfoList) {
        this.queryInfo = queryInfo;
        payList = payInfoList.getPayList();
        refreshTime = queryInfo.getRefreshTime();
        pageCount = payInfoList.getPageCount();

        try {
            // Clearing the adapter sends lazyLoad into its creation branch, so the bound data
            // always replaces the old list whatever the flags say.
            adapter = null;
            lazyLoad();
        }catch (Exception e){
            MeterLog.logError("获取数据失败，请刷新！");
        }
    }

    /**
     * Creates the adapter on the first call. Later calls replace the data on refresh or append it
     * on load-more, and do nothing when neither flag is set.
     */
    private void lazyLoad() {
        try {
            if (adapter == null) {
                adapter = new MyPayAdapter(payList);
                adapter.setOnLoadMoreListener(this, rvPay);
                rvPay.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(activity));
                rvPay.setAdapter(adapter);
                adapter.setEnableLoadMore(true);
                // Turns load-more off again when the first page does not fill the RecyclerView.
                adapter.disableLoadMoreIfNotFullPage();

            } else {
                if (refreshing) {
                    adapter.setNewData(payList);
                    adapter.setEnableLoadMore(true);
                    swipeRefresh.setRefreshing(false);
                }

                if (loadingMore) {
                    // The raw Collection cast lets the page be appended without a generic type
                    // check.
                    adapter.addData((Collection) payList);
                    adapter.loadMoreComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        loadingMore = true;
        // Example: with pageNo 2 and pageCount 3, page 3 is requested. A further scroll makes
        // pageNo 4, which goes to the else branch, where it is lowered back to 3.
        pageNo += 1;
        if (pageNo <= pageCount) {
            queryInfo.setPageNo(pageNo);
            queryInfo.setPageSize(pageSize);
            queryInfo.setRefreshTime(refreshTime);
            requestPayInfo(true);
        } else {
            // Runs after a 10 ms delay instead of inside this callback. It shows the no-more-data
            // message and closes the footer.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.postShort(getString(R.string.no_more_data));
                    pageNo--;
                    adapter.loadMoreEnd(false);
                    // Load-more stays enabled, so later scrolls reach this branch again until a
                    // refresh raises pageCount.
                    adapter.setEnableLoadMore(true);
                }
            }, 10);
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadingMore = false;
        pageNo = 1;
        // A refresh before bindPayData has no query yet, so one is built from the stored user,
        // including that user's device id.
        if (queryInfo == null) {
            UserInfo user = MyApp.getInstance().getUserInfo();
            queryInfo = new QueryPayInfo();
            queryInfo.setToken(user.getToken());
            queryInfo.setUserId(user.getUserId());
            queryInfo.setDeviceId(user.getDeviceId());
        }

        queryInfo.setPageNo(pageNo);
        queryInfo.setPageSize(pageSize);

        if (adapter != null) {
            // Stops load-more while page 1 is fetched. lazyLoad turns it back on when the refresh
            // succeeds.
            adapter.setEnableLoadMore(false);
        }

        requestPayInfo(true);
    }

    /**
     * Both calls in this class pass true, so every successful non-empty response also updates the
     * host's statistics.
     */
    public void requestPayInfo(final boolean isRefresh){

        HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterPayStatInfoUrl, queryInfo.toJsonString(), PayInfoList.class, new ResultCallback<PayInfoList>() {
            @Override
            public void onSuccess(PayInfoList result) {
                // The spinner stops on any reply, whether it succeeds or fails.
                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                }

                if ("0".equals(result.getRetCode())) {
                    refreshTime = result.getRefreshTime();
                    if (refreshing) {
                        // Load-more responses never change pageCount. Only a refresh can change
                        // how many pages the list allows.
                        pageCount = result.getPageCount();
                    }
                    payList = result.getPayList();
                    // An empty page outside load-more only shows a message and leaves the list
                    // unchanged. An empty load-more page still goes through lazyLoad, which
                    // appends nothing and completes the footer.
                    if (payList.size() ==0 && !loadingMore){
                        ToastUtil2.postShort(getString(R.string.no_more_payment_record));
                    }else{
                        lazyLoad();
                        MeterLog.logInfo("----需要刷新" + isRefresh);
                        if (isRefresh) {
                            if (analysisActivity == null) {
                                // The host is cached on first use. The cast requires this fragment
                                // to sit inside an AnalysisActivity.
                                analysisActivity = (AnalysisActivity) getActivity();
                            }
                            analysisActivity.updateStatistics(result);
                        }
                    }
                } else {
                    // Any retCode other than "0" counts as a failure.
                    failLoadMore();
                }
            }

            @Override
            public void onParseError(String result) {
                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                }
                failLoadMore();
            }

            @Override
            public void onFailure(String msg) {
                if (refreshing) {
                    swipeRefresh.setRefreshing(false);
                }
                failLoadMore();
            }
        });
    }

    /**
     * Only a failed load-more undoes the pageNo increment, so a retry asks for the same page. A
     * failed refresh leaves pageNo at 1.
     */
    private void failLoadMore() {
        if (loadingMore && adapter != null) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Appends five fixed records to payList, creating it if null. info2 is added twice.
     */
    private void addSampleData(){
        PayInfoList.PayInfo info1 = new PayInfoList.PayInfo();
        info1.setMoney("125");
        info1.setAmount("136");
        info1.setMonth("2016-10");
        info1.setStatus(0);
        PayInfoList.PayInfo info2 = new PayInfoList.PayInfo();
        info2.setMoney("142");
        info2.setAmount("236");
        info2.setMonth("2016-09");
        info2.setStatus(1);
        PayInfoList.PayInfo info3 = new PayInfoList.PayInfo();
        info3.setMoney("112");
        info3.setAmount("89");
        info3.setMonth("2016-08");
        info3.setStatus(1);
        PayInfoList.PayInfo info4 = new PayInfoList.PayInfo();
        info4.setMoney("145");
        info4.setAmount("99");
        info4.setMonth("2016-07");
        info4.setStatus(1);
        if (payList == null){
            payList = new ArrayList<>();
        }
        payList.add(info1);
        payList.add(info2);
        payList.add(info3);
        payList.add(info4);
        payList.add(info2);
    }
}
