/*
 * Shows a paged, sectioned list of alarm records for one device, driven by the
 * BaseLoadMoreActivity hooks it overrides. initAdapter builds one reusable request, and loadPage
 * only changes its page number before posting it. initViews regroups the base class's dataList
 * into the shared sections list and sectionIndexMap, then creates or refreshes the adapter
 * depending on the refresh or load-more flags. The image button on the right opens the common
 * settings for the device.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.melteren.watermeter.family.device.activity.product.bean.SmartSocketLogInfoList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SmartSocketLogActivity extends BaseLoadMoreActivity {
    /**
     * Null when the activity was started with only a "deviceId" extra; onClick passes it to
     * CommonSettingsActivity as it is.
     */
    private FamilyDeviceList.FamilyDevice device;
    private UserInfo      userInfo;
    /**
     * Created once in initAdapter and reused for every page, so loadPage depends on initAdapter
     * having run first.
     */
    private BaseRequestAlarmBean request;
    private List<MySection> sections;
    private long                      deviceId;
    private AlarmSectionGrouper       dataHelper;
    /**
     * A LinkedHashMap keeps section keys in insertion order; it is passed to regroupAlarms
     * together with sections.
     */
    private Map<String, Integer> sectionIndexMap;

    @OnClick(R.id.imgRight)
    public void onClick(View v) { CommonSettingsActivity.start(this, device); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_socket_log);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_socket_log, getString(R.string.logs));
        dataHelper = AlarmSectionGrouper.getInstance();

        startLoading();
    }

    @Override
    public void initAdapter() {
        // A "deviceId" extra is used only when no device parcel was passed; if neither is present,
        // the id is -1.
        device = getIntent().getParcelableExtra("object");
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = device.getDeviceId();
        }
        sectionIndexMap = new LinkedHashMap<>();
        sections = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        request = new RequestMotionAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        // The initial page number and page size come from the base class fields; later pages
        // overwrite only the page number.
        request.setPageNo(this.currentPage);
        request.setPageSize(this.pageSize);
    }

    @Override
    public void initViews() {
        hideProgressDialog();

        // The first call creates the adapter over the sections list. Later calls regroup into that
        // same list and hand it back with setNewData.
        if (adapter == null) {
            dataHelper.regroupAlarms(this.dataList, sections, sectionIndexMap, false);
            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Turns load-more back off when the first page does not fill the visible list.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (this.isRefreshing) {
                dataHelper.regroupAlarms(this.dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                // Ends the swipe-refresh spinner once the refreshed data is in place.
                refreshLayout.setRefreshing(false);
            } else if (this.isLoadingMore) {
                // Only the load-more path passes true to regroupAlarms; the refresh and
                // plain-reload paths pass false.
                dataHelper.regroupAlarms(this.dataList, sections, sectionIndexMap, true);
                adapter.setNewData(sections);
                // Clears the adapter's loading-more footer so the next load-more can trigger.
                adapter.loadMoreComplete();
            } else {
                dataHelper.regroupAlarms(this.dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
            }
        }
    }

    @Override
    public void loadPage(int pageNo) {
        request.setPageNo(pageNo);
        showProgressDialog();
        // The response is parsed as SmartSocketLogInfoList, and this activity receives the
        // callback.
        HttpHelper.postJsonTyped(ApiUrls.queryDeviceAlarmInfoListUrl, request.toJsonString(),
                SmartSocketLogInfoList.class, this);
    }

    @Override
    protected List<BaseAlarmBean> parseData(BaseResultBean baseResultBean) {
        // The cast holds because loadPage requests SmartSocketLogInfoList as the result type.
        SmartSocketLogInfoList resultBean = (SmartSocketLogInfoList) baseResultBean;
        return resultBean.getAlarmList();
    }

    @Override
    protected int parseTotalPages(BaseResultBean baseResultBean) {
        // The page count from the response is returned as the total number of pages.
        return ((SmartSocketLogInfoList) baseResultBean).getPageCount();
    }
}
