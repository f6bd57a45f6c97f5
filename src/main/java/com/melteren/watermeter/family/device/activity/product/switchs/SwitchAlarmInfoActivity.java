/*
 * Shows a device's switch alarm log as a paged, sectioned list in its own activity, following the
 * same steps as AlarmInfoFragment. start launches it with the device under the "object" extra.
 * onCreate binds the views, grabs the shared AlarmSectionGrouper and starts loading. initAdapter
 * reads the device and builds the request that loadPage reuses with a new page number each time.
 * Replies come back through this activity as the callback. initViews then regroups dataList into
 * sections and headerPositions and creates or updates the SensorAdapter, doing the job that
 * showDataList does in the fragment.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.SensorAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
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

public class SwitchAlarmInfoActivity extends BaseLoadMoreActivity {

    private UserInfo userInfo;

    private Map<String, Integer> headerPositions;
    private List<MySection> sections;

    private BaseRequestAlarmBean request;
    private FamilyDeviceList.FamilyDevice device;
    private AlarmSectionGrouper listHelper;
    private long deviceId;

    /**
     * The cast is tied to loadPage, which always asks for a GetSwitchAlarmInfoResultBean reply.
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
     * The "object" key must match the one initAdapter reads back.
     */
    public static void start(Context context, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(context, SwitchAlarmInfoActivity.class);
        intent.putExtra("object", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nat_gas_sensor);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_natGas, getString(R.string.logs));

        // listHelper must be set before startLoading, because initViews calls regroupAlarms on it.
        listHelper = AlarmSectionGrouper.getInstance();

        startLoading();
    }

    @Override
    public void initAdapter() {
        device = getIntent().getParcelableExtra("object");

        // A missing device closes the activity, and request and the list state stay unset.
        if (device == null) {
            ToastUtil2.postShort(getString(R.string.switch_device_is_null));
            finish();
        } else {
            deviceId = device.getDeviceId();

            headerPositions = new LinkedHashMap<>();
            sections = new ArrayList<>();

            userInfo = MyApp.getInstance().getUserInfo();
            // The list views are looked up in activity_nat_gas_sensor, the layout set in onCreate.
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
            recyclerView = (RecyclerView) findViewById(R.id.rvNatGas);

            request = new GetSwitchAlarmInfoRequestBean();
            request.setToken(userInfo.getToken());
            request.setUserId(userInfo.getUserId());
            request.setDeviceId(deviceId);
            // loadPage replaces the page number on each call; the page size stays as set here.
            request.setPageNo(currentPage);
            request.setPageSize(pageSize);
        }
    }

    @Override
    public void initViews() {
        // Closes the dialog that loadPage opens before each request.
        hideProgressDialog();

        // The adapter is created once around the sections list; later calls regroup into that same
        // list and pass it back through setNewData.
        if (adapter == null) {
            //新建adapter的情况
            listHelper.regroupAlarms(dataList, sections, headerPositions, false);

            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);

            adapter.setOnLoadMoreListener(this, recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();

        } else {

            // A pull-to-refresh reply re-enables load more and stops the refresh spinner.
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

        showProgressDialog();

        // this is the callback, so the reply goes to the BaseLoadMoreActivity callback methods.
        HttpHelper.postJsonTyped(ApiUrls.getSwitchLogInfoListUrl, request.toJsonString(), GetSwitchAlarmInfoResultBean.class, this);
    }

    /**
     * parseData and parseTotalPages delegate here, which lets a subclass read the same result type
     * differently.
     */
    protected List<BaseAlarmBean> extractAlarms(GetSwitchAlarmInfoResultBean resultBean) {
        return resultBean.getAlarmList();
    }

    protected int extractPageCount(GetSwitchAlarmInfoResultBean resultBean) {
        return resultBean.getPageCount();
    }
}
