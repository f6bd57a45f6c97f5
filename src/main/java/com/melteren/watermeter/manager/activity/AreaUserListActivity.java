/*
 * Shows the users of one area in a list, lets the user filter it by a search term, and opens
 * detail or add-device screens from it. It plugs into BaseLoadMoreActivity. initAdapter builds the
 * request once, loadPage posts it, parseData pulls out the rows, and initViews pushes them into
 * the adapter. The first parsed response is kept in allUsers, so clearing a search brings back the
 * full list without a new request. The searching, isLoadingMore and isRefreshing flags decide
 * whether new rows replace the shown data or are appended to it.
 */
package com.melteren.watermeter.manager.activity;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.AreaUserAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.AreaUserList;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryAreaUserList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.watcher.SearchTextWatcher;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AreaUserListActivity extends BaseLoadMoreActivity {
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private int areaId;

    private UserInfo userInfo;
    private QueryAreaUserList queryParam;
    private QueryAreaUserList.ReParamBean reParam;
    private List<AreaUserList.ReResultBean> allUsers;

    private boolean searching;
    private boolean firstLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_user_list);
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_userManager,getString(R.string.userManager));
        setTitleRightImageRes(R.drawable.water_meter_add);
        // areaId falls back to 0 when the caller passes no extra. It is sent with every query and
        // passed to the add-device screen.
        areaId = getIntent().getIntExtra("areaId", 0);
        // Marks the next parsed response as the full list to remember in allUsers.
        firstLoad = true;
        startLoading();
    }

    @Override
    public void initAdapter() {

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.rvUserManager);

        userInfo = MyApp.getInstance().getUserInfo();
        // queryParam is built once here and reused by every loadPage call, so it has to exist
        // before the first load. The token and user id come from the app-wide UserInfo.
        queryParam =  new QueryAreaUserList();
        queryParam.setToken(userInfo.getToken());
        queryParam.setUserId(userInfo.getUserId());

        // reParam is the same object held inside queryParam, so later setter calls on it change
        // the next request without rebuilding it.
        reParam = new QueryAreaUserList.ReParamBean();
        reParam.setAreaId(areaId);
        queryParam.setReParam(reParam);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    performSearch();
                }
                // Returning false leaves the action unconsumed, so the keyboard still runs its
                // default handling after the search starts.
                return false;
            }
        });
        // Clearing the text drops the filters and shows the remembered full list again without a
        // request. allUsers is still null if no response has been parsed yet.
        etSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
            @Override
            public void onTextCleared() {
                searching = false;
                reParam.setMeterNo(null);
                reParam.setMobile(null);
                reParam.setUserName(null);
                dataList = allUsers;
                adapter.setNewData(dataList);
            }
        }));

        // The add icon opens the add-device screen for the same area.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ManagerAddDeviceActivity.class);
                intent.putExtra("areaId",areaId);
                startActivity(intent);
            }
        });
    }

    /**
     * Searches with the field's text, or resets to the remembered full list when the text is
     * empty.
     */
    private void performSearch() {
        String param = etSearch.getText().toString();
        // Cleared so that initViews replaces the shown rows instead of appending the results.
        isLoadingMore = false;
        if (!TextUtils.isEmpty(param)) {
            searching = true;
            currentPage = 1;
            // The same text goes into all three filters. For example, typing 1380 sets meter
            // number, mobile and user name to 1380.
            reParam.setMeterNo(param);
            reParam.setMobile(param);
            reParam.setUserName(param);
            queryParam.setReParam(reParam);
            loadPage(currentPage);
        }else{
            searching = false;
            reParam.setMeterNo(null);
            reParam.setMobile(null);
            reParam.setUserName(null);
            queryParam.setReParam(reParam);
            dataList = allUsers;
            adapter.setNewData(dataList);
        }
    }

    @OnClick(R.id.imgSearch)
    public void onClick(View view) {
        performSearch();
    }

    /**
     * 数据显示
     */
    @Override
    public void initViews(){
        // The first call builds and wires up the adapter. Later calls only update its data.
        if (adapter == null) {
            adapter = new AreaUserAdapter(dataList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, UserDetailsActivity.class);
                    // The meterId is read from dataList at the clicked position.
                    intent.putExtra("meterId", ((AreaUserList.ReResultBean) dataList.get(position)).getMeterId());
                    startActivity(intent);
                }
            });

            if(dataList.size() >= pageSize)
                adapter.setEnableLoadMore(true);
            else
                adapter.setEnableLoadMore(false);

            adapter.setEnableLoadMore(false);
        } else {
            // A refresh or search replaces the rows and stops the swipe spinner. A load-more
            // appends rows and signals completion. Any other case replaces the rows.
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
            // Load-more ends up disabled after each update, which matches parseTotalPages
            // reporting a single page.
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void loadPage(int page) {
        // The request body is queryParam's JSON alone, and page does not go into it, so the
        // results depend only on reParam's filters and areaId.
        showProgressDialog();
        // The response is parsed into AreaUserList and handed back to this activity as the
        // callback.
        HttpHelper.postJsonTyped(ApiUrls.getAreaUsersUrl,queryParam.toJsonString(),
                AreaUserList.class,this);
    }

    @Override
    public void onDataLoaded(List datas) {
        // While a search is active, this shows the noSearchUser message and empties the adapter.
        // Outside a search it does nothing.
        if (searching) {
            ToastUtil2.postShort(getString(R.string.noSearchUser));
            adapter.setNewData(new ArrayList());
        }
    }

    // The first loaded list is kept so it can be restored when a search is cleared.
    @Override
    protected List parseData(BaseResultBean result) {
        // These rows become dataList for initViews. Only the first response also becomes allUsers.
        List<AreaUserList.ReResultBean> reResult = ((AreaUserList) result).getReResult();
        if (firstLoad) {
            allUsers = reResult;
            firstLoad = false;
        }
        return reResult;
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        // Always one page, so the list never asks for further pages.
        return 1;
    }

}
