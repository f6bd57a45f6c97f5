/*
 * Shows one smoke sensor's alarm records as a paged, sectioned list with pull-to-refresh and
 * load-more. The hooks declared by BaseLoadMoreActivity do the work. initAdapter prepares the
 * device id, the grouping containers and a reusable request. loadPage posts that request with a
 * new page number and this activity as callback. parseData and parseTotalPages read the typed
 * response. initViews regroups the base class's dataList into sections and feeds them to
 * SensorAdapter. The top-right button opens the shared settings screen for the device.
 */
package com.melteren.watermeter.family.device.activity.product.smoke;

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
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmokeAlarmInfoList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmokeSensorActivity extends BaseLoadMoreActivity {
    @BindView(R.id.imgRight)
    ImageView imgRight;

    /**
     * Taken from the parcelable device when present, otherwise from the "deviceId" extra; -1 when
     * neither is given.
     */
    private long deviceId;
    private FamilyDeviceList.FamilyDevice device;
    private UserInfo userInfo;
    private List<MySection> sections;
    /**
     * A LinkedHashMap keeps group insertion order for the grouper.
     */
    private Map<String, Integer> groupCounts;
    private AlarmSectionGrouper sectionHelper;
    /**
     * Built once in initAdapter; loadPage changes only its page number.
     */
    private BaseRequestAlarmBean request;

    /**
     * The cast holds because loadPage asks for SmokeAlarmInfoList; any other result type would
     * throw ClassCastException.
     */
    @Override
    protected List parseData(BaseResultBean result) {
        return alarmsOf((SmokeAlarmInfoList) result);
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        return pageCountOf((SmokeAlarmInfoList) result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smoke_sensor);
        unbinder = ButterKnife.bind(this);

        device = getIntent().getParcelableExtra("object");
        // The device may be absent when only a deviceId is passed, so the title falls back to a
        // fixed string.
        setNormalTitleView(R.id.title_smoke,device == null ? getString(R.string.record_two) : device.getDeviceName());

        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        sectionHelper = AlarmSectionGrouper.getInstance();

        startLoading();
    }

    @OnClick({R.id.imgRight})
    public void onClick(View view){
        // Passes the device as received, which may be null.
        CommonSettingsActivity.start(this,device);
    }

    /**
     * Builds state only; the adapter itself is created in initViews. The page starts at the base
     * class's currentPage and pageSize.
     */
    @Override
    public void initAdapter() {
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1L);
        } else {
            deviceId = device.getDeviceId();
        }
        groupCounts = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvSmoke);

        request = new RequestMotionAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);

        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    /**
     * Every branch regroups dataList into sections before handing them to the adapter. The last
     * argument is true only for load-more and false otherwise.
     */
    @Override
    public void initViews() {
        hideProgressDialog();
        if (adapter == null) {
            sectionHelper.regroupAlarms(dataList, sections, groupCounts, false);
            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Turns load-more off when the first page doesn't fill the screen, so it isn't
            // triggered on a short list.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (isRefreshing) {
                // After a refresh, load-more is re-enabled and the swipe spinner is stopped.
                sectionHelper.regroupAlarms(dataList, sections, groupCounts, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                sectionHelper.regroupAlarms(dataList, sections, groupCounts, true);
                adapter.setNewData(sections);
                // Ends the current load-more so the next scroll to the bottom can trigger another.
                adapter.loadMoreComplete();
            } else {
                sectionHelper.regroupAlarms(dataList, sections, groupCounts, false);
                adapter.setNewData(sections);
            }
        }
    }

    @Override
    public void loadPage(int page) {
        request.setPageNo(page);

        // The dialog is hidden at the start of initViews.
        showProgressDialog();
        HttpHelper.postJsonTyped(ApiUrls.getSmokeAlarmInfoListUrl, request.toJsonString(), SmokeAlarmInfoList.class, SmokeSensorActivity.this);
    }

    /**
     * Typed accessors behind parseData and parseTotalPages.
     */
    protected List<BaseAlarmBean> alarmsOf(SmokeAlarmInfoList data) {
        return data.getAlarmList();
    }

    protected int pageCountOf(SmokeAlarmInfoList data) {
        return data.getPageCount();
    }
}
