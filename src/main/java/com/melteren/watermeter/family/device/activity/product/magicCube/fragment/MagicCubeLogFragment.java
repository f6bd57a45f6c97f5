/*
 * Loads a device's alarm log page by page from the server and shows it grouped into titled
 * sections, with pull-to-refresh and load-more. initAdapter builds the request from the device
 * argument and the logged-in user. loadPage posts it for a given page, and parseData and
 * parseTotalPages pull the alarm list and page count from the typed response. showDataList then
 * turns the inherited dataList into sections through the shared grouper, and either creates the
 * adapter on first use or hands it the new sections.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SensorAdapter;
import com.melteren.watermeter.base.BaseLoadMoreFragment;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseLogInfoList;
import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestMotionAlarmInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.AlarmSectionGrouper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MagicCubeLogFragment extends BaseLoadMoreFragment {
    /**
     * Built once in initAdapter and reused for every page; loadPage changes only its page number.
     */
    private BaseRequestAlarmBean request;

    private FamilyDeviceList.FamilyDevice device;
    private UserInfo userInfo;
    private AlarmSectionGrouper helper;

    /**
     * Owned here but filled by the grouper; the adapter is given this same sections list on every
     * update.
     */
    private Map<String, Integer> sectionIndexMap;
    private List<MySection> sections;

    /**
     * The device goes into the arguments under "object", so initAdapter can read it after the
     * fragment is recreated.
     */
    public static MagicCubeLogFragment newInstance(FamilyDeviceList.FamilyDevice device) {
        MagicCubeLogFragment fragment = new MagicCubeLogFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magic_log;
    }

    @Override
    protected void initViews() {
        // The grouper must be set before loading starts, because showDataList uses it on every
        // result.
        helper = AlarmSectionGrouper.getInstance();

        startLoading();
    }

    @Override
    public void initAdapter() {

        if (getArguments() != null) {
            device = getArguments().getParcelable("object");
        }

        userInfo = MyApp.getInstance().getUserInfo();

        // With no device argument the log falls back to the user's own device id, so
        // newInstance(null) still produces a usable request.
        long deviceId = device == null ? userInfo.getDeviceId() : device.getDeviceId();

        sectionIndexMap = new LinkedHashMap<String, Integer>();
        sections = new ArrayList<MySection>();

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        request = new RequestMotionAlarmInfo();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setDeviceId(deviceId);
        request.setPageNo(currentPage);
        request.setPageSize(pageSize);
    }

    @Override
    public void showDataList() {
        dismissLoadingDialog();

        if (adapter == null) {
            // On the first result, build the sections, create the adapter over them, and register
            // this fragment for load-more on recyclerView.
            helper.regroupAlarms(dataList, sections, sectionIndexMap, false);

            adapter = new SensorAdapter(R.layout.item_alarm_contnet,R.layout.item_alarm_title,sections);

            adapter.setOnLoadMoreListener(this, recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            adapter.setEnableLoadMore(true);
            // Switches load-more off again when the first page does not fill the screen, so a list
            // shorter than the screen does not keep asking for more pages.
            adapter.disableLoadMoreIfNotFullPage();

        } else {
            // Refresh turns load-more back on, since a short first page may have switched it off,
            // and stops the pull-to-refresh spinner.
            if (isRefreshing) {
                helper.regroupAlarms(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);

                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                // The fourth argument is true only on this load-more path; the first load, refresh
                // and any other reload pass false.
                helper.regroupAlarms(dataList, sections, sectionIndexMap, true);
                adapter.setNewData(sections);
                // Marks the pending load-more as finished so the adapter can ask for the next
                // page.
                adapter.loadMoreComplete();
            } else {
                helper.regroupAlarms(dataList, sections, sectionIndexMap, false);
                adapter.setNewData(sections);
            }
        }
    }

    @Override
    public void loadPage(int pageNo) {
        request.setPageNo(pageNo);

        // The loading dialog appears only while the fragment is visible. showDataList dismisses it
        // when data arrives.
        if(isVisible) {
            showLoadingDialog();
        }

        HttpHelper.postJsonTyped(ApiUrls.queryDeviceAlarmInfoListUrl, request.toJsonString(), BaseLogInfoList.class, this);
    }

    @Override
    protected List parseData(BaseResultBean resultBean) {
        // The cast holds because loadPage asks HttpHelper to parse into BaseLogInfoList.class.
        BaseLogInfoList result = (BaseLogInfoList) resultBean;

        return extractAlarms(result);
    }

    @Override
    protected int parseTotalPages(BaseResultBean resultBean) {
        BaseLogInfoList result = (BaseLogInfoList) resultBean;

        return extractPageCount(result);
    }

    /**
     * parseData and parseTotalPages delegate to these protected methods, so an override here
     * changes what is read from the response without touching the casts.
     */
    protected List<BaseAlarmBean> extractAlarms(BaseLogInfoList result) {
        return result.getAlarmList();
    }

    protected int extractPageCount(BaseLogInfoList result){
        return result.getPageCount();
    }
}
