/*
 * Shows two tabs, statistics and payment, as fragments that share one container, and feeds both
 * with pay data for the current user's device. onCreate binds the views and calls initFragments,
 * which adds or reuses the fragments, selects the statistics tab and starts the first request.
 * Every fetch, the first one or a refresh, goes through fetchPayInfo with the queryPayInfo object.
 * A successful reply stores its refresh time in that object and hands the data to both fragments.
 * Tab clicks restyle the labels and indicators, then call switchTab, which records the shown tab
 * in currentTab.
 */
package com.melteren.watermeter.family.device.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.PayInfoList;
import com.melteren.watermeter.bean.QueryPayInfo;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.fragment.PayFragment;
import com.melteren.watermeter.family.device.fragment.StatisticsFragment;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;

import java.util.ArrayList;

public class AnalysisActivity extends BaseActivity {
    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;

    private PayFragment payFragment;
    private StatisticsFragment statisticsFragment;
    private FragmentManager fragmentManager;
    private Fragment[] fragmentArray;
    private ArrayList<Fragment> fragments;
    /**
     * 0 for statistics and 1 for payment; onClick compares against it so that tapping the tab
     * already shown does nothing.
     */
    private int currentTab;

    private int pageNo = 1;//初始页码
    private int pageSize = 20;//每页大小，默认为20

    /**
     * Built once by requestPayInfo and reused by refreshPayInfo, so the token, user id, paging and
     * last refresh time carry over between requests.
     */
    private QueryPayInfo queryPayInfo;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_as);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.rlTitle,"");
        initFragments();
    }

    /**
     * 初始化碎片
     */
    protected void initFragments() {
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager restores fragments under their tags. Looking
        // them up first keeps the transaction below from adding a second copy to the container.
        statisticsFragment = (StatisticsFragment) fragmentManager.findFragmentByTag("statistics");
        payFragment = (PayFragment) fragmentManager.findFragmentByTag("pay");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (statisticsFragment == null) {
            statisticsFragment = new StatisticsFragment();
            transaction.add(R.id.fl_container, statisticsFragment, "statistics");
        }
        if (payFragment == null) {
            payFragment = new PayFragment();
            transaction.add(R.id.fl_container, payFragment, "pay");
        }
        fragmentArray = new Fragment[]{statisticsFragment, payFragment};
        transaction.commit();

        //第一次进入默认加载一次
        switchTab(0);
        // The user info is read only after the tabs are set up; requestPayInfo takes the token,
        // user id and device id from it.
        userInfo = MyApp.getInstance().getUserInfo();
        requestPayInfo();
    }

    /**
     * 切换页面
     */
    private void switchTab(int tabNo) {
        FragmentTransaction transaction;
        transaction = fragmentManager.beginTransaction();
        // Hides and shows instead of replacing, so both fragments keep their views and data across
        // tab changes. A tabNo other than 0 or 1 commits an empty transaction but is still stored
        // in currentTab.
        switch (tabNo) {
            case 0:
                transaction.hide(payFragment);
                transaction.show(statisticsFragment);
                break;
            case 1:
                transaction.show(payFragment);
                transaction.hide(statisticsFragment);
                break;
            default:
                break;
        }
        transaction.commit();
        currentTab = tabNo;
    }

    @OnClick({R.id.imgLeft, R.id.tvAnalysis, R.id.tvPay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.tvAnalysis:
                if (currentTab != 0) {
                    // The selected label becomes 18dp opaque white and the other 14dp white with
                    // CC alpha, about 80% opacity. v2 marks the statistics tab and v3 the payment
                    // tab.
                    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tvPay.setTextColor(Color.parseColor("#CCFFFFFF"));
                    tvAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tvAnalysis.setTextColor(Color.parseColor("#FFFFFFFF"));
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.GONE);
                    switchTab(0);
                }
                break;
            case R.id.tvPay:
                if (currentTab != 1) {
                    tvAnalysis.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    tvAnalysis.setTextColor(Color.parseColor("#CCFFFFFF"));
                    tvPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    tvPay.setTextColor(Color.parseColor("#FFFFFFFF"));
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.VISIBLE);
                    switchTab(1);
                }
                break;
        }
    }

    /**
     * 请求流水信息
     */
    private void requestPayInfo() {
        queryPayInfo = new QueryPayInfo();
        queryPayInfo.setToken(userInfo.getToken());
        queryPayInfo.setUserId(userInfo.getUserId());
        queryPayInfo.setPageNo(pageNo);
        queryPayInfo.setPageSize(pageSize);
        long deviceId = userInfo.getDeviceId();
        // A device id of -1 makes the method return without a request. queryPayInfo has already
        // been built by then, so a later refreshPayInfo still finds it.
        if (deviceId!=-1) {
            queryPayInfo.setDeviceId(deviceId);
        } else {
            return;
        }
        fetchPayInfo(queryPayInfo);
    }

    public void fetchPayInfo(QueryPayInfo query) {
        // The callback writes the refresh time into the queryPayInfo field, not into query. Only
        // retCode "0" updates the fragments; other codes, parse errors and failures leave them
        // unchanged.
        HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterPayStatInfoUrl, query.toJsonString(), PayInfoList.class, new ResultCallback<PayInfoList>() {
            @Override
            public void onSuccess(PayInfoList response) {
                if ("0".equals(response.getRetCode())) {
                    queryPayInfo.setRefreshTime(response.getRefreshTime());
                    MeterLog.logError("---》 更新分析数据 , payInfoList 大小 = " + response.getPayList().size());
                    payFragment.bindPayData(queryPayInfo, response);
                    statisticsFragment.showSummary(response);
                }
            }

            @Override
            public void onParseError(String response) {

            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }

    public void refreshPayInfo() {
        // Re-reads the user info so that a device chosen since the last request is used. The
        // refresh time stored by the previous successful reply stays in the query.
        userInfo = MyApp.getInstance().getUserInfo();
        MeterLog.logInfo("分析--》 更新水表支付信息" + userInfo.getDeviceId());
        queryPayInfo.setDeviceId(userInfo.getDeviceId());
        fetchPayInfo(queryPayInfo);
    }

    /**
     * Updates only the statistics tab from data the caller already holds; no request is made and
     * the payment fragment is left unchanged.
     */
    public void updateStatistics(PayInfoList v) {
        MeterLog.logError( "------>  更新");
        statisticsFragment.updateSummary(v);
    }

}
