/*
 * Screen where the user picks what a smart task should do. It loads the executable device list
 * from the server and shows it under a header of fixed action rows. Every choice is recorded in
 * the task held by the SmartTaskManager singleton, and the title line echoes that same task's
 * trigger. The header rows open the task list (to run or to switch another task), the delay picker
 * or the room filter, or append a phone-notification action directly; tapping a device opens
 * DeviceParamsSelectActivity. The screen registers with EventBus in initView and closes when a
 * FinishTaskSelectEvent is posted, which goToCreateTask does after opening the create-task screen.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ExecuteDeviceAdapter;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.base.BaseFilterRoomActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDevice;
import com.melteren.watermeter.family.Intelligence.bean.ExecuteDeviceList;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择执行的设备
 */

public class ExecuteSelectionActivity extends BaseFilterRoomActivity<ExecuteDevice, ExecuteDeviceList> {


    /**
     * Separator view that initView hides straight after binding.
     */
    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.tv_title_if)
    TextView mTitleIf;

    /***
     * 依赖的任务id
     */
    public static final String EXTRA_TASK_ID = "task_id";
    /**
     * Id of the task this selection belongs to, read from EXTRA_TASK_ID; it stays -1 when the
     * extra is absent. It is forwarded to IntelligenceTaskListActivity, which leaves a task with
     * this id out of its list.
     */
    private long taskId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_execute_selection;
    }

    @Override
    public void initView() {

        // Binding must come first, because diver and mTitleIf are used a few lines below.
        unbinder = ButterKnife.bind(this);

        setNormalTitleView(R.id.title_execute_selection, getString(R.string.select_execute_result),R.color.white,R.color.white);
        diver.setVisibility(View.GONE);


        // The header is inflated before bindFilterClicks runs, because that method looks up its
        // rows on listHeader; reversing the order would leave listHeader unset when it is used.
        listHeader = LayoutInflater.from(mContext).inflate(R.layout.manual_execute_selection_item_head, null);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // -1 means no task id was passed in.
        taskId = getIntent().getLongExtra(EXTRA_TASK_ID, -1);

        bindFilterClicks();
        loadRoomList();

        // The response arrives in onSuccess, or in onParseError / onFailure.
        requestWithToken(ApiUrls.getExecuteDeviceListUrl, ExecuteDeviceList.class);

        // The title is filled synchronously from the shared task and does not wait for the device
        // request.
        updateIfTitle();

        // The isRegistered guard keeps EventBus from throwing if this subscriber is registered a
        // second time.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initView, so a destroyed activity stops receiving
        // FinishTaskSelectEvent.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. It closes this screen for any FinishTaskSelectEvent, including
     * the one this activity posts in goToCreateTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(FinishTaskSelectEvent event) {
        finish();
    }

    /**
     * 更新if标题
     */
    private void updateIfTitle() {
        // The title is chosen by the task's execute mode. Mode 0 uses a fixed manual title; mode 1
        // formats the value of the first condition whose object code is 3; modes 2 and 3 format
        // the name of the last condition. Any other mode leaves the title unchanged.
        AddSmartTask task = SmartTaskManager.getInstance().getTask();
        switch (task.getExecuteMode()) {
            case 0:
                mTitleIf.setText(R.string.execute_iftitle_for_manual);
                break;
            case 1:
                if (task != null && task.getConditionList() != null && task.getConditionList().size() > 0) {


                    Condition target = null;

                    // Stops at the first match, so when several conditions have object code 3,
                    // only the earliest one's value is shown.
                    for (Condition c : task.getConditionList()) {
                        if (c.getConditionObject() == 3) {
                            target = c;
                            break;
                        }
                    }

                    if (target != null) {
                        String time = target.getConditionValue();
                        // A null or empty value leaves the title unchanged.
                        if (!TextUtils.isEmpty(time)) {
                            mTitleIf.setText(String.format(getString(R.string.title_for_task_if),time));
                        }
                    }


                }
                break;
            case 2:
            case 3:
                if (task != null && task.getConditionList() != null && task.getConditionList().size() > 0) {
                    // Reads the last condition; with three conditions this is index 2.
                    Condition condition = task.getConditionList().get(task.getConditionList().size() - 1);

                    if (condition !=null){
                        String conditionText = condition.getConditionName();
                        mTitleIf.setText(String.format(getString(R.string.title_for_task_if),conditionText));
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(ExecuteDeviceList result) {

        // A retCode of "0" means success. Any other code only shows the server message and builds
        // no list.
        if ("0".equals(result.getRetCode())) {
            devices = result.getExecuteDeviceList();

            // A null list is replaced by an empty one, so the adapter always receives a list.
            if (devices == null){
                devices = new ArrayList<>();
            }

            adapter = new ExecuteDeviceAdapter(devices);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Items are read from the clicked adapter's data and cast to SmartDevice, so
                    // every element of that list must be a SmartDevice instance.
                    List list = adapter.getData();

                    if (list != null) {
                        SmartDevice device = (SmartDevice) list.get(position);
                        DeviceParamsSelectActivity.start(mContext, 2, device, false);
                    }
                }
            });


            // Reached only on success, after both devices and adapter have been assigned.
            setupRecyclerView();
        } else {
            ToastUtil2.postShort(result.getRetMsg());
        }
    }

    @Override
    public void onParseError(String hint) {

    }

    @Override
    public void onFailure(String msg) {

    }

    /**
     * All five rows live in the inflated header, not the activity layout, so they are found on
     * listHeader.
     */
    private void bindFilterClicks() {
        listHeader.findViewById(R.id.tvFilter).setOnClickListener(this);
        listHeader.findViewById(R.id.llExecute).setOnClickListener(this);
        listHeader.findViewById(R.id.llSwitch).setOnClickListener(this);
        listHeader.findViewById(R.id.llSendNotify).setOnClickListener(this);
        listHeader.findViewById(R.id.llDelay).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Header row clicks arrive here because bindFilterClicks registers this activity as their
        // listener.
        switch (v.getId()) {

            case R.id.llExecute://执行名称
                // taskId is passed on so the listed tasks exclude the task it names.
                IntelligenceTaskListActivity.startTaskList(mContext, IntelligenceTaskListActivity.ACTION_EXECUTE, taskId);
                break;

            case R.id.llSwitch: {//开关
                IntelligenceTaskListActivity.startTaskList(mContext, IntelligenceTaskListActivity.ACTION_SWITCH, taskId);
                break;
            }

            case R.id.llSendNotify:{ //发送通知到手机
                addNotifyExecute();
                break;
            }

            case R.id.llDelay:{
                SelectDelayTimeActivity.start(mContext);
                break;
            }

            case R.id.tvFilter:{//过滤房间
                showFilterPopup();
                break;
            }
        }
    }

    /**
     * 添加一条通知到手机手机的执行命令
     */
    private void addNotifyExecute() {
        // Builds a notification action whose execute number is the delay currently held by
        // SmartTaskManager.
        Execute execute = new Execute();
        execute.setExecuteObject(2);
        execute.setExecuteName(getString(R.string.send_notifiy_to_phone));
        execute.setExecuteNo(SmartTaskManager.getInstance().getDelayTimeOrNull());
        execute.setExecuteMode(3);

        // The action is appended to the shared task before navigating, so CreateTaskActivity
        // already sees it.
        SmartTaskManager.getInstance().addExecute(execute);
        goToCreateTask();
    }

    /**
     * 返回到创建任务界面
     */
    private void goToCreateTask() {
        // CreateTaskActivity is started first, then the event is posted. The event closes this
        // screen and any other subscribed selection screen, such as IntelligenceTaskListActivity.
        CreateTaskActivity.start(mContext);
        EventBus.getDefault().post(new FinishTaskSelectEvent());
    }

}
