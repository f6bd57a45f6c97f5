/*
 * Runs paged list loading for activities. startLoading builds the adapter and views and asks the
 * subclass to load page 1. The swipe refresh and adapter load-more listeners change currentPage
 * and the mode flags before calling loadPage again. The subclass sends each response back through
 * the ResultCallback methods: onSuccess parses the page, calls initViews and stores totalPages,
 * and every failure path clears the indicators and undoes a load-more page step. isInitialLoad,
 * isRefreshing and isLoadingMore record which kind of request is in flight.
 */
package com.melteren.watermeter.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreActivity<M extends BaseResultBean, T>
        extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ResultCallback<M> {
    /**
     * Replaced by each parseData result, so it holds only the latest page rather than all loaded
     * items.
     */
    public List<T> dataList;
    public BaseQuickAdapter adapter;
    
    // 加载状态
    public boolean isLoadingMore;
    public boolean isRefreshing;
    public boolean isInitialLoad;
    
    // 分页参数
    public int currentPage = 1;
    public int pageSize = 20;
    /**
     * Stays 0 until a page is shown, so a load-more before that goes straight to the no-more-data
     * branch.
     */
    public int totalPages;
    public int itemCount;
    
    // UI组件需要在子类中初始化
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    
    // ========== 子类必须实现的抽象方法 ==========
    
    /**
     * 发起网络请求加载指定页数据
     *
     * @param page 页码
     */
    public abstract void loadPage(int page);
    
    /**
     * 解析响应数据并返回List<T>
     */
    protected abstract List<T> parseData(M result);
    
    /**
     * 初始化Adapter
     */
    public abstract void initAdapter();
    
    /**
     * 解析总页数
     */
    protected abstract int parseTotalPages(M result);
    
    /**
     * 初始化视图
     */
    public abstract void initViews();
    
    // ========== 通用实现方法 ==========
    
    /**
     * 完成通用初始化并加载第一页
     */
    public void startLoading() {
        dataList = new ArrayList<>();
        // The adapter is built before initViews so the views can be given it.
        initAdapter();
        setupRefreshLayout();
        initViews();
        
        isInitialLoad = true;
        currentPage = 1;
        loadPage(currentPage);
    }
    
    /**
     * 设置刷新逻辑
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        isRefreshing = true;
        isLoadingMore = false;
        isInitialLoad = false;
        // A refresh restarts at page 1 and leaves load-more mode, so a failed refresh does not
        // step the page back.
        loadPage(currentPage);
    }
    
    /**
     * 配置SwipeRefreshLayout
     */
    public void setupRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
            refreshLayout.setSize(SwipeRefreshLayout.LARGE);
            refreshLayout.setOnRefreshListener(this);
            // Scaled spinner whose resting position is 200 px from the top.
            refreshLayout.setProgressViewEndTarget(true, 200);
        }
    }
    
    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        isRefreshing = false;
        currentPage++;
        // Example: with totalPages 3 and currentPage 3, the increment gives 4, which exceeds 3, so
        // no request is sent.
        if (currentPage <= totalPages) {
            isInitialLoad = false;
            loadPage(currentPage);
        } else {
            // After 10 ms the page step is undone, the adapter shows its end state, and load-more
            // stays enabled for the next attempt.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.postShort(getString(R.string.no_more_data));
                    currentPage--;
                    adapter.loadMoreEnd(false);
                    adapter.setEnableLoadMore(true);
                }
            }, 10);
        }
    }
    
    /**
     * 处理网络请求成功的回调
     */
    @Override
    public void onSuccess(M result) {
        hideProgressDialog();
        if (isInitialLoad) {
            hideProgressDialog();
        }
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
        }
        // Only retCode "0" counts as success; any other code, including null, shows retMsg and
        // undoes a load-more step.
        if ("0".equals(result.getRetCode())) {
            dataList = parseData(result);
            MeterLog.logInfo("mData.size = " + (dataList == null ? 0 : dataList.size()));
            
            // An empty page during load-more still goes to initViews. An empty or null first page
            // or refresh goes to onDataLoaded and leaves totalPages unchanged.
            if (dataList != null && (dataList.size() != 0 || isLoadingMore)) {
                initViews();
                totalPages = parseTotalPages(result);
            } else {
                // 空列表情况，调用回调
                onDataLoaded(dataList);
            }
        } else {
            ToastUtil2.postShort(result.getRetMsg());
            failLoadMore();
        }
    }
    
    /**
     * 数据为空时的回调（可在子类中重写）
     */
    public void onDataLoaded(List<T> data) {
        // 子类可重写此方法处理空数据逻辑
    }
    
    /**
     * A failed load-more steps currentPage back and marks the adapter's load-more as failed.
     */
    private void failLoadMore() {
        if (isLoadingMore) {
            currentPage--;
            adapter.loadMoreFail();
        }
    }

    /**
     * The loading indicators are cleared and a failed load-more is undone. Other paging flags stay
     * as they were when the request was sent.
     */
    @Override
    public void onParseError(String errorMsg) {
        hideProgressDialog();
        if (isInitialLoad) {
            hideProgressDialog();
        }
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
        }
        failLoadMore();
    }
    
    @Override
    public void onFailure(String errMsg) {
        hideProgressDialog();
        if (isInitialLoad) {
            hideProgressDialog();
        }
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
        }
        // errMsg is not shown; the indicators are cleared just as for a parse error.
        failLoadMore();
    }
}
