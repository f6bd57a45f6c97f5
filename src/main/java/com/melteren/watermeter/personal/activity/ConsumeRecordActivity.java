/*
 * Lists the user's consumption records page by page. onCreate loads the first page behind a
 * progress dialog, pull-to-refresh reloads page 1, and scrolling near the end asks for the next
 * page. All three paths share loadRecords, one reused QueryConsume and the pageNo and pageCount
 * counters. The isRefreshing and isLoadingMore flags tell the shared callback whether to replace
 * the list or append to it. failLoadMore rolls the page counter back when a request does not
 * succeed.
 */
package com.melteren.watermeter.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyConsumeAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.ConsumeRecord;
import com.melteren.watermeter.bean.QueryConsume;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.Collection;
import java.util.List;

public class ConsumeRecordActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener , BaseQuickAdapter.RequestLoadMoreListener {
	@BindView(R.id.imgLeft)
	ImageView imgLeft;
	@BindView(R.id.tvBaseTitle)
	TextView baseTitle;
	@BindView(R.id.swipeRefresh)
	SwipeRefreshLayout swipeRefresh;
	@BindView(R.id.rv_consumeRecord)
	RecyclerView rvConsumeRecord;

	private UserInfo userInfo;
	private QueryConsume queryConsume;
	/**
	 * onRefresh and onLoadMoreRequested each set one of these flags and clear the other. Both are
	 * false for the first load.
	 */
	private boolean isRefreshing;
	private boolean isLoadingMore;
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * Total page count from the last successful non-empty response; zero until then.
	 */
	private int pageCount;
	private String refreshTime;

	private List<ConsumeRecord.Consume> consumeList;
	private MyConsumeAdapter consumeAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consume_record);
		unbinder = ButterKnife.bind(this);
		setNormalTitleView(R.id.title_consumeRecord,
				getString(R.string.consumeRecord));
		userInfo = MyApp.getInstance().getUserInfo();
		initData();

	}

	private void initData() {
		swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
		swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setProgressViewEndTarget(true, 200);

		// Created once, then changed in place by later refreshes and load-mores.
		queryConsume = new QueryConsume();
		queryConsume.setToken(userInfo.getToken());
		queryConsume.setUserId(userInfo.getUserId());
		queryConsume.setPageNo(pageNo);
		queryConsume.setPageSize(pageSize);
		loadRecords(true);

	}

	@Override
	public void onRefresh() {
		// Restarts at page 1 and turns load-more off while the refresh runs, so a scroll cannot
		// request a page of the list being replaced.
		pageNo = 1;
		isRefreshing = true;
		isLoadingMore = false;
		queryConsume.setPageNo(pageNo);
		queryConsume.setPageSize(pageSize);

		if (consumeAdapter != null) consumeAdapter.setEnableLoadMore(false);

		loadRecords(false);
	}

	private void loadRecords(final boolean showDialog) {
		if (showDialog)
			showProgressDialog();
		HttpHelper.postJsonTyped(ApiUrls.queryConsumeRecordUrl,
				queryConsume.toJsonString(), ConsumeRecord.class,
				new ResultCallback<ConsumeRecord>() {
					@Override
					public void onSuccess(ConsumeRecord result) {
						if (showDialog)
							hideProgressDialog();
						if (isRefreshing)
							swipeRefresh.setRefreshing(false);

						if ("0".equals(result.getRetCode())) {
							consumeList = result.getConsumeList();
							// An empty first page or empty refresh shows the "no records" toast,
							// leaves the list as it was and does not update pageCount. An empty
							// load-more page appends nothing and completes normally.
							if (consumeList.size() == 0 && !isLoadingMore) {
								ToastUtil2.postShort(getString(R.string.noCustomRecord));
							} else {
								showConsumeList();
								pageCount = result.getPageCount();
							}

						} else {
							// A non-zero retCode is handled like a network or parse error.
							failLoadMore();
						}
					}

					@Override
					public void onFailure(String msg) {
						if (showDialog)
							hideProgressDialog();
						failLoadMore();
					}

					@Override
					public void onParseError(String result) {
						if (showDialog)
							hideProgressDialog();
						failLoadMore();
					}
				});

	}

	private void failLoadMore() {
		if (isLoadingMore && consumeAdapter != null) {
			// Undoes the pageNo++ of onLoadMoreRequested, so the next scroll asks for the same
			// page again.
			pageNo--;
			consumeAdapter.loadMoreFail();
		}
		// A failed refresh keeps the rows on screen: its spinner stops, and load-more, turned off
		// by onRefresh, goes on after the last page those rows hold.
		if (isRefreshing) {
			swipeRefresh.setRefreshing(false);
			if (consumeAdapter != null) {
				// Rounds the rows shown up to whole pages. With 45 rows and pageSize 20, (45 + 19)
				// / 20 = 3, so the next load-more asks for page 4.
				pageNo = (consumeAdapter.getData().size() + pageSize - 1) / pageSize;
				consumeAdapter.setEnableLoadMore(true);
			}
		}
	}

	private void showConsumeList() {
		// The first non-empty response creates the adapter. disableLoadMoreIfNotFullPage turns
		// load-more off when that page does not fill the list, and the preload number asks for the
		// next page when five rows are left.
		if (consumeAdapter == null) {
			consumeAdapter = new MyConsumeAdapter(consumeList);

			rvConsumeRecord.setLayoutManager(new LinearLayoutManager(mContext));
			rvConsumeRecord.setAdapter(consumeAdapter);
			consumeAdapter.setOnLoadMoreListener(this, rvConsumeRecord);
			consumeAdapter.setEnableLoadMore(true);
			consumeAdapter.disableLoadMoreIfNotFullPage();
			consumeAdapter.setPreLoadNumber(5);
		} else {
			// Later responses replace the data on refresh and append it on load-more. With neither
			// flag set, nothing changes.
			if (isRefreshing) {
				consumeAdapter.setNewData(consumeList);
				consumeAdapter.setEnableLoadMore(true);
				swipeRefresh.setRefreshing(false);
			}

			if (isLoadingMore) {
				consumeAdapter.addData((Collection) consumeList);
				consumeAdapter.loadMoreComplete();
			}
		}
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMoreRequested() {
		isLoadingMore = true;
		isRefreshing = false;

		// Example: with pageCount 3 and pageNo 3, pageNo becomes 4, which is past the end. The
		// else branch then shows a toast, sets pageNo back to 3 and ends load-more.
		pageNo++;
		if (pageNo <= pageCount) {
			queryConsume.setPageNo(pageNo);
			queryConsume.setPageSize(pageSize);
			queryConsume.setRefreshTime(refreshTime);

			loadRecords(false);
		} else {
			// Runs 10 ms later through MyApp, not inside this listener callback.
			MyApp.postDelayed(new Runnable() {
				@Override
				public void run() {
					ToastUtil2.postShort(getString(R.string.noMoreData));
					pageNo--;
					consumeAdapter.loadMoreEnd(false);
					consumeAdapter.setEnableLoadMore(true);
				}
			}, 10);
		}
	}

	// 空实现
	public void noop() {
	}
}
