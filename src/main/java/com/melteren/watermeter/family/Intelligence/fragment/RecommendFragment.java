/*
 * Shows the recommended smart task list with pull-to-refresh, one row per task and no section
 * titles. initViews registers a single item type, adds 5dp dividers, shows the spinner and starts
 * the first load every time. Both pull-to-refresh and loadData go through lazyLoad, which posts
 * the current user's token, user and home ids with the recommended flag set to 1 and no device id.
 * A successful answer replaces mAdapterItems wholesale. Every callback path stops the spinner if
 * the view is still bound. Unlike MyFragment it takes no arguments and subscribes to no events, so
 * it refreshes only by pull or loadData.
 */
package com.melteren.watermeter.family.Intelligence.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.family.Intelligence.adapter.RecommendTaskAdapter;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.Items;

public class RecommendFragment extends BaseNoImmersionFragment {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Kept for the fragment's lifetime and refilled in place on each successful load, followed by
     * notifyDataSetChanged.
     */
    protected MultiTypeAdapter mAdapter;
    protected Items mAdapterItems = new Items();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdapter = new MultiTypeAdapter();
        // Only task beans are ever added, so this single registration covers every row.
        mAdapter.register(GetTaskListResultBean.SmartTaskListBean.class, new RecommendTaskAdapter(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 5dp separators, with hideLastDivider not applied, so one is also drawn after the last
        // row.
        RecyclerViewDivider.with(getActivity())
                .color(getResources().getColor(R.color.defaultContentBg))//背景颜色
                .size(ScreenUtils.dpToPx(getActivity(), 5))//尺寸
                .build()
                .addTo(recyclerView);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setItems(mAdapterItems);
        recyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lazyLoad();
            }
        });
        // Spinner is turned on before the load so the callbacks have something to stop.
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        lazyLoad();
    }

    private void lazyLoad()
    {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTaskListRequestBean bean = new GetTaskListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setHomeId(userInfo.getHomeId());
        bean.setTvSync(0);
        // Recommended 1 is the only request difference from MyFragment, besides never sending a
        // device id.
        bean.setRecommended(1);

        HttpHelper.postJsonTyped(ApiUrls.getSmartTaskListAltUrl, bean.toJsonString(), GetTaskListResultBean.class, new ResultCallback<GetTaskListResultBean>() {
            @Override
            public void onSuccess(GetTaskListResultBean result) {

                // The swipe layout field is nulled on unbind, so late replies skip this step.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // Non-"0" codes keep the current rows and show retMsg as a short toast.
                if ("0".equals(result.getRetCode())) {
                    // An empty or null task list still clears the screen.
                    mAdapterItems.clear();
                    if(result.getSmartTaskList() != null && result.getSmartTaskList().size()>0)
                    {
                        mAdapterItems.addAll(result.getSmartTaskList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
                else{
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            // Parse errors and failures leave the list as it was and show nothing.
            @Override
            public void onParseError(String response) {

                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String errorMessage) {

                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
