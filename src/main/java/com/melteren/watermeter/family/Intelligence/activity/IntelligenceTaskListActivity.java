/*
 * Lists the user's smart tasks from the server so one can be chosen as a step of another task,
 * either to run it or to switch it. Callers start it with startTaskList or startTaskListForEdit.
 * The intent extras carry the action, the edit flag and position, and the id of the task to leave
 * out. onCreate reads these extras, builds the RecyclerView with a MultiTypeAdapter and loads the
 * list; pull-to-refresh reloads it. TaskSelectAdapter receives those values and handles a tapped
 * task, and the screen closes on FinishTaskSelectEvent.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetTaskListResultBean;
import com.melteren.watermeter.family.Intelligence.bean.MyTaskTitleModel;
import com.melteren.watermeter.family.Intelligence.adapter.MyTaskTitleAdapter;
import com.melteren.watermeter.family.Intelligence.adapter.TaskSelectAdapter;
import com.melteren.watermeter.family.Intelligence.util.ScreenUtils;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从列表中选择指令
 */

public class IntelligenceTaskListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_rootview)
    LinearLayout mRootView;
    /**
     * Renders title rows and task rows with separate item binders registered in setupRecyclerView.
     */
    protected MultiTypeAdapter adapter;
    /**
     * Shared with the adapter by reference, so each load refills this same list in place and then
     * notifies the adapter.
     */
    protected Items items = new Items();

    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_IS_EDIT = "is_edit";
    private static final String EXTRA_EDIT_POSITION = "edit_position";
    private static final String EXTRA_EDIT_TASK_ID = "edit_task_id";
    /**
     * 执行
     */
    public static final int ACTION_EXECUTE = 1;
    /**
     * 开关
     */
    public static final int ACTION_SWITCH = 2;

    /**
     * Stays 0 unless the intent sets it. A value other than ACTION_EXECUTE or ACTION_SWITCH gives
     * an empty title and lists no tasks.
     */
    private int action = 0;
    private boolean isEdit = false;
    //编辑指令时的位置
    private int editPosition = -1;
    /**
     * Task to leave out of the list; -1 when no extra was given.
     */
    private long editTaskId;

    /**
     * Non-edit start: on the receiving side, isEdit stays false and editPosition stays -1. taskId
     * still goes under the edit-task-id key, so that task is hidden.
     */
    public static void startTaskList(Context mContext, int action, long taskId) {
        Intent intent = new Intent(mContext, IntelligenceTaskListActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_EDIT_TASK_ID,taskId);
        mContext.startActivity(intent);
    }

    /**
     *
     * @param position 修改执行条件时的位置
     */
    public static void startTaskListForEdit(Context mContext, int action, int position,long editTaskId) {
        Intent intent = new Intent(mContext, IntelligenceTaskListActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_IS_EDIT, true);
        intent.putExtra(EXTRA_EDIT_POSITION, position);
        intent.putExtra(EXTRA_EDIT_TASK_ID, editTaskId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_task_list);

        ButterKnife.bind(this);

        // Extras are read before setupRecyclerView, because TaskSelectAdapter and the filter both
        // depend on them.
        action = getIntent().getIntExtra(EXTRA_ACTION, 0);
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        editPosition = getIntent().getIntExtra(EXTRA_EDIT_POSITION, -1);
        editTaskId = getIntent().getLongExtra(EXTRA_EDIT_TASK_ID, -1);

        String title = "";
        if (action == ACTION_EXECUTE) {
            title = getString(R.string.execute_one_task);
        } else if (action == ACTION_SWITCH) {
            title = getString(R.string.switch_one_task);
        }
        // An unknown action leaves the title empty.
        setNormalTitleView(R.id.title_switch_intellgence_task, title,R.color.white,R.color.white);
        setupRecyclerView();

        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event){
        finish();
    }

    /**
     * 设置recyclerview
     */
    private void setupRecyclerView() {
        adapter = new MultiTypeAdapter();
        adapter.register(MyTaskTitleModel.class,new MyTaskTitleAdapter(mContext));
        // Action, root view, edit flag and position are handed to the row binder, which acts when
        // a task is tapped.
        adapter.register(GetTaskListResultBean.SmartTaskListBean.class, new TaskSelectAdapter(this,action,mRootView,isEdit,editPosition));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // One-dp divider lines in the content background color, with none after the last row.
        RecyclerViewDivider
                .with(mContext)
                .color(getResources().getColor(R.color.defaultContentBg))
                .size(ScreenUtils.dpToPx(mContext,1))
                .hideLastDivider()
                .build()
                .addTo(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // items is attached before any data arrives; later loads change its contents without
        // calling setItems again.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns the same request; the callbacks below stop the spinner.
                loadTaskList();
            }
        });

        // Initial load, started without the refresh indicator.
        loadTaskList();
    }

    /**
     * 从服务器加载task list
     */
    private void loadTaskList() {
        // The request carries the logged-in user's token, user id and home id, with tvSync and
        // recommended both sent as 0.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        GetTaskListRequestBean bean = new GetTaskListRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setHomeId(userInfo.getHomeId());
        bean.setTvSync(0);
        bean.setRecommended(0);

        HttpHelper.postJsonTyped(ApiUrls.getSmartTaskListUrl,bean.toJsonString(), GetTaskListResultBean.class, new ResultCallback<GetTaskListResultBean>() {
            @Override
            public void onSuccess(GetTaskListResultBean result) {

                // Every callback stops the refresh indicator, whether the request succeeded or
                // failed.
                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // On a non-zero code the old rows stay on screen and only the server message is
                // shown.
                if ("0".equals(result.getRetCode())) {

                    // Cleared before refilling, so a null or empty server list empties the screen.
                    items.clear();

                    if (result.getSmartTaskList() != null && result.getSmartTaskList().size() > 0) {
                        addFilteredTasks(result.getSmartTaskList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onParseError(String hint) {
                // On a parse error or failure the existing rows are kept unchanged.
                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String msg) {

                if (mSwipeRefreshLayout.isRefreshing()){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 过滤任务
     */
    private void addFilteredTasks(List<GetTaskListResultBean.SmartTaskListBean> list) {

        // Skips the task whose id equals editTaskId, then filters by action: ACTION_EXECUTE keeps
        // execute mode 0 only, and ACTION_SWITCH keeps every other mode. Example: with editTaskId
        // 5 and tasks (5, mode 0), (7, mode 0), (9, mode 1), execute lists only 7 and switch lists
        // only 9.
        for (int i = 0; i < list.size(); i++) {
            GetTaskListResultBean.SmartTaskListBean smartTaskListBean = list.get(i);
            MeterLog.logDebug("mTaskId=====" + editTaskId + ",smartTaskListBean.getTaskId()======" + smartTaskListBean.getTaskId());
                // With editTaskId -1, only a task whose id is -1 would be dropped here.
                if (editTaskId != smartTaskListBean.getTaskId()) {

                    if (action == ACTION_EXECUTE) {
                        if (smartTaskListBean.getExecuteMode() == 0) {
                            items.add(smartTaskListBean);
                        }
                    } else if (action == ACTION_SWITCH) {
                        if (smartTaskListBean.getExecuteMode() != 0) {
                            items.add(smartTaskListBean);
                        }
                    }
                }
        }

    }
}
