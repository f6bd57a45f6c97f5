/*
 * Pages through a lock's alarm records and shows them grouped into sections. loadPage posts
 * requestInfo with the requested page and asks for a SmartLockAlarmList; parseData and
 * parseTotalPages cast the result back to read the list and the page count. initAdapter has to run
 * before loadPage, because it builds requestInfo. Each time initViews runs, it regroups the
 * collected dataList into sections through the shared AlarmSectionGrouper and hands them to the
 * adapter. uploadAlarmRecords is a separate path that posts a locally built list of five alarms to
 * the report endpoint.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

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
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.bean.BaseAlarmBean;
import com.melteren.watermeter.family.device.activity.product.bean.MySection;
import com.melteren.watermeter.family.device.activity.product.bean.RequestSmartLockInfo;
import com.melteren.watermeter.family.device.activity.product.bean.SmartLockAlarmList;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.AlarmSectionGrouper;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BluetoothLockAlarmHistoryActivity extends BaseLoadMoreActivity {

	private UserInfo user;
	private long deviceId;
	/**
	 * Section rows rebuilt from dataList by regroupAlarms; the adapter shows this list.
	 */
	private List<MySection> sections;
	private AlarmSectionGrouper sectionLoader;
	private RequestSmartLockInfo requestInfo;
	/**
	 * The LinkedHashMap keeps section keys in first-insertion order.
	 */
	private Map<String, Integer> sectionMap;

	@Override
	protected List parseData(BaseResultBean result) {
		// The cast holds because loadPage requests SmartLockAlarmList.class.
		return getAlarmList((SmartLockAlarmList) result);
	}

	@Override
	protected int parseTotalPages(BaseResultBean result) {
		return getPageCount((SmartLockAlarmList) result);
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, BluetoothLockAlarmHistoryActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth_lock_alarm_history);
		unbinder = ButterKnife.bind(this);
		setNormalTitleView(R.id.title_bluetooth_lock_alarm_history, getResources().getString(R.string.bluetooth_lock_main_alarm_history));
		startLoading();
	}

	//model

	protected List<BaseAlarmBean> getAlarmList(SmartLockAlarmList result)
	{
		return result.getAlarmList();
	}

	protected int getPageCount(SmartLockAlarmList result)
	{
		return result.getPageCount();
	}

	@Override
	public void initAdapter() {
		user = MyApp.getInstance().getUserInfo();
		// The deviceId extra takes priority; without it the logged-in user's own deviceId is used.
		deviceId = getIntent().getLongExtra("deviceId", user.getDeviceId());

		sectionMap = new LinkedHashMap<>();
		sections = new ArrayList<>();
		sectionLoader = AlarmSectionGrouper.getInstance();

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		recyclerView = (RecyclerView) findViewById(R.id.rvLock);

		requestInfo = new RequestSmartLockInfo();
		requestInfo.setToken(user.getToken());
		requestInfo.setUserId(user.getUserId());
		requestInfo.setDeviceId(deviceId);
		// Every loadPage call replaces the page number set here.
		requestInfo.setPageNo(currentPage);
		requestInfo.setPageSize(pageSize);
	}

	@Override
	public void initViews() {
		hideProgressDialog();
		if (adapter == null) {
			// On the first build the last argument is false, as on a refresh; load-more and other
			// updates pass true.
			sectionLoader.regroupAlarms(dataList, sections, sectionMap,false);
			adapter = new SensorAdapter(R.layout.item_smart_lock_alram, R.layout.item_hand_smart_lock_alram, sections, 2);
			adapter.setOnLoadMoreListener(this, recyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			recyclerView.setAdapter(adapter);
			adapter.setEnableLoadMore(true); //开启自动加载功能
			// Keeps the "no more data" footer hidden when the first page does not fill the screen.
			adapter.disableLoadMoreIfNotFullPage();		//第一页如果不够一页不显示没有更多数据布局
		} else {
			if (isRefreshing) {
				sectionLoader.regroupAlarms(dataList, sections, sectionMap,false);
				// setNewData gets the same sections list that regroupAlarms has just refilled.
				adapter.setNewData(sections);
				adapter.setEnableLoadMore(true);
				refreshLayout.setRefreshing(false);
			} else {
				if (isLoadingMore) {
					sectionLoader.regroupAlarms(dataList, sections, sectionMap,true);
					adapter.setNewData(sections);
					adapter.loadMoreComplete();
				} else {
					sectionLoader.regroupAlarms(dataList, sections, sectionMap,true);
					adapter.setNewData(sections);
				}
			}
		}
	}

	@Override
	public void onDataLoaded(List list) {
		// Shows the no-record message; the list argument is not read.
		ToastUtil2.postShort(getString(R.string.noOpenLockRecord));
	}

	@Override
	public void loadPage(int pageNum) {
		requestInfo.setPageNo(pageNum);
		showProgressDialog();
		HttpHelper.postJsonTyped(ApiUrls.getSmartLockAlarmInfoListUrl, requestInfo.toJsonString(), SmartLockAlarmList.class, this);
	}

	/**
	 * Sends buildMockAlarmList's entries for this device. Only a "0" reply is logged; parse errors
	 * and failures are dropped without notice.
	 */
	private void uploadAlarmRecords() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("token", user.getToken());
		params.put("userId", user.getUserId());
		params.put("version", "1.0.0");
		params.put("deviceId", deviceId);
		params.put("alarmList", buildMockAlarmList());
		HttpHelper.postMap(ApiUrls.lockAlarmReportUrl, params, new ResultCallback<BaseResultBean>() {
			@Override
			public void onSuccess(BaseResultBean result) {
				if ("0".equals(result.getRetCode())) {
					MeterLog.logInfo("上传记录成功");
				}
			}

			@Override
			public void onParseError(String value) {}

			@Override
			public void onFailure(String value) {}
		});
	}

	/**
	 * Builds five entries with random, unpadded time parts: day 0–29, hour 0–22, minute and second
	 * 0–59. Indexes 0, 2 and 4 get the low-battery text and indexes 1 and 3 the open-lock text, so
	 * three of one and two of the other.
	 */
	public ArrayList<BaseAlarmBean> buildMockAlarmList() {
		Random rd = new Random();
		ArrayList<BaseAlarmBean> arrayList = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			BaseAlarmBean alarmBean = new BaseAlarmBean();
			alarmBean.setAlarmTime("2018-4-" + rd.nextInt(30) + " " + rd.nextInt(23) + ":" + rd.nextInt(60) + ":" + rd.nextInt(60));
			if (i % 2 == 0) {
				alarmBean.setAlarmContent(mContext, getString(R.string.low_battery_alarm));
			} else {
				alarmBean.setAlarmContent(mContext, getString(R.string.open_lock_alarm));
			}
			arrayList.add(alarmBean);
		}
		return arrayList;
	}
}
