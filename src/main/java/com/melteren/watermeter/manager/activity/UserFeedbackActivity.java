/*
 * Lists user feedback entries in a pull-to-refresh RecyclerView with load-more, and opens a detail
 * screen for a tapped entry. The overridden hooks share one request object. initAdapter builds the
 * request with the session credentials and page size. loadPage sets the page number on that
 * request and posts it, with this activity as the result callback. parseData and parseTotalPages
 * read the response. initViews either creates the adapter or applies dataList to it, depending on
 * the isRefreshing and isLoadingMore flags.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Parcelable;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.UserFeedbackAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.QueryUserFeedback;
import com.melteren.watermeter.bean.UserFeedBackList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;

import java.util.Collection;
import java.util.List;

/**
 * Description : 用户反馈
 */

public class UserFeedbackActivity extends BaseLoadMoreActivity<UserFeedBackList, UserFeedBackList.ReResultBean> {

    /**
     * Built once in initAdapter and reused for every page; only reParam's page number changes
     * between sends.
     */
    private UserInfo userInfo;
    private QueryUserFeedback feedbackRequest;
    private QueryUserFeedback.ReParamBean reParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedbak);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_userFeedback, getString(R.string.feedback));
        startLoading();
    }

    @Override
    public void initAdapter() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvUserFeedback);

        userInfo = MyApp.getInstance().getUserInfo();
        feedbackRequest = new QueryUserFeedback();
        feedbackRequest.setToken(userInfo.getToken());
        feedbackRequest.setUserId(userInfo.getUserId());

        reParam = new QueryUserFeedback.ReParamBean();
        // The page number set here is the starting page. loadPage writes its page argument into
        // this same body before each send.
        reParam.setPageNo(currentPage);
        reParam.setPageSize(pageSize);

        feedbackRequest.setReParam(reParam);
    }

    @Override
    public void onDataLoaded(List<UserFeedBackList.ReResultBean> list) {

    }

    @Override
    protected List<UserFeedBackList.ReResultBean> parseData(UserFeedBackList response) {
        return response.getReResult();
    }

    @Override
    protected int parseTotalPages(UserFeedBackList response) {
        totalPages = 1;
        return totalPages;
    }

    @Override
    public void initViews() {
        // The first call creates and configures the adapter. Later calls use the flags to choose
        // how to apply the new dataList.
        if (adapter == null) {

            adapter = new UserFeedbackAdapter(dataList);
            adapter.setOnLoadMoreListener(this, recyclerView);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.disableLoadMoreIfNotFullPage();

            // Load-more starts enabled only if the first batch filled a page. For example, with a
            // pageSize of 10, a first list of 7 items leaves it disabled.
            if (dataList.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, UserFeedbackDetailsActivity.class);
                    // Each item is passed as a Parcelable under "object", the key that
                    // UserFeedbackDetailsActivity reads back.
                    intent.putExtra("object", (Parcelable) dataList.get(position));
                    startActivity(intent);
                }
            });
        } else {
            if (isRefreshing) {
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                // Appends the newly loaded page, then tells the adapter the load has finished so
                // that load-more can fire again.
                adapter.addData((Collection) dataList);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(dataList);
            }
        }
    }

    @Override
    public void loadPage(int page) {
        // Changes the shared reParam before serialising, so the JSON carries this page number.
        reParam.setPageNo(page);
        HttpHelper.postJsonTyped(ApiUrls.getFeedBacksUrl,
                feedbackRequest.toJsonString(), UserFeedBackList.class, this);
    }
}
