/*
 * Shows one device's water alarm records as a sectioned, paged list that supports pull-to-refresh
 * and load-more. onCreate resolves the device and title, then starts loading. initAdapter builds
 * the request bean from the logged-in user and the device id. loadPage sends that bean with the
 * activity as the callback, and parseData and parseTotalPages read the reply as a
 * WaterAlarmInfoList. initViews then regroups dataList into sections and updates the adapter in a
 * way that depends on the refresh and load-more flags. Because loadPage uses alarmRequest, it only
 * works after initAdapter has created it.
 */
package com.melteren.watermeter.family.device.activity.product.waterSensor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestWaterAlarmInfo;
import com.melteren.watermeter.family.device.activity.product.bean.WaterAlarmInfoList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WaterSensorActivity extends BaseLoadMoreActivity {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Null when the intent has no "object" extra. In that case the title falls back to a string
     * resource and the id comes from the "deviceId" extra.
     */
    private FamilyDeviceList.FamilyDevice device;
    private UserInfo userInfo;
    /**
     * The flat section list that the adapter shows. It is rebuilt or extended in place by the
     * grouper and handed back to the adapter on every update.
     */
    private List<MySection> sections;
    private RequestWaterAlarmInfo alarmRequest;
    private AlarmSectionGrouper alarmListBuilder;
    /**
     * Passed to the grouper together with sections on every regroup. It lives as long as the
     * activity and is only recreated in initAdapter.
     */
    private Map<String, Integer> sectionIndexMap;

    private String extraText;
    private long deviceId;

    /**
     * The cast assumes every response delivered here is a WaterAlarmInfoList. Any other
     * BaseResultBean subtype throws ClassCastException.
     */
    @Override
    protected List parseData(BaseResultBean data) {
        return getAlarmList((WaterAlarmInfoList) data);
    }

    @Override
    protected int parseTotalPages(BaseResultBean data) {
        return getPageCount((WaterAlarmInfoList) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_sensor);
        unbinder = ButterKnife.bind(this);

        // 获取传过来的设备信息
        device = getIntent().getParcelableExtra("object");
        setNormalTitleView(R.id.title_water_sensor, device == null ? getString(R.string.record_two) : device.getDeviceName());
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);

        // Must be assigned before initViews runs, because every branch there calls regroupAlarms
        // on it.
        alarmListBuilder = AlarmSectionGrouper.getInstance();
        startLoading();
    }

    @OnClick({R.id.imgRight})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.imgRight:
                // Passes the device as it is, so it may be null when the screen was opened with
                // only a device id.
                CommonSettingsActivity.start(this, device);
                break;
        }
    }

    @Override
    public void initAdapter() {
        // Without the parcelable device, the id comes from the "deviceId" extra. It is -1 when
        // that extra is also missing.
        if (device == null) {
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = device.getDeviceId();
        }
        // Both grouping containers start empty, so the first regroup builds sections from scratch.
        sectionIndexMap = new LinkedHashMap<>();
        sections = new ArrayList<>();

        // The user must be logged in. The token and user id below are read without a null check.
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvRecord);

        // 设置request请求bean基本信息
        alarmRequest = new RequestWaterAlarmInfo();
        alarmRequest.setToken(userInfo.getToken());
        alarmRequest.setUserId(userInfo.getUserId());
        alarmRequest.setDeviceId(deviceId);
        // The page number set here is only the initial value. loadPage overwrites it before every
        // request.
        alarmRequest.setPageNo(currentPage);
        alarmRequest.setPageSize(pageSize);
    }

    @Override
    public void initViews() {
        // Pairs with showProgressDialog in loadPage, so the dialog closes whichever branch runs
        // below.
        hideProgressDialog();

        if (adapter == null) {
            // First data arrival: groups with false, creates the adapter over sections, and lets
            // it disable load-more when the first page does not fill the screen.
            alarmListBuilder.regroupAlarms(dataList, sections, sectionIndexMap, false);
            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // A pull-to-refresh regroups without appending, turns load-more back on and stops the
            // refresh spinner.
            if (isRefreshing) {
                alarmListBuilder.regroupAlarms(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                // Only the load-more branch passes true to the grouper. It then marks the
                // load-more footer complete instead of touching the spinner.
                alarmListBuilder.regroupAlarms(dataList, sections, sectionIndexMap, true);
                adapter.setNewData(sections);
                adapter.loadMoreComplete();
            } else {
                // Any other reload, with neither flag set, regroups like a refresh but leaves
                // load-more and the spinner as they are.
                alarmListBuilder.regroupAlarms(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
            }
        }
    }

    @Override
    public void loadPage(int pageNo) {
        // The shared request bean is changed in place, so only the page number differs between
        // requests.
        alarmRequest.setPageNo(pageNo);
        // 网络请求
        showProgressDialog();
        // The activity itself is the result callback. The reply comes back as a
        // WaterAlarmInfoList, which parseData and parseTotalPages unwrap.
        HttpHelper.postJsonTyped(ApiUrls.getWleakAlarmInfoListUrl, alarmRequest.toJsonString(), WaterAlarmInfoList.class, this);
    }


    protected List<BaseAlarmBean> getAlarmList(WaterAlarmInfoList data) {
        return data.getAlarmList();
    }

    protected int getPageCount(WaterAlarmInfoList data){
        return data.getPageCount();
    }
}
