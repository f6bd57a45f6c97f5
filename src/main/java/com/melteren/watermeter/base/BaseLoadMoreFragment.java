/*
 * Gives fragments the same paging flow as the list activity. startLoading resets the list, builds
 * the adapter, calls showDataList and requests page 1, while swipe refresh and load-more change
 * currentPage and the mode flags before calling loadPage. Responses come back through
 * ResultCallback: onSuccess parses the page, stores totalPages and shows it, and the failure paths
 * clear the indicators and undo a load-more step. Extending BaseNoImmersionFragment keeps lazy
 * loading on without an immersion bar, and progress uses BaseFragment's loading dialog. Neither
 * this class nor BaseFragment calls startLoading.
 */
package com.melteren.watermeter.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadMoreFragment<M extends BaseResultBean, T>
        extends BaseNoImmersionFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ResultCallback<M> {

    // 加载状态
    public boolean isLoadingMore;
    public boolean isRefreshing;
    /**
     * Set by startLoading, onRefresh and onLoadMoreRequested to mark the request in flight;
     * failLoadMore acts only in load-more mode.
     */
    public boolean isInitialLoad;

    // 分页参数
    public int currentPage = 1;
    public int pageSize = 20;
    /**
     * Stays 0 until the first page is shown, so an early load-more takes the no-more-data branch.
     */
    public int totalPages;
    public int itemCount;
    
    // 列表数据
    public List<T> dataList;
    /**
     * Built by initAdapter. The load-more paths call loadMoreEnd and loadMoreFail on it, so it
     * must be set before paging starts.
     */
    public BaseQuickAdapter adapter;
    
    // UI组件需要在子类中初始化
    public SwipeRefreshLayout refreshLayout;
    /**
     * Both are set by the subclass; refreshLayout must be non-null before startLoading, or refresh
     * is never wired.
     */
    public RecyclerView recyclerView;

    /**
     * 发起网络请求加载指定页数据
     *
     * @param page 页码
     */
    public abstract void loadPage(int page);

    /**
     * 解析响应数据
     */
    protected abstract List<T> parseData(M result);

    /**
     * 解析总页数
     */
    protected abstract int parseTotalPages(M result);

    /**
     * 初始化Adapter
     */
    public abstract void initAdapter();

    /**
     * 初始化视图
     */
    public abstract void showDataList();

    // ========== 通用实现方法 ==========

    /**
     * 完成通用初始化并加载第一页
     */
    public void startLoading() {
        dataList = new ArrayList<>();

        // showDataList is not BaseFragment.initViews, which onViewCreated calls.
        // showDataList runs only from startLoading and onSuccess.
        initAdapter();
        setupRefreshLayout();
        showDataList();
        
        isInitialLoad = true;
        // Page numbers start at 1.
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
        // Example: totalPages 2 and currentPage 2 give 3 after the increment, which is above 2, so
        // no request is sent.
        if (currentPage <= totalPages) {
            isInitialLoad = false;
            loadPage(currentPage);
        } else {
            // After 10 ms the step is undone, the adapter shows its end state, and load-more stays
            // enabled.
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
        // dismissLoadingDialog also clears the field, so the next request builds a new dialog.
        dismissLoadingDialog();
        if (isInitialLoad) {
            dismissLoadingDialog();
        }
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
        }
        // Any retCode other than "0", null included, shows retMsg and undoes a load-more step.
        if ("0".equals(result.getRetCode())) {
            dataList = parseData(result);
            MeterLog.logInfo("mData.size = " + (dataList == null ? 0 : dataList.size()));
            
            // Empty pages during load-more still reach showDataList. An empty first page or refresh
            // goes to onDataLoaded.
            if (dataList != null && (dataList.size() != 0 || isLoadingMore)) {
                showDataList();
                // totalPages updates only when a page reaches showDataList.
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

    @Override
    public void onParseError(String errorMsg) {
        dismissLoadingDialog();
        if (isInitialLoad) {
            dismissLoadingDialog();
        }
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
        }
        failLoadMore();
    }
    
    @Override
    public void onFailure(String errMsg) {
        // errMsg is not shown; the indicators are cleared as for a parse error.
        dismissLoadingDialog();
        if (isInitialLoad) {
            dismissLoadingDialog();
        }
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
        }
        failLoadMore();
    }

    /**
     * Steps currentPage back and marks the adapter's load-more as failed if a load-more request
     * fails.
     */
    private void failLoadMore() {
        if (isLoadingMore) {
            currentPage--;
            adapter.loadMoreFail();
        }
    }
}
