/*
 * Shows the alarm history of a natural gas sensor as a paged, sectioned list built on
 * BaseLoadMoreActivity, which owns the shared paging state: currentPage, pageSize, dataList,
 * adapter and the refresh and load-more flags. onCreate reads the device from the intent and sets
 * up the title and the settings button. initAdapter builds one reusable request from the device id
 * and the logged-in user. loadPage posts that request for a given page, and the parse hooks pull
 * the alarm list and page count out of the typed response. initViews regroups all loaded alarms
 * into sections and updates the adapter in a different way for the first load, a refresh, and a
 * load-more.
 */
package com.melteren.watermeter.family.device.activity.product.natGas;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SensorAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.NatGasAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NatGasSensorActivity extends BaseLoadMoreActivity {

    @BindView(R.id.imgRight)
    ImageView imgRight;

    private UserInfo userInfo;
    /**
     * Comes from the parcelled device when present, otherwise from the "deviceId" extra, which
     * defaults to -1 when missing.
     */
    private long deviceId;
    private FamilyDeviceList.FamilyDevice device;
    private BaseRequestAlarmBean request;
    /**
     * Rebuilt from dataList by the grouper on each initViews and handed to the adapter as its
     * data.
     */
    private List<MySection> sections;
    /**
     * A LinkedHashMap, so section keys keep the order in which they were first added.
     */
    private Map<String, Integer> sectionIndex;
    private AlarmSectionGrouper alarmHelper;

    @Override
    protected List<BaseAlarmBean> parseData(BaseResultBean resultBean) {
        // The cast relies on loadPage requesting NatGasAlarmInfoList as the response type.
        NatGasAlarmInfoList infoList = (NatGasAlarmInfoList) resultBean;
        return infoList.getAlarmList();
    }

    @Override
    protected int parseTotalPages(BaseResultBean resultBean) {
        NatGasAlarmInfoList infoList = (NatGasAlarmInfoList) resultBean;
        return infoList.getPageCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nat_gas_sensor);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra("object");
        // With no device parcel, the title falls back to a string resource instead of a device
        // name.
        setNormalTitleView(R.id.title_natGas, device == null ? getString(R.string.record_two) : device.getDeviceName());
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        alarmHelper = AlarmSectionGrouper.getInstance();
        startLoading();
    }

    @Override
    public void initAdapter() {
        // This reads the device field, so it must run after onCreate has read the intent extra.
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = device.getDeviceId();
        }
        this.sectionIndex = new LinkedHashMap<>();
        this.sections = new ArrayList<>();
        this.userInfo = MyApp.getInstance().getUserInfo();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvNatGas);

        request = new RequestMotionAlarmInfo();
        // userInfo is dereferenced directly, so a user must already be stored in MyApp or this
        // throws.
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // Only the page number changes later (in loadPage), so the token, user, device id and page
        // size stay fixed for the life of the screen.
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        // device is passed as is, so it may be null when the screen was opened with only a device
        // id.
        CommonSettingsActivity.start(this, device);
    }

    @Override
    public void initViews() {
        hideProgressDialog();
        if (adapter == null) {
            // First bind: the adapter is created around the freshly grouped sections and attached
            // to the list. Load-more is then disabled if the first page does not fill the screen.
            alarmHelper.regroupAlarms(dataList, sections, sectionIndex, false);
            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else if (isRefreshing) {
            // Refresh path: the sections are regrouped, load-more is turned back on, and the swipe
            // spinner is stopped.
            alarmHelper.regroupAlarms(dataList, sections, sectionIndex, false);
            adapter.setNewData(sections);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else if (isLoadingMore) {
            // Load-more is the only path that passes true to the grouper; the adapter is then told
            // the page finished loading so the next one can be triggered.
            alarmHelper.regroupAlarms(dataList, sections, sectionIndex, true);
            adapter.setNewData(sections);
            adapter.loadMoreComplete();
        } else {
            alarmHelper.regroupAlarms(dataList, sections, sectionIndex, false);
            adapter.setNewData(sections);
        }
    }

    @Override
    public void loadPage(int page) {
        // The shared request is changed in place before each post, and this activity is passed as
        // the callback for the typed response.
        request.setPageNo(page);
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getNatgasAlarmInfoListUrl, request.toJsonString(), NatGasAlarmInfoList.class, this);
    }
}
