/*
 * Shows a paged list of one device's motion-sensor alarm records grouped under section headers,
 * with a top-right button that opens the device's settings screen. onCreate sets the layout, binds
 * views and the title, then calls startLoading. Among the overridden hooks, initAdapter builds the
 * request, loadPage posts it for a page, and parseData and parseTotalPages unwrap the
 * MotionAlarmInfoList reply. initViews regroups dataList into sectionList for the adapter.
 * deviceId, request, sectionList and headerIndexMap are created in initAdapter, so it must run
 * before loadPage or initViews uses them.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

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
import com.melteren.watermeter.family.device.activity.product.bean.MotionAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 人体感应器告警记录
 */
public class HumanBodySensorActivity extends BaseLoadMoreActivity {

    @BindView(R.id.imgRight)
    ImageView imgRight;

    /**
     * Passed with sectionList to every regroupAlarms call; a LinkedHashMap keeps its keys in
     * insertion order.
     */
    private Map<String, Integer> headerIndexMap;

    private List<MySection> sectionList;
    private long deviceId;
    private AlarmSectionGrouper sectionBuilder;
    private UserInfo userInfo;
    private RequestMotionAlarmInfo request;
    private FamilyDeviceList.FamilyDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_human_body_sensor);
        unbinder = ButterKnife.bind(this);

        // The device arrives as a Parcelable extra under "object" and may be null; the title then
        // falls back to a string resource, and deviceId is read separately in initAdapter.
        device = getIntent().getParcelableExtra("object");
        setNormalTitleView(R.id.title_hum, device == null ? getString(R.string.record_two) : device.getDeviceName());

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);

        sectionBuilder = AlarmSectionGrouper.getInstance();

        startLoading();
    }

    @Override
    protected List parseData(BaseResultBean result) {
        // The cast relies on loadPage requesting MotionAlarmInfoList; any other BaseResultBean
        // subtype would throw ClassCastException here and in parseTotalPages.
        return extractAlarmList((MotionAlarmInfoList) result);
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        return extractPageCount((MotionAlarmInfoList) result);
    }

    @OnClick(R.id.imgRight)
    public void onClick(View view) {
        HumanBodySensorMoreActivity.start(mContext, deviceId, device);
    }

    @Override
    public void initAdapter() {
        // When launched without the device object, the id comes from the "deviceId" long extra,
        // and is -1 if that is absent too.
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = device.getDeviceId();
        }

        headerIndexMap = new LinkedHashMap<>();
        sectionList = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvHum);

        request = new RequestMotionAlarmInfo();
        // The request is built once and reused; loadPage changes only its page number, so token,
        // user and device stay fixed for the screen's life.
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    public void initViews() {
        hideProgressDialog();
        if (adapter == null) {
            // First pass: sections are built from the current dataList, and the adapter is created
            // with separate content and title item layouts.
            sectionBuilder.regroupAlarms(dataList, sectionList, headerIndexMap, false);

            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sectionList, 1);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);

            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // Later passes branch on state: a refresh regroups with false and stops the refresh
            // spinner. Load-more is the only path that passes true to regroupAlarms, and it then
            // marks loading complete. Any other reload regroups with false without touching either
            // indicator.
            if (isRefreshing) {
                sectionBuilder.regroupAlarms(dataList, sectionList, headerIndexMap, false);

                adapter.setNewData(sectionList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                sectionBuilder.regroupAlarms(dataList, sectionList, headerIndexMap, true);

                adapter.setNewData(sectionList);
                adapter.loadMoreComplete();
            } else {
                sectionBuilder.regroupAlarms(dataList, sectionList, headerIndexMap, false);

                adapter.setNewData(sectionList);
            }
        }
    }

    @Override
    public void onDataLoaded(List result) {
        // Ignores the list and only posts a "no more data" toast.
        ToastUtil2.postShort(getString(R.string.noMoreData));
    }

    @Override
    public void loadPage(int page) {
        request.setPageNo(page);

        // The progress dialog shown here is hidden again at the start of initViews.
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getMotionAlarmInfoListUrl, request.toJsonString(), MotionAlarmInfoList.class, this);
    }

    protected List<MotionAlarmInfoList.MotionAlarmBean> extractAlarmList(MotionAlarmInfoList result) {
        return result.getAlarmList();
    }

    protected int extractPageCount(MotionAlarmInfoList result) {
        return result.getPageCount();
    }
}
