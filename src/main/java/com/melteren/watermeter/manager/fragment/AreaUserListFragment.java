/*
 * Lists the users of one area, with a search box that filters by a keyword. Paging and response
 * delivery belong to the base class, which calls back into parseData, parseTotalPages,
 * showDataList and onDataLoaded. initAdapter builds one query object holding the token, userId and
 * area id, and every loadPage posts it as JSON. The first response is cached in allUsers, so
 * clearing the search restores that list locally with no request. The searching flag and the
 * shared reParam link the search paths to how results are displayed.
 */
package com.melteren.watermeter.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AreaUserAdapter;
import com.melteren.watermeter.base.BaseLoadMoreFragment;
import com.melteren.watermeter.bean.AreaUserList;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryAreaUserList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.watcher.SearchTextWatcher;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.manager.activity.UserDetailsActivity;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 区域用户列表
 */
public class AreaUserListFragment extends BaseLoadMoreFragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    private UserInfo userInfo;
    private QueryAreaUserList.ReParamBean reParam;

    private List<AreaUserList.ReResultBean> allUsers;
    private QueryAreaUserList queryParam;
    /**
     * True while a keyword query is active; it makes showDataList replace the list and makes
     * onDataLoaded show the no-matching-user toast.
     */
    private boolean searching;
    /**
     * Set before the first load and cleared by the first parseUsers, so only the first response is
     * cached.
     */
    private boolean firstLoad;

    public static AreaUserListFragment newInstance(int areaId) {
        AreaUserListFragment fragment = new AreaUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("areaId", areaId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_user_list;
    }

    @Override
    protected void initViews() {
        // Must be set before startLoading so the first response fills allUsers.
        firstLoad = true;
        startLoading();

    }

    @Override
    public void initAdapter() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvUserManager);
        // Falls back to area 0 when no areaId argument was passed.
        int areaId = getArguments().getInt("areaId", 0);
        userInfo = MyApp.getInstance().getUserInfo();
        queryParam = new QueryAreaUserList();
        queryParam.setToken(userInfo.getToken());
        queryParam.setUserId(userInfo.getUserId());
        reParam = new QueryAreaUserList.ReParamBean();
        reParam.setAreaId(areaId);
        // queryParam keeps this same reParam object, so later setter calls on reParam change the
        // body of the next request.
        queryParam.setReParam(reParam);


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search; returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });


        etSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
            @Override
            public void onTextCleared() {
                // Uses the cached first-load list, or an empty list when none has been loaded
                // yet.
                searching = false;
                // Clearing all three filters means a later loadPage sends only the area id.
                reParam.setMeterNo(null);
                reParam.setMobile(null);
                reParam.setUserName(null);
                dataList = allUsers != null ? allUsers : new ArrayList();
                MeterLog.logInfo("searchAll size = " + dataList.size());
                adapter.setNewData(dataList);
            }
        }));


    }

    /**
     * Non-empty text starts a page-1 request with the keyword as meter number, mobile and user
     * name. Empty text drops the filters and shows the cached first-load list without a request.
     */
    public void search() {
        String words = etSearch.getText().toString();

        // Reset so showDataList replaces the list instead of appending to it.
        isLoadingMore = false;

        if (!TextUtils.isEmpty(words)) {
            searching = true;
            currentPage = 1;
            reParam.setMeterNo(words);
            reParam.setMobile(words);
            reParam.setUserName(words);
            queryParam.setReParam(reParam);
            loadPage(currentPage);

        } else {
            searching = false;
            reParam.setMeterNo(null);
            reParam.setMobile(null);
            reParam.setUserName(null);
            queryParam.setReParam(reParam);
            dataList = allUsers;
            adapter.setNewData(dataList);
        }

    }

    @OnClick({R.id.imgSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                search();
                break;
            default:
                break;
        }
    }

    @Override
    protected List parseData(BaseResultBean result) {
        return parseUsers((AreaUserList) result);
    }

    /**
     * Only the first response is cached. For example, if the first load returns 12 users and a
     * later search returns 2, allUsers still holds the 12.
     */
    protected List<AreaUserList.ReResultBean> parseUsers(AreaUserList result) {
        List<AreaUserList.ReResultBean> data = result.getReResult();
        if (firstLoad) {
            allUsers = data;
            firstLoad= false;
        }
        return data;
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        return getPageCount((AreaUserList) result);
    }

    /**
     * Always reports a single page, whatever the response holds.
     */
    protected int getPageCount(AreaUserList result) {
        return 1;
    }


    /**
     * The first call creates the adapter and click handling. Later calls replace the data on
     * refresh or search, append it on load-more, and otherwise replace it. Every branch ends with
     * load-more disabled.
     */
    @Override
    public void showDataList() {
        if (adapter == null) {

            adapter = new AreaUserAdapter(dataList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(activity, UserDetailsActivity.class);
                    // Reads the meter id from dataList at the tapped position, so it depends on
                    // dataList matching what the adapter shows.
                    intent.putExtra("meterId", ((AreaUserList.ReResultBean) dataList.get(position)).getMeterId());
                    startActivity(intent);
                }
            });
            // Compares against the base class's pageSize, but the next line disables load-more
            // either way.
            if (dataList.size() >= pageSize) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
            adapter.setEnableLoadMore(false);

        } else {
            // A refresh or a search replaces the whole list and stops the swipe spinner.
            if (isRefreshing || searching) {
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);

            } else {
                if (isLoadingMore) {
                    adapter.addData((Collection) dataList);
                    adapter.loadMoreComplete();
                } else {
                    adapter.setNewData(dataList);
                }
            }
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void loadPage(int currentPage) {
        showLoadingDialog();

        // Sends the shared queryParam as it stands; this fragment is the callback, so results come
        // back through the base class's hooks.
        HttpHelper.postJsonTyped(ApiUrls.getAreaUsersUrl, queryParam.toJsonString(), AreaUserList.class, this);

    }

    @Override
    public void onDataLoaded(List data) {
        // During a search this shows a no-matching-user toast and puts an empty list in the
        // adapter; outside a search it does nothing.
        if (searching) {
            ToastUtil2.postShort(getString(R.string.noSearchUser));
            adapter.setNewData(new ArrayList());
        }
    }
}
