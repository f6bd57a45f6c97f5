/*
 * Displays a device's switch alarm log as a paged, sectioned list inside a fragment. initViews
 * fetches the shared AlarmSectionGrouper and starts loading. initAdapter reads the device from the
 * arguments and builds one GetSwitchAlarmInfoRequestBean, which loadPage reuses for every page by
 * changing only its page number. Replies come back through this fragment as the HTTP callback and
 * are unpacked by parseData and parseTotalPages. showDataList then regroups the accumulated
 * dataList into sections and headerPositions and creates or updates the SensorAdapter. Both
 * loadPage and showDataList depend on the state that initAdapter sets up.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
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
import com.melteren.watermeter.util.AlarmSectionGrouper;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.BaseRequestAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.GetSwitchAlarmInfoRequestBean;
import com.melteren.watermeter.family.device.activity.product.bean.GetSwitchAlarmInfoResultBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlarmInfoFragment extends BaseLoadMoreFragment {

    private UserInfo userInfo;
    private FamilyDeviceList.FamilyDevice device;
    private long deviceId;
    /**
     * headerPositions and sections are passed to every regroupAlarms call. Both are created in
     * initAdapter only, and only when a device is present.
     */
    private Map<String, Integer> headerPositions;
    private List<MySection> sections;

    private BaseRequestAlarmBean request;

    private AlarmSectionGrouper listHelper;

    /**
     * The cast holds because loadPage always asks HttpHelper to parse the reply as
     * GetSwitchAlarmInfoResultBean; a result of any other type would throw ClassCastException
     * here.
     */
    @Override
    protected List parseData(BaseResultBean result) {
        return extractAlarms((GetSwitchAlarmInfoResultBean)result);
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        return extractPageCount((GetSwitchAlarmInfoResultBean)result);
    }

    /**
     * The device is stored under the "object" key, and initAdapter reads the same key back, so the
     * two must change together.
     */
    public static AlarmInfoFragment newInstance(Context context, FamilyDeviceList.FamilyDevice object) {
        AlarmInfoFragment fragmet = new AlarmInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("object", object);
        fragmet.setArguments(bundle);
        return fragmet;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarminfo;
    }

    @Override
    protected void initViews() {
        listHelper = AlarmSectionGrouper.getInstance();

        // listHelper is assigned before loading starts because showDataList calls regroupAlarms on
        // it.
        startLoading();
    }

    @Override
    public void initAdapter() {
        // With no arguments bundle, device keeps whatever value it already had, which is null on a
        // fresh fragment.
        if (getArguments() != null) {
            device = getArguments().getParcelable("object");
        }
        // Unlike the activity version, a missing device only shows a toast: the fragment stays
        // open, and request, sections, headerPositions and the view fields are left unset.
        if (device == null) {
            ToastUtil2.postShort(getString(R.string.switch_device_is_null));
        } else {

            deviceId = device.getDeviceId();

            headerPositions = new LinkedHashMap<>();
            sections = new ArrayList<>();

            userInfo = MyApp.getInstance().getUserInfo();
            // refreshLayout and recyclerView are inherited fields that are looked up here, not in
            // initViews, so showDataList can use them only after initAdapter has run with a
            // device.
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_alarminfo);

            request = new GetSwitchAlarmInfoRequestBean();
            request.setToken(userInfo.getToken());
            request.setUserId(userInfo.getUserId());
            request.setDeviceId(deviceId);
            // currentPage and pageSize come from the base class. loadPage overwrites the page
            // number on each call, so only the page size set here carries over between requests.
            request.setPageNo(currentPage);
            request.setPageSize(pageSize);
        }
    }
    @Override
    public void showDataList() {
        dismissLoadingDialog();

        // The first delivery builds the adapter on the already grouped sections list; later
        // deliveries reuse that adapter and hand it the same list through setNewData.
        if (adapter == null) {
            //新建adapter的情况
            listHelper.regroupAlarms(dataList, sections, headerPositions, false);

            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);

            adapter.setOnLoadMoreListener(this, recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();

        } else {

            if (isRefreshing) {
                //下拉刷新的情况
                listHelper.regroupAlarms(dataList, sections, headerPositions, false);

                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);

            } else if (isLoadingMore) {
                //加载更多的情况
                listHelper.regroupAlarms(dataList, sections, headerPositions, true);

                adapter.setNewData(sections);
                adapter.loadMoreComplete();
            } else {
                listHelper.regroupAlarms(dataList, sections, headerPositions, false);

                adapter.setNewData(sections);
            }
        }
    }
    @Override
    public void loadPage(int page) {
        request.setPageNo(page);

        showLoadingDialog();

        // Passing this as the callback hands the reply to the BaseLoadMoreFragment callback
        // methods; the showLoadingDialog above is undone at the start of showDataList.
        HttpHelper.postJsonTyped(ApiUrls.getSwitchLogInfoListUrl, request.toJsonString(), GetSwitchAlarmInfoResultBean.class, this);

    }

    /**
     * parseData and parseTotalPages delegate to these two methods, so a subclass can override them
     * to read the list and page count from the same result type differently.
     */
    protected List<BaseAlarmBean> extractAlarms(GetSwitchAlarmInfoResultBean resultBean) {
        return resultBean.getAlarmList();
    }

    protected int extractPageCount(GetSwitchAlarmInfoResultBean resultBean) {
        return resultBean.getPageCount();
    }

}
