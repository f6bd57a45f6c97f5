/*
 * Lists a device's payment records in a pull-to-refresh, load-more list, with paging and requests
 * shared through BaseLoadMoreActivity. initAdapter prepares the views and one reusable query, and
 * loadPage posts that query for a given page with this activity as the callback. parseData and
 * parseTotalPages read the rows and page count from the PayInfoList reply. initViews then creates
 * or updates the adapter according to the base class's refresh and load-more flags.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyPayAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;

import java.util.Collection;
import java.util.List;

public class MeterPayRecordActivity extends BaseLoadMoreActivity {
    private UserInfo userInfo;
    /**
     * Reused for every page: loadPage changes only its page number, so token, user and device id
     * stay as set in initAdapter.
     */
    private QueryPayInfo queryPayInfo;
    private String payRecordTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_pay_record);

        setNormalTitleView(R.id.title_payRecord, getString(R.string.pay_record));

        startLoading();
    }

    @Override
    public void initAdapter() {
        userInfo = MyApp.getInstance().getUserInfo();
        recyclerView = (RecyclerView) findViewById(R.id.rv_pay);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewEndTarget(true, 200);// 下拉刷新显示的位置

        queryPayInfo = new QueryPayInfo();
        queryPayInfo.setToken(userInfo.getToken());
        queryPayInfo.setUserId(userInfo.getUserId());
        // Uses the deviceId extra from MeterMoreActivity, or the user's current device when it is
        // absent.
        long locationId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        queryPayInfo.setDeviceId(locationId);

        queryPayInfo.setPageNo(currentPage);
        queryPayInfo.setPageSize(pageSize);
    }

    @Override
    public void initViews() {
        hideProgressDialog();

        try {
            // The first result creates the adapter and attaches the load-more listener and layout
            // manager. Later results replace the list and stop the spinner on a pull refresh,
            // append a page and mark it complete on load more, or otherwise replace the list.
            if (adapter == null) {
                MeterLog.logInfo("---> size =" + dataList.size());
                adapter = new MyPayAdapter(dataList);
                adapter.setOnLoadMoreListener(this, recyclerView);
                recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                adapter.setEnableLoadMore(true);
                // Turns load-more off when the first page does not fill the screen, so a short
                // list does not request a second page.
                adapter.disableLoadMoreIfNotFullPage();
            } else {
                if (isRefreshing) {
                    adapter.setNewData(dataList);
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                } else if (isLoadingMore) {
                    adapter.addData((Collection) dataList);
                    adapter.loadMoreComplete();
                } else {
                    adapter.setNewData(dataList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected List parseData(BaseResultBean result) {
        // The cast relies on loadPage requesting PayInfoList as the response type; any other
        // result class would throw ClassCastException.
        PayInfoList payInfoList = (PayInfoList) result;
        return getPayList(payInfoList);
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        PayInfoList payInfoList = (PayInfoList) result;
        return getPageCount(payInfoList);
    }

    @Override
    public void loadPage(int page) {
        queryPayInfo.setPageNo(page);
        // initViews calls hideProgressDialog, which closes this dialog.
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterPayStatInfoUrl, queryPayInfo.toJsonString(), PayInfoList.class, this);
    }

    protected List<PayInfoList.PayInfo> getPayList(PayInfoList mPayList) {
        return mPayList.getPayList();
    }

    protected int getPageCount(PayInfoList mPayList) {
        return mPayList.getPageCount();
    }
}
