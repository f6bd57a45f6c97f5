/*
 * Shows one device's alarms as a paged, sectioned list with pull-to-refresh and load-more.
 * loadPage posts the query with this activity as the callback. The response comes back through
 * parseData and parseTotalPages, which cast it to DeviceAlarmInfoList. parseAlarmList also keeps
 * the server's refresh time, which is sent with the next page request. initViews regroups the
 * accumulated dataList into alarmSections through AlarmSectionGrouper and chooses the adapter
 * update from the isRefreshing and isLoadingMore flags.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SensorAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.QueryDeviceAlarm;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ControllerAlarmInfoActivity extends BaseLoadMoreActivity {

    private UserInfo userInfo;
    private QueryDeviceAlarm queryRequest;
    /**
     * Null until the first response arrives; after that each request echoes back the value from
     * the latest response.
     */
    private String refreshTime;

    /**
     * Passed with alarmSections to every regroupAlarms call, so both persist across pages; the
     * LinkedHashMap keeps its keys in insertion order.
     */
    private Map<String, Integer> sectionOffsets;
    private List<MySection> alarmSections;
    private AlarmSectionGrouper listHelper;

    /**
     * The cast assumes loadPage requested DeviceAlarmInfoList; any other result type throws
     * ClassCastException.
     */
    @Override
    protected List parseData(BaseResultBean result) {
        return parseAlarmList((DeviceAlarmInfoList) result);
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        return parsePageCount((DeviceAlarmInfoList) result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controller_alarm_info);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_controllerAlarm, getString(R.string.device_alarm));
        // Takes the grouper from getInstance, not a fresh object.
        listHelper = AlarmSectionGrouper.getInstance();
        startLoading();
    }

    @Override
    public void initAdapter() {
        // Builds the query once; loadPage later changes only the page number and refresh time.
        sectionOffsets = new LinkedHashMap<>();
        alarmSections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        // Without a "deviceId" extra, the user's current device ID is queried.
        long deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.rvDeviceAlarm);
        queryRequest = new QueryDeviceAlarm();
        queryRequest.setUserId(userInfo.getUserId());
        queryRequest.setToken(userInfo.getToken());
        queryRequest.setDeviceId(deviceId);
        queryRequest.setPageNo(currentPage);
        queryRequest.setTimeFlag(0);
        queryRequest.setPageSize(pageSize);
        queryRequest.setRefreshTime(refreshTime);
    }

    @Override
    public void initViews() {

        // Closes the dialog opened by loadPage, in every branch below.
        hideProgressDialog();

        // First result: create the adapter and attach it. disableLoadMoreIfNotFullPage turns off
        // load-more when the first page does not fill the list.
        if (adapter == null) {
            listHelper.regroupAlarms(dataList, alarmSections, sectionOffsets, false);
            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, alarmSections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // Refresh rebuilds the sections, re-enables load-more and stops the swipe spinner.
            if (isRefreshing) {
                listHelper.regroupAlarms(dataList, alarmSections, sectionOffsets, false);
                adapter.setNewData(alarmSections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                // Only the load-more branch passes true as the last argument to regroupAlarms;
                // every other branch passes false.
                listHelper.regroupAlarms(dataList, alarmSections, sectionOffsets, true);
                adapter.setNewData(alarmSections);
                adapter.loadMoreComplete();
            } else {
                listHelper.regroupAlarms(dataList, alarmSections, sectionOffsets, false);
                adapter.setNewData(alarmSections);
            }
        }
    }

    /**
     * Shows the no-alarm message whatever list is passed; the argument is not read.
     */
    @Override
    public void onDataLoaded(List list) {
        ToastUtil2.postShort(getString(R.string.no_alarm_message));
    }

    @Override
    public void loadPage(int page) {
        // Page number and the latest refresh time are set just before each post, so the request
        // always carries the values from the previous response.
        queryRequest.setPageNo(page);
        queryRequest.setRefreshTime(refreshTime);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.queryDeviceAlarmInfoListAltUrl, queryRequest.toJsonString(), DeviceAlarmInfoList.class, this);
    }

    /**
     * 解析“报警列表”
     */
    protected List<BaseAlarmBean> parseAlarmList(DeviceAlarmInfoList result) {
        // Side effect: stores the refresh time for the next loadPage call before returning the
        // alarm entries.
        refreshTime = result.getRefreshTime();
        return result.getAlarmInfoList();
    }

    /**
     * 解析总页数
     */
    protected int parsePageCount(DeviceAlarmInfoList result) {
        return result.getPageCount();
    }
}
