/*
 * Shows a paged, pull-to-refresh list of alarm records for one magnet sensor, fetched from the
 * server page by page through the load-more base activity. initAdapter builds one request object
 * holding the user's token, user id, device id and page size. loadPage only changes that request's
 * page number and posts it, and parseData and parseTotalPages read the typed response. initViews
 * then regroups the records in dataList into header and content sections and hands them to one
 * adapter created on the first pass; every pass reuses the same section list and status map.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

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
import com.melteren.watermeter.family.device.activity.product.bean.MagnetAlarmInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;
import com.melteren.watermeter.util.ToastUtil2;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MagnetSensorActivity extends BaseLoadMoreActivity {

    @BindView(R.id.imgRight)
    ImageView imgRight;
    private UserInfo userInfo;

    /**
     * Built once in initAdapter and reused for every page request, with only its page number
     * changing afterwards, so loadPage cannot run before initAdapter.
     */
    private BaseRequestAlarmBean alarmRequest;

    private long deviceId;
    private FamilyDeviceList.FamilyDevice device;
    private List<MySection> sectionList;
    /**
     * Created once in initAdapter and passed to every regroup call, so whatever the grouper keeps
     * in it outlives a single page.
     */
    private Map<String, Integer> statusMap;
    private AlarmSectionGrouper alarmListHelper;

    /**
     * The cast matches the class passed to postJsonTyped in loadPage; any other response type
     * would throw ClassCastException.
     */
    @Override
    protected List parseData(BaseResultBean data) {
        MagnetAlarmInfoList info = (MagnetAlarmInfoList) data;
        return parseAlarmList(info);
    }

    @Override
    protected int parseTotalPages(BaseResultBean data) {
        return parsePageCount((MagnetAlarmInfoList) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magnet_sensor);
        unbinder = ButterKnife.bind(this);
        // The device arrives as a parcelable under "object" and may be absent. In that case the
        // title falls back to a fixed string and initAdapter reads a bare "deviceId" extra
        // instead.
        device = getIntent().getParcelableExtra("object");
        String title = "";
        if (device == null) {
            title = getString(R.string.record_two);
        } else {
            title = device.getDeviceName();
        }
        setNormalTitleView(R.id.title_magnet, title);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.mipmap.gengduo_black);
        // initViews calls regroupAlarms on this on every pass, so it is obtained before loading
        // starts.
        alarmListHelper = AlarmSectionGrouper.getInstance();
        startLoading();
    }


    @OnClick(R.id.imgRight)
    public void onClick(View v) {
        CommonSettingsActivity.start(this, device);
    }

    @Override
    public void initAdapter() {
        if (device == null) {
            // With no parcelable device the id comes from the "deviceId" extra; if that extra is
            // missing too, -1 is sent as the device id.
            deviceId = getIntent().getLongExtra("deviceId", -1);
        } else {
            deviceId = device.getDeviceId();
        }
        statusMap = new LinkedHashMap<>();
        sectionList = new ArrayList<>();
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvMagnet);
        alarmRequest = new RequestMotionAlarmInfo();
        alarmRequest.setToken(userInfo.getToken());
        alarmRequest.setUserId(userInfo.getUserId());
        alarmRequest.setDeviceId(deviceId);
        // currentPage and pageSize come from the base activity, and loadPage overwrites the page
        // number for each fetch.
        alarmRequest.setPageNo(currentPage);
        alarmRequest.setPageSize(pageSize);
    }

    @Override
    public void initViews() {
        hideProgressDialog();
        if (adapter == null) {
            // On the first pass sections are grouped from scratch (flag false) and the adapter is
            // created over sectionList, so later passes only call setNewData with that same list.
            alarmListHelper.regroupAlarms(dataList, sectionList, statusMap, false);
            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sectionList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            // Turns load-more off when the first page does not fill the screen, so a short list
            // does not trigger another fetch straight away.
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // A refresh regroups from scratch, re-enables load-more and then stops the swipe
            // spinner.
            if (isRefreshing) {
                alarmListHelper.regroupAlarms(dataList, sectionList, statusMap, false);
                adapter.setNewData(sectionList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                // Only the load-more branch passes true to the grouper, and loadMoreComplete then
                // lets the adapter ask for the next page.
                alarmListHelper.regroupAlarms(dataList, sectionList, statusMap, true);
                adapter.setNewData(sectionList);
                adapter.loadMoreComplete();
            } else {
                alarmListHelper.regroupAlarms(dataList, sectionList, statusMap, false);
                adapter.setNewData(sectionList);
            }
        }
    }

    @Override
    public void onDataLoaded(List dataList) {
        // Only posts a short no-data toast and leaves the list and adapter unchanged.
        ToastUtil2.postShort(getString(R.string.noData));
    }

    /**
     * parseData delegates to this protected hook, so a subclass can read the records differently.
     */
    protected List<BaseAlarmBean> parseAlarmList(MagnetAlarmInfoList info) {
        return info.getAlarmList();
    }

    protected int parsePageCount(MagnetAlarmInfoList info) {
        return info.getPageCount();
    }

    @Override
    public void loadPage(int currentPage) {
        alarmRequest.setPageNo(currentPage);
        // The dialog shown here is hidden again at the start of initViews.
        showProgressDialog();
        // Serialises the shared request and posts it. The reply is parsed into MagnetAlarmInfoList
        // and delivered back to this activity as the callback.
        HttpHelper.postJsonTyped(ApiUrls.getMagnetAlarmInfoListUrl, alarmRequest.toJsonString(), MagnetAlarmInfoList.class, this);
    }
}
