/*
 * Lists the trigger choices for a smart task: a header with manual, timed and temperature-change
 * options above a list of trigger devices fetched from the server. Each handled choice first sets
 * the task's execute mode in SmartTaskManager (0 manual, 1 timing, 2 temperature change, 3 device)
 * and then opens the next screen, passing on the continueAdding flag from the launch intent. The
 * screen subscribes to FinishTaskSelectEvent so that a later screen can close it once task
 * creation resumes.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.TriggerDeviceAdapter;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.base.BaseFilterRoomActivity;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.bean.TriggerDevice;
import com.melteren.watermeter.family.Intelligence.bean.TriggerDeviceList;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择条件界面
 */
public class ConditionSelectionActivity extends BaseFilterRoomActivity<TriggerDevice, TriggerDeviceList> {
    /**
     * Public so launchers can set the flag; when true, the manual choice goes straight back to
     * CreateTaskActivity and the other choices hand the flag on.
     */
    public static final String CONTINUE_ADD_CONDITION_KEY = "create_task_page_continue_add_condition";
    private boolean continueAdding = false;
    @BindView(R.id.diver)
    View diver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_condition_selection;
    }

    @Override
    public void initView() {
        continueAdding = getIntent().getBooleanExtra(CONTINUE_ADD_CONDITION_KEY, false);
        userInfo = MyApp.getInstance().getUserInfo();
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_condition_selection, getString(R.string.select_condition), R.color.white, R.color.white);
        diver.setVisibility(View.GONE);
        listHeader = LayoutInflater.from(mContext).inflate(R.layout.scene_selection_item_head, null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        bindFilterHeaderListeners();
        // 加载房间信息
        loadRoomList();
        // 加载触发源设备信息
        requestWithToken(ApiUrls.getTriggerDeviceListUrl, TriggerDeviceList.class);
        // Guarded because EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread whenever a screen posts FinishTaskSelectEvent, for example from this
     * class's or ConditionSelectActivity's finishToCreateTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event) {
        finish();
    }

    @Override
    public void onSuccess(TriggerDeviceList data) {
        // Only retCode "0" counts as success; any other code shows the server's retMsg and leaves
        // the list unbuilt.
        if ("0".equals(data.getRetCode())) {
            devices = data.getTriggerDeviceList();
            // A null device list becomes empty so the adapter still gets a list.
            if (null == devices) {
                devices = new ArrayList<>();
            }
            adapter = new TriggerDeviceAdapter(devices);
            setupRecyclerView();

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Mode 3 marks the task as device-triggered before the parameter screen opens.
                    SmartTaskManager.getInstance().getTask().setExecuteMode(3);
                    List devices = adapter.getData();
                    if (null != devices) {
                        // Each row is cast to SmartDevice, so the adapter's items must be
                        // SmartDevice instances; the 1 is passed unchanged to
                        // DeviceParamsSelectActivity.
                        DeviceParamsSelectActivity.start(mContext, 1, (SmartDevice) devices.get(position), continueAdding);
                    }
                }
            });
        } else {
            ToastUtil2.postShort(data.getRetMsg());
        }
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onParseError(String msg) {

    }

    /**
     * The header views share this activity as their click listener; onClick below picks the action
     * by view id.
     */
    private void bindFilterHeaderListeners() {
        // 筛选
        listHeader.findViewById(R.id.tvFilter).setOnClickListener(this);
        // 手动选择
        listHeader.findViewById(R.id.llManual).setOnClickListener(this);
        // 离家选择
        listHeader.findViewById(R.id.llLeave).setOnClickListener(this);
        // 定时任务
        listHeader.findViewById(R.id.llTiming).setOnClickListener(this);
        // 气温变化
        listHeader.findViewById(R.id.llTempChange).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFilter:
                showFilterPopup();
                break;
            case R.id.llManual:
                SmartTaskManager.getInstance().getTask().setExecuteMode(0);
                // With continueAdding set, manual mode ends selection and returns to task
                // creation; otherwise execute selection opens, given the loaded rooms when
                // roomList is non-null, and this screen stays open.
                if (continueAdding) {
                    finishToCreateTask();
                } else {
                    Intent intent = new Intent(mContext, ExecuteSelectionActivity.class);
                    if (null != roomList) {
                        intent.putParcelableArrayListExtra("listObject", roomList);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.llTiming:
                SmartTaskManager.getInstance().getTask().setExecuteMode(1);
                // The timing and temperature-change screens receive continueAdding and make the
                // return decision themselves.
                TimingTaskActivity.launch(mContext, continueAdding);
                break;
            case R.id.llTempChange:
                SmartTaskManager.getInstance().getTask().setExecuteMode(2);
                WeatherChangeActivity.start(mContext, continueAdding);
                break;
        }
    }

    private void finishToCreateTask() {
        CreateTaskActivity.start(mContext);
        // The post also reaches finishSelf on this activity and on any other subscribed selection
        // screen; finish then closes this one directly.
        EventBus.getDefault().post(new FinishTaskSelectEvent());
        finish();
    }
}
