/*
 * Lists nearby charging piles page by page, through overrides of BaseLoadMoreActivity. onCreate
 * reads the current user and calls startLoading. initAdapter builds a query from the user's token
 * and id, fixed coordinates, and the page number and page size. loadPage posts that query as JSON
 * and asks for a PileList back, which parseData and parseTotalPages unpack. initViews then pushes
 * dataList into a PileAdapter, in a way that depends on whether a refresh or a load-more is in
 * progress.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.PileAdapter;
import com.melteren.watermeter.base.BaseLoadMoreActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.PileList;
import com.melteren.watermeter.family.device.activity.product.chargingPile.bean.QueryNearChargingPile;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;

import java.util.List;

public class ChargingPileListActivity extends BaseLoadMoreActivity {

    private UserInfo userInfo;
    private QueryNearChargingPile query;
    private String latitude;
    private String longitude;
    private String refreshTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charging_pile_list);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_chargingPileList, getString(R.string.nearby_recharge_device), R.color.white);

        userInfo = MyApp.getInstance().getUserInfo();

        startLoading();
    }

    @Override
    public void initAdapter() {
        // The coordinates are fixed strings, not read from a location fix; they are the same
        // values as the marker drawn on the main map screen.
        longitude = "113.871264";
        latitude = "22.575295";
        // The user is read again here so the query does not depend on onCreate having set the
        // field first; a null user would make getToken throw.
        userInfo = MyApp.getInstance().getUserInfo();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        query = new QueryNearChargingPile();
        query.setToken(userInfo.getToken());
        query.setUserId(userInfo.getUserId());
        query.setLatitude(latitude);
        query.setLongitude(longitude);
        // loadPage overwrites the page number before every request, so only pageSize set here
        // carries over unchanged.
        query.setPageNo(currentPage);
        query.setPageSize(pageSize);
    }

    @Override
    public void initViews() {
        hideProgressDialog();
        // The first call creates the adapter and wires load-more to this activity and the list.
        // disableLoadMoreIfNotFullPage turns load-more off when the first page does not fill the
        // list.
        if (adapter == null) {
            adapter = new PileAdapter(dataList);
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            // On later calls the base class's flags choose what follows. A refresh re-enables
            // load-more and stops the swipe spinner, a load-more marks the footer complete, and
            // any other call just swaps the data. Every branch replaces the adapter's contents
            // with the whole dataList.
            if (isRefreshing) {
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else if (isLoadingMore) {
                adapter.setNewData(dataList);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(dataList);
            }
        }
    }

    @Override
    public void loadPage(int currentPage) {
        // initViews hides the dialog again; the response comes back to this activity, which is
        // passed as the callback to postJsonTyped.
        showProgressDialog();
        query.setPageNo(currentPage);
        query.setRefreshTime(refreshTime);
        HttpHelper.postJsonTyped(ApiUrls.queryNearChargingPileListUrl, query.toJsonString() ,PileList.class, this);
    }

    @Override
    protected List parseData(BaseResultBean result) {
        // The cast relies on the response having been parsed as PileList, the type requested in
        // loadPage; any other BaseResultBean makes it throw ClassCastException.
        return pileItemsOf((PileList) result);
    }

    @Override
    protected int parseTotalPages(BaseResultBean result) {
        return pageCountOf((PileList) result);
    }

    protected List<PileList.Pile> pileItemsOf(PileList pileList) {
        return pileList.getPileList();
    }

    protected int pageCountOf(PileList pileList) {
        return pileList.getPageCount();
    }

}
