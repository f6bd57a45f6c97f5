/*
 * Hosts two pages in a CustomViewPager, a statistics page and a pay-record page, and fetches the
 * first page of the current user's pay statistics to feed both. initViews builds the two child
 * fragments and the pager adapter and reads the user from MyApp. loadData then shows a loading
 * dialog and posts a QueryPayInfo to queryWaterMeterPayStatInfoUrl. When retCode is "0", the
 * response's refresh time is stored on that query, PayFragment receives the query and the result,
 * and StatisticsFragment shows the same result. Later PayFragment calls refreshStatistics to push
 * newer data to the statistics page.
 */
package com.melteren.watermeter.analysis.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyAnalysisFragmentAdapter;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.customView.CustomViewPager;
import com.melteren.watermeter.manager.ApiUrls;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class AnalysisFragment extends BaseNoImmersionFragment {

    @BindView(R.id.cvp)
    CustomViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * List order sets the page index: 0 is statistics and 1 is pay, which is why PayFragment
     * returns here with setCurrentItem(0).
     */
    private StatisticsFragment statisticsFragment;
    private PayFragment payFragment;
    private ArrayList<Fragment> fragments;

    private MyAnalysisFragmentAdapter pagerAdapter;
    private UserInfo userInfo;

    /**
     * Only the first page is fetched here; PayFragment pages further on its own.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private QueryPayInfo queryPayInfo;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ImmersionBar offsets the toolbar so it sits below the status bar.
        ImmersionBar.setTitleBar(getActivity(), toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected void initViews() {
        fragments = new ArrayList<>();
        statisticsFragment = new StatisticsFragment();
        payFragment = new PayFragment();

        fragments.add(statisticsFragment);
        fragments.add(payFragment);

        pagerAdapter = new MyAnalysisFragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        // Read once here and dereferenced in loadPayInfo, so initViews must run before loadData.
        userInfo = MyApp.getInstance().getUserInfo();
    }

    @Override
    protected void loadData() {
        showLoadingDialog();
        loadPayInfo();
    }

    private void loadPayInfo() {
        queryPayInfo = new QueryPayInfo();
        queryPayInfo.setToken(userInfo.getToken());
        queryPayInfo.setUserId(userInfo.getUserId());
        queryPayInfo.setPageNo(pageNo);
        queryPayInfo.setPageSize(pageSize);

        long thisDeviceId = userInfo.getDeviceId();
        // A device id of -1 sends no request and closes the loading dialog straight away.
        if (thisDeviceId != -1) {
            queryPayInfo.setDeviceId(thisDeviceId);
            fetchPayInfo(queryPayInfo);
        } else {
            dismissLoadingDialog();
        }
    }

    public void fetchPayInfo(QueryPayInfo queryPayInfo) {
        HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterPayStatInfoUrl,
                queryPayInfo.toJsonString(), PayInfoList.class, new ResultCallback<PayInfoList>() {
                    @Override
                    public void onSuccess(PayInfoList result) {
                        dismissLoadingDialog();
                        // Any other retCode only closes the dialog; neither page is updated.
                        if ("0".equals(result.getRetCode())) {
                            // Stored on the same query object PayFragment receives, so its later
                            // page requests send this refresh time back.
                            AnalysisFragment.this.queryPayInfo.setRefreshTime(result.getRefreshTime());
                            MeterLog.logError("---》更新分析数据 , payInfoList 大小 = " + result.getPayList().size());
                            payFragment.setPayData(AnalysisFragment.this.queryPayInfo, result);
                            statisticsFragment.showPayInfo(result);
                        }
                    }

                    @Override
                    public void onParseError(String result) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(String ex) {
                        dismissLoadingDialog();
                    }
                });
    }

    public void lazyLoad() {
        // Only sets the inherited flag; no request is made here.
        isLazyLoadStarted = true;
    }

    public void refreshStatistics(PayInfoList payInfoList) {
        MeterLog.logError("------>  更新");
        // PayFragment calls this after a successful non-empty refresh or load-more response.
        statisticsFragment.updatePayInfo(payInfoList);
    }
}
