/*
 * Shows the user's pay records in a paged list with pull-to-refresh and load-more, as the second
 * page of AnalysisFragment. The parent hands over the first page through setPayData, which always
 * builds a new MyPayAdapter. onRefresh resets to page 1 and onLoadMoreRequested advances pageNo,
 * and both repost the shared QueryPayInfo through requestPayList. The refreshing and loadingMore
 * flags tell lazyLoad whether a response replaces the list or is appended. They also tell
 * failLoadMore whether to roll pageNo back. Successful non-empty responses also go to
 * AnalysisFragment.refreshStatistics.
 */
package com.melteren.watermeter.analysis.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyPayAdapter;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Collection;
import java.util.List;

public class PayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Resolved from getParentFragment when first needed; the cast requires that this fragment sits
     * inside AnalysisFragment.
     */
    private AnalysisFragment analysisFragment;

    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Total page count from the server, set by setPayData and by a refresh but not by load-more,
     * and used to stop paging.
     */
    private int pageCount;
    /**
     * The same object the parent built and updated, unless onRefresh had to create one first.
     */
    private QueryPayInfo queryPayInfo;
    private MyPayAdapter payAdapter;
    /**
     * Holds only the most recent response's records, not the whole list shown.
     */
    private List<PayInfoList.PayInfo> payList;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Refresh time from the latest successful response, sent back with every load-more request.
     */
    private String refreshTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_old_pay;
    }

    @Override
    protected void initViews() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        // Size 0 is SwipeRefreshLayout.LARGE.
        swipeRefresh.setSize(0);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner scales while pulled and stops 200 px from the top.
        swipeRefresh.setProgressViewEndTarget(true, 200);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.setTitleBar(getActivity(), rlPay);
    }

    @OnClick(R.id.tv_statistics)
    public void onClick(View view) {
        analysisFragment = (AnalysisFragment) getParentFragment();
        // Page 0 of the parent's pager is the statistics page.
        analysisFragment.mViewPager.setCurrentItem(0);
    }

    public void setPayData(QueryPayInfo queryPayInfo, PayInfoList payInfoList) {
        this.queryPayInfo = queryPayInfo;
        payList = payInfoList.getPayList();
        this.refreshTime = queryPayInfo.getRefreshTime();
        pageCount = payInfoList.getPageCount();
        try {
            // Clearing the adapter makes lazyLoad build a new one, so data from the parent always
            // replaces the list instead of being appended to it.
            payAdapter = null;
            lazyLoad();
        } catch (Exception e) {
            MeterLog.logError("获取数据失败，请刷新！");
        }
    }

    private void lazyLoad() {
        try {
            if (payAdapter == null) {
                payAdapter = new MyPayAdapter(payList);
                payAdapter.setOnLoadMoreListener(this, rvPay);
                rvPay.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(activity));
                rvPay.setAdapter(payAdapter);
                payAdapter.setEnableLoadMore(true);
                // Turns load-more off when the first page does not fill the screen, so a short
                // list does not trigger it straight away.
                payAdapter.disableLoadMoreIfNotFullPage();
            } else {
                if (refreshing) {
                    payAdapter.setNewData(payList);
                    payAdapter.setEnableLoadMore(true);
                    swipeRefresh.setRefreshing(false);
                }
                if (loadingMore) {
                    // payList here is just the newly fetched page, so this appends that page after
                    // the rows already shown.
                    payAdapter.addData((Collection) payList);
                    payAdapter.loadMoreComplete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loadingMore means a failed refresh leaves pageNo at 1 in failLoadMore.
        refreshing = true;
        loadingMore = false;
        pageNo = 1;
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // A query is built here only if the parent has not supplied one; an existing query keeps
        // its token, user id and last refresh time.
        if (queryPayInfo == null) {
            queryPayInfo = new QueryPayInfo();
            queryPayInfo.setToken(userInfo.getToken());
            queryPayInfo.setUserId(userInfo.getUserId());
        }
        queryPayInfo.setDeviceId(userInfo.getDeviceId());
        queryPayInfo.setPageNo(pageNo);
        queryPayInfo.setPageSize(pageSize);
        if (payAdapter != null) {
            // Keeps load-more from firing during the refresh; lazyLoad turns it back on when the
            // new data arrives.
            payAdapter.setEnableLoadMore(false);
        }

        requestPayList(true);
    }

    public void requestPayList(boolean needNotifyStatistics) {
        HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterPayStatInfoUrl,
                queryPayInfo.toJsonString(), PayInfoList.class, new ResultCallback<PayInfoList>() {
                    @Override
                    public void onSuccess(PayInfoList result) {
                        // The spinner stops whatever retCode comes back.
                        if (refreshing) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if ("0".equals(result.getRetCode())) {
                            refreshTime = result.getRefreshTime();
                            if (refreshing) {
                                pageCount = result.getPageCount();
                            }
                            payList = result.getPayList();

                            // An empty refresh shows a toast and leaves the list unchanged. An
                            // empty load-more page still goes through lazyLoad, which appends
                            // nothing and completes the load.
                            if (payList.size() == 0 && !loadingMore) {
                                ToastUtil2.postShort(getString(R.string.noPayRecord));
                            } else {
                                lazyLoad();
                                // Both calls in this class pass true.
                                if (needNotifyStatistics) {
                                    if (analysisFragment == null) {
                                        analysisFragment = (AnalysisFragment) getParentFragment();
                                    }
                                    analysisFragment.refreshStatistics(result);
                                }
                            }
                        } else {
                            // A retCode other than "0" is handled like a network failure.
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
                    public void onFailure(String ex) {
                        if (refreshing) {
                            swipeRefresh.setRefreshing(false);
                        }
                        failLoadMore();
                    }
                });
    }

    private void failLoadMore() {
        if (loadingMore && payAdapter != null) {
            // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page.
            pageNo--;
            payAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        refreshing = false;
        loadingMore = true;

        pageNo++;
        // For example, with pageCount 3, once page 3 is shown the next request makes pageNo 4,
        // which fails this check and ends loading.
        if (pageNo <= pageCount) {
            queryPayInfo.setPageNo(pageNo);
            queryPayInfo.setPageSize(pageSize);
            queryPayInfo.setRefreshTime(refreshTime);
            requestPayList(true);
        } else {
            // Posted with a 10 ms delay through MyApp.postDelayed. pageNo is decremented again so
            // that it matches the last page actually loaded.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNo--;
                    // With false, the end-of-list footer stays visible. Load-more stays enabled,
                    // so pulling up again repeats this check.
                    payAdapter.loadMoreEnd(false);
                    payAdapter.setEnableLoadMore(true);
                }
            }, 10);
        }
    }
}
