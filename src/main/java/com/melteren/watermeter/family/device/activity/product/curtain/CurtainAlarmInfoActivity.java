/*
 * Shows a paged log of alarms for one curtain device, grouped into sections by a shared grouper.
 * onCreate sets up the title and grouper and calls startLoading. initAdapter reads the device and
 * builds one request that is reused for every page, and loadPage posts it with this activity as
 * the callback. parseData and parseTotalPages pull the alarm list and page count from the
 * response, and initViews regroups dataList into sections and feeds the adapter, with different
 * follow-up for refresh and load-more.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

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
import com.melteren.watermeter.family.device.activity.product.bean.GetCurtainAlarmInfoRequestBean;
import com.melteren.watermeter.family.device.activity.product.bean.GetCurtainAlarmInfoResultBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CurtainAlarmInfoActivity extends BaseLoadMoreActivity {
    /**
     * Rebuilt by regroupAlarms from dataList and handed to the adapter.
     */
    private List<MySection> sections;
    /**
     * LinkedHashMap keeps section keys in insertion order.
     */
    private Map<String, Integer> sectionMap;
    private BaseRequestAlarmBean request;
    private FamilyDeviceList.FamilyDevice device;
    private long deviceId;
    private UserInfo userInfo;
    private AlarmSectionGrouper alarmHelper;

    public static void start(Context ctx, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(ctx, CurtainAlarmInfoActivity.class);
        // The key "object" must match the one read in initAdapter.
        intent.putExtra("object", device);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nat_gas_sensor);
        this.unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_natGas, getString(R.string.logs));
        // getInstance returns the grouper shared by callers of getInstance.
        alarmHelper = AlarmSectionGrouper.getInstance();
        startLoading();
    }

    @Override
    public void initAdapter() {
        // With no device the screen shows a toast and finishes, and request is never built.
        device = getIntent().getParcelableExtra("object");
        if (device == null) {
            ToastUtil2.postShort(getString(R.string.switch_device_is_null));
            finish();
        } else {
            deviceId = device.getDeviceId();

            sectionMap = new LinkedHashMap<>();
            sections = new ArrayList<>();
            userInfo = MyApp.getInstance().getUserInfo();
            refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefresh);
            recyclerView = (RecyclerView) this.findViewById(R.id.rvNatGas);
            request = new GetCurtainAlarmInfoRequestBean();
            request.setToken(userInfo.getToken());
            request.setUserId(userInfo.getUserId());
            request.setDeviceId(deviceId);
            // The initial page and size come from the base class fields; loadPage overwrites the
            // page number on each call.
            request.setPageNo(currentPage);
            request.setPageSize(pageSize);

        }
    }

    @Override
    public void initViews() {
        hideProgressDialog();
        // The first call builds the adapter and list; later calls reuse them. The last argument to
        // regroupAlarms is true only in the load-more branch.
        if (adapter == null) {
            alarmHelper.regroupAlarms(dataList, sections, sectionMap, false);

            adapter = new SensorAdapter(R.layout.item_alarm_contnet, R.layout.item_alarm_title, sections);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            if (isRefreshing) {
                alarmHelper.regroupAlarms(dataList, sections, sectionMap, false);
                adapter.setNewData(sections);
                adapter.setEnableLoadMore(true);
                // A refresh turns the swipe spinner off, while load-more instead calls
                // loadMoreComplete.
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                alarmHelper.regroupAlarms(dataList, sections, sectionMap, true);
                adapter.setNewData(sections);
                adapter.loadMoreComplete();
            } else {
                alarmHelper.regroupAlarms(dataList, sections, sectionMap, false);
                adapter.setNewData(sections);
            }
        }
    }

    @Override
    public void loadPage(int page) {
        // The same request object is reused, and only its page number changes between loads.
        request.setPageNo(page);
        this.showProgressDialog();
        // Passing this makes the activity the response callback.
        HttpHelper.postJsonTyped(ApiUrls.getCurtainAlarmInfoListUrl, request.toJsonString(), GetCurtainAlarmInfoResultBean.class, this);
    }

    @Override
    protected List parseData(BaseResultBean baseResultBean) {
        // The casts here and below rely on loadPage asking for GetCurtainAlarmInfoResultBean.
        return extractAlarms((GetCurtainAlarmInfoResultBean) baseResultBean);
    }

    @Override
    protected int parseTotalPages(BaseResultBean baseResultBean) {
        return extractPageCount((GetCurtainAlarmInfoResultBean) baseResultBean);
    }

    protected List<BaseAlarmBean> extractAlarms(GetCurtainAlarmInfoResultBean response) {
        return response.getAlarmList();
    }

    protected int extractPageCount(GetCurtainAlarmInfoResultBean response) {
        return response.getPageCount();
    }
}
