/*
 * Shows the current user's smart task list, narrowed to one device when a positive device id
 * arrives in the arguments, with section title rows between task kinds. initViews wires the
 * adapter, divider, pull-to-refresh and an EventBus subscription, which onDestroyView removes, and
 * starts the first load only when arguments are present. Pull-to-refresh, UpdateMyTaskEvent and
 * loadData all end in lazyLoad, which posts a request built from the app's current user. A
 * successful answer rebuilds the shared item list through addSmartTasks. Every callback path stops
 * the refresh spinner if the view is still bound.
 */
package com.melteren.watermeter.family.Intelligence.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.UpdateMyTaskEvent;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.family.Intelligence.bean.MyTaskTitleModel;
import com.melteren.watermeter.family.Intelligence.adapter.MyTaskTitleAdapter;
import com.melteren.watermeter.family.Intelligence.adapter.MyTaskAdapter;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseNoImmersionFragment {

    @BindView(R.id.ll_root)
    LinearLayout mRootView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backs the adapter for the fragment's lifetime; each successful load clears and refills this
     * same instance in place, then calls notifyDataSetChanged.
     */
    protected MultiTypeAdapter mAdapter;
    protected Items mAdapterItems = new Items();

    private static final String DEVICE_ID_KEY = "device_id";
    /**
     * Zero means no device filter: lazyLoad only sets a device id on the request when this is
     * greater than zero.
     */
    private long deviceId = 0L;

    /**
     * Stores the device id in the arguments, so the first load in initViews always runs for
     * fragments built here.
     */
    public static MyFragment newInstance(Context context, long deviceId) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DEVICE_ID_KEY, deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAdapter = new MultiTypeAdapter();
        // addSmartTasks adds only these two item types, title models and task beans, so every
        // entry in mAdapterItems has a registered binder.
        mAdapter.register(MyTaskTitleModel.class, new MyTaskTitleAdapter(getActivity()));
        mAdapter.register(GetTaskListResultBean.SmartTaskListBean.class, new MyTaskAdapter(getActivity(), mRootView));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 1dp separators in the content background colour, with none drawn after the last row.
        RecyclerViewDivider.with(getActivity())
                .color(getResources().getColor(R.color.defaultContentBg))//背景颜色
                .size(ScreenUtils.dpToPx(getActivity(), 1))//尺寸
                .hideLastDivider()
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
        // EventBus throws if the same subscriber registers twice, so the check lets initViews run
        // again for a new view; onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without arguments deviceId stays 0 and nothing loads here; only a pull or an
        // UpdateMyTaskEvent fills the list. The spinner is shown first because each lazyLoad
        // callback turns it off.
        if (getArguments() != null) {
            deviceId = getArguments().getLong(DEVICE_ID_KEY); //赋值当前设备
            mSwipeRefreshLayout.setRefreshing(true);
            loadData();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the reload and the later list updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListDatas(UpdateMyTaskEvent event) {
        //刷新数据
        lazyLoad();
    }

    @Override
    protected void loadData() {
        super.loadData();
        lazyLoad();
    }

   private void lazyLoad()
   {
       // tvSync 0 and recommended 0 go with every request here; RecommendFragment sends
       // recommended 1 to the same URL.
       UserInfo userInfo = MyApp.getInstance().getUserInfo();
       GetTaskListRequestBean bean = new GetTaskListRequestBean();
       bean.setToken(userInfo.getToken());
       bean.setUserId(userInfo.getUserId());
       bean.setHomeId(userInfo.getHomeId());
       bean.setTvSync(0);
       if(this.deviceId>0){
           bean.setDeviceId(this.deviceId);
       }
       bean.setRecommended(0);

       HttpHelper.postJsonTyped(ApiUrls.getSmartTaskListAltUrl, bean.toJsonString(), GetTaskListResultBean.class, new ResultCallback<GetTaskListResultBean>() {
           @Override
           public void onSuccess(GetTaskListResultBean result) {

               // The view fields are set to null on unbind, so a reply arriving after the view is
               // gone skips the spinner.
               if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                   mSwipeRefreshLayout.setRefreshing(false);
               }

               // Only retCode "0" replaces the list; any other code leaves the current rows and
               // toasts retMsg.
               if ("0".equals(result.getRetCode())) {
                   // Cleared before refilling, so a null or empty task list leaves an empty screen
                   // rather than the old rows.
                   mAdapterItems.clear();

                   if (result.getSmartTaskList() != null && result.getSmartTaskList().size() > 0) {
                       //显示数据
                       addSmartTasks(result.getSmartTaskList());
                   }

                   mAdapter.notifyDataSetChanged();
               } else {
                   ToastUtil2.postShort(result.getRetMsg());
               }
           }

           // Parse errors and failures only stop the spinner; the list keeps its previous contents
           // and no message is shown.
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
   /**
    * Adds at most one title row per task kind, just before the first task of that kind, then every
    * task in server order. Example: modes [0, 2, 0] give title(false), task 0, title(true), task
    * 2, task 0.
    */
   private  void addSmartTasks(List<GetTaskListResultBean.SmartTaskListBean> result)
    {
        boolean isDiyTaskTypeShown = false, isDefaultTaskTypeShown = false;
        for (int tp= 0; tp < result.size(); tp++) {
            GetTaskListResultBean.SmartTaskListBean task = result.get(tp);
            // Mode 0 gets the title built with false; any other mode shares the one built with
            // true.
            if (task.getExecuteMode() == 0 && !isDefaultTaskTypeShown) {
                // 非自定義任務
                MyTaskTitleModel itemTitle = new MyTaskTitleModel(false);
                mAdapterItems.add(itemTitle);
                isDefaultTaskTypeShown = true;
            }

            if (task.getExecuteMode() != 0 && !isDiyTaskTypeShown) {
                // 自定義任務
                MyTaskTitleModel itemTitle = new MyTaskTitleModel(true);
                mAdapterItems.add(itemTitle);
                isDiyTaskTypeShown = true;
            }

            mAdapterItems.add(task);
        }

    }
}
