/*
 * Drives a screen for creating or editing a smart task made of trigger conditions and actions to
 * execute. The task being edited lives in the SmartTaskManager singleton, which is shared with the
 * sub-screens this activity opens. reloadTaskData flattens that task into the items list shown by
 * a MultiTypeAdapter, and onStart rebuilds it whenever the user returns from an editor. Drag
 * reordering writes the new order back through syncTaskLists. Confirm checks the task, asks for a
 * name, posts it to the server, then resets the singleton, broadcasts UpdateMyTaskEvent and
 * finishes.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateMyTaskEvent;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.ControlTaskRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskAutoExecuteModel;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskContinueAddModel;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskTitleModel;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.QueryTaskInfoRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.adapter.AutoExecuteAdapter;
import com.melteren.watermeter.family.Intelligence.adapter.ConditionAdapter2;
import com.melteren.watermeter.family.Intelligence.adapter.ContinueAddAdapter;
import com.melteren.watermeter.family.Intelligence.adapter.ExecuteAdapter;
import com.melteren.watermeter.family.Intelligence.adapter.TaskTitleAdapter;
import com.melteren.watermeter.family.Intelligence.callback.TaskItemListener;
import com.melteren.watermeter.family.Intelligence.draghelper.DragListener;
import com.melteren.watermeter.family.Intelligence.draghelper.SimpleItemTouchHelperCallback;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 新建任务
 * 
 */
public class CreateTaskActivity extends BaseActivity implements View.OnClickListener,TaskItemListener,DragListener{

	/**
	 * Intent extra holding the task id. When it is absent, onCreate reads -1, which puts the
	 * screen in create mode.
	 */
	private final static String TASK_ID_KEY = "task_id";
	private final static String TASK_FROM_RECOMMEND_KEY = "task_from_recommend";
	/**
	 * Result extra from SelectTimeIntervalActivity. onActivityResult expects a list of exactly
	 * three strings: the repeat days, the start hour and the end hour.
	 */
	public final static String TIME_INTERVAL_KEY = "time_interval";
	private final static int REQUEST_TIME_INTERVAL = 1;

	@BindView(R.id.ll_enable)
	LinearLayout mEnableLayout;

	@BindView(R.id.recyclerView)
    RecyclerView recyclerView;

	/**
	 * Flat list behind the adapter, in this order: condition title, then either the manual-mode
	 * item or the conditions, then a condition add row, the execute title, executes with delay
	 * items in front of them, an optional trailing delay, and an execute add row. Callbacks use
	 * positions in this list.
	 */
	protected Items items = new Items();

	/**
	 * Greater than zero means edit mode. Besides choosing the title and toast text, it is passed
	 * to ContinueAddAdapter and to the task-list editor.
	 */
	private long taskId;
	private boolean fromRecommend = false;
	protected MultiTypeAdapter adapter ;
	/**
	 * Supplies the token and user id for loadTaskInfo and saveTask; onStart fetches it again if it
	 * is null.
	 */
	private UserInfo userInfo;
    private ItemTouchHelper mItemTouchHelper;

	@BindView(R.id.tv_repeat)
	TextView mTvRepeat;
	@BindView(R.id.tv_time_section)
	TextView mTvTimeSection;

	public static void start(Context context){
		context.startActivity(new Intent(context,CreateTaskActivity.class));
	}

	public static void startWithTaskId(Context context,Long taskId){
		Intent intent = new Intent(context, CreateTaskActivity.class);
		intent.putExtra(TASK_ID_KEY, taskId);
		context.startActivity(intent);
	}

	public static void startWithTaskIdFromRecommend(Context context,Long taskId,boolean fromRecommend){
		Intent intent = new Intent(context, CreateTaskActivity.class);
		intent.putExtra(TASK_ID_KEY, taskId);
		intent.putExtra(TASK_FROM_RECOMMEND_KEY, fromRecommend);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_task);
		ButterKnife.bind(this);
		// Defaults to -1 when no id was passed, so every check of taskId > 0 fails for a new task.
		taskId = getIntent().getLongExtra(TASK_ID_KEY, -1);
		String title = getString(R.string.create_task);
		setNormalTitleView(R.id.title_create_task,taskId>0?getString(R.string.edit_task):title, R.color.white, R.color.white);

		initViews();

	}

	private void initViews(){
		setTitleRightText(getString(R.string.confirm),R.color.saveColor);
		fromRecommend = getIntent().getBooleanExtra(TASK_FROM_RECOMMEND_KEY, false);
		userInfo = MyApp.getInstance().getUserInfo();
		adapter = new MultiTypeAdapter();
		// Each item class is bound to its own view binder. Binders that receive this report taps,
		// edits and deletions back through the TaskItemListener methods below.
		adapter.register(CreateTaskTitleModel.class,new TaskTitleAdapter(mContext));
		adapter.register(CreateTaskAutoExecuteModel.class,new AutoExecuteAdapter(mContext,this));
		adapter.register(CreateTaskContinueAddModel.class,new ContinueAddAdapter(this,taskId));
		adapter.register(Condition.class,new ConditionAdapter2(mContext,this));
		adapter.register(Execute.class,new ExecuteAdapter(mContext,this));
		recyclerView .setLayoutManager(new LinearLayoutManager(mContext));
		RecyclerViewDivider
				.with(mContext)
				.color(getResources().getColor(R.color.defaultContentBg))
				.size(1)
				.hideLastDivider()
				.build()
				.addTo(recyclerView);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		adapter.setItems(items);
		recyclerView.setAdapter(adapter);
		// The callback forwards drag and swipe gestures to onItemMove and onItemDismiss;
		// onStartDrag starts a drag by hand.
		ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(this);
		mItemTouchHelper = new ItemTouchHelper(callback);
		mItemTouchHelper.attachToRecyclerView(recyclerView);

		// In edit mode the task is fetched from the server. Otherwise the singleton task is used.
		// If it is not manual (mode 0), it gets every weekday and 00 to 00, and equal hours show
		// as all day.
		if (taskId>0) {
			loadTaskInfo(taskId);
		}else{
			AddSmartTask task = SmartTaskManager.getInstance().getTask();
			if(task!=null&&task.getExecuteMode()!=0){
				applyTimeInterval("1234567","00","00");
			}
		}
	}

	/**
	 * Status 0 means the task is switched off: the enable button is shown and the time section
	 * hidden. Any other value does the reverse.
	 */
	private void showStatusViews(int type){
		//任务状态：0：关闭；1：启动
		if (type==0) {
			mEnableLayout.setVisibility(View.VISIBLE);
			mTvTimeSection.setVisibility(View.GONE);
		}else{
			mEnableLayout.setVisibility(View.GONE);
			mTvTimeSection.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (userInfo == null) {
			userInfo = MyApp.getInstance().getUserInfo();
		}
        // Runs on every return to this screen, so conditions, executes and delays saved by
        // sub-screens into the singleton appear here.
        reloadTaskData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared edit-mode flag so the next screen that reads it does not start in edit
		// mode.
		if (SmartTaskManager.getInstance().isModified()) {
			SmartTaskManager.getInstance().setModified(false);
		}
	}

	/**
	 * Rebuilds items from the singleton task and redraws the list. Any exception is only printed,
	 * which leaves a partly built list.
	 */
	private void reloadTaskData(){
		try{
			items.clear();
			AddSmartTask task = SmartTaskManager.getInstance().getTask();
			if(task!=null){
				if(!TextUtils.isEmpty(task.getTaskName())){
					setTitleName(task.getTaskName());
				}
				items.add(new CreateTaskTitleModel(false));
				// Manual mode shows one manual-execute item in place of the condition rows.
				if(task.getExecuteMode()==0){
					items.add(new CreateTaskAutoExecuteModel());
				}else if(task.getConditionList()!=null&&task.getConditionList().size()>0){
					for (int i = 0; i < task.getConditionList().size(); i++) {
						Condition condition = task.getConditionList().get(i);
						// Each condition is renumbered to its list index, so an editor opened from
						// this row writes back to the same slot.
						condition.setConditionNo(i);
						items.add(condition);
					}
				}
				items.add(new CreateTaskContinueAddModel(false));
				items.add(new CreateTaskTitleModel(true));
				if(task.getExecuteList()!=null&&task.getExecuteList().size()>0){
					for (int i = 0; i < task.getExecuteList().size(); i++) {
						Execute execute = task.getExecuteList().get(i);
						execute.setExecuteNo(i);
						// A stored delay is shown as its own Execute row with executeObject -1 and
						// the same executeNo, placed before its action. Example: executes A (delay
						// 5) and B give the rows delay(5, no 0), A(no 0), B(no 1).
						if(execute.getDelayTime()>0){
							Execute delayExecute = new Execute();
							delayExecute.setDelayTime(execute.getDelayTime());
							delayExecute.setExecuteObject(-1);
							delayExecute.setExecuteNo(i);
							items.add(delayExecute);
						}
						items.add(execute);
					}
				}
				// A delay not yet attached to any action comes from the manager. It goes after the
				// last execute, with executeNo set to the list size; for example 2 when there are
				// two executes.
				if(SmartTaskManager.getInstance().getDelayTime()>0){
					Execute execute = new Execute();
					execute.setDelayTime(SmartTaskManager.getInstance().getDelayTime());
					execute.setExecuteObject(-1);
					if(task.getExecuteList()!=null){
						execute.setExecuteNo(task.getExecuteList().size());
					}else{
						execute.setExecuteNo(0);
					}
					items.add(execute);
				}
				items.add(new CreateTaskContinueAddModel(true));

				// Times are stored as "HH:mm", but only the hour before the first colon is passed
				// on.
				String startTime = task.getStartTime();
				String endTime = task.getEndTime();
				if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
					String startStr[] = startTime.split(":");
					String endStr[] = endTime.split(":");
					if(startStr.length>0&&endStr.length>0){
						String startHour = startStr[0];
						String endHour = endStr[0];
						if(!TextUtils.isEmpty(startHour)&&!TextUtils.isEmpty(endHour)){
							applyTimeInterval(task.getRepeatTimes(),startHour,endHour);
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Writes the repeat days and the hours back into the singleton task, adding ":00" to each
	 * hour, and updates both labels. Integer.valueOf throws on an hour that is not a number.
	 */
	private void applyTimeInterval(String repeat, String startHour, String endHour) {

			AddSmartTask task = SmartTaskManager.getInstance().getTask();
			if (task != null) {

				Log.d("info","repeatTime:" + repeat + ",startTime:" + startHour + ",endTime:" + endHour);

				task.setRepeatTimes(repeat);

				String repeatStr = getRepeatStrByRepeat(repeat);
				mTvRepeat.setText(repeatStr);

				task.setStartTime(startHour + ":00");
				task.setEndTime(endHour + ":00");
				int startTime = Integer.valueOf(startHour);
				int endTime = Integer.valueOf(endHour);
				// Equal hours mean all day. A start after the end, such as 22 and 06, uses the
				// overnight format; anything else, such as 08 and 18, uses the other format.
				if (startTime == endTime) {
					mTvTimeSection.setText(getString(R.string.all_day));
				} else if (startTime > endTime) {
					mTvTimeSection.setText(String.format(getString(R.string.time_section), startHour, endHour));
				} else {
					mTvTimeSection.setText(String.format(getString(R.string.time_section_two), startHour, endHour));
				}
			}

	}

	@Override
	@OnClick({R.id.ll_time_section,R.id.btn_enable, R.id.tvRight})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_time_section:
				try{
					// Time ranges cannot be set in manual mode. Otherwise the selector is opened
					// with the current repeat string, and its answer arrives in onActivityResult.
					// Exceptions, such as a null task, are silently dropped.
					if (SmartTaskManager.getInstance().getTask().getExecuteMode() == 0) {
						ToastUtil2.postShort(getString(R.string.not_support_for_manual_mode));
					} else {
						Intent i = new Intent(mContext,SelectTimeIntervalActivity.class);
						String repeat = SmartTaskManager.getInstance().getTask().getRepeatTimes();
						i.putExtra("repeat", repeat);
						startActivityForResult(i,REQUEST_TIME_INTERVAL);
					}
				}catch (Exception e){
				}
				break;
			case R.id.btn_enable:
                // Sends status 1 to switch on the task being edited.
                enableTask(1);
				break;
			case R.id.tvRight://create new task or save edit task
				try{

					// Confirm first leaves edit mode and redraws the rows.
					if(SmartTaskManager.getInstance().isModified()){
                        SmartTaskManager.getInstance().setModified(false);
						adapter.notifyDataSetChanged();
                    }
					AddSmartTask task = SmartTaskManager.getInstance().getTask();
					// Every non-manual task needs at least one condition, and every task needs at
					// least one execute.
					boolean isEmptyCondition = task.getExecuteMode() != 0&&(task.getConditionList()==null||task.getConditionList().size()==0);
					if(isEmptyCondition){
						ToastUtil2.postShort(getString(R.string.please_add_condition));
					}else{
						if(task.getExecuteList()==null||task.getExecuteList().size()==0){
							ToastUtil2.postShort(getString(R.string.please_add_execute));
						}else{
							View nameView = LayoutInflater.from(mContext).inflate(R.layout.item_task_name_edt,null);
							final EditText nameEdit = (EditText) nameView.findViewById(R.id.edt_name);
							if (!TextUtils.isEmpty(task.getTaskName())) {
								nameEdit.setText(task.getTaskName());
							}
							// The positive callback is null, and the button's own click listener
							// is then replaced. So the dialog is dismissed only after a non-empty
							// name is saved; an empty name leaves it open with a toast.
							final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
									.title(getString(R.string.set_name))
									.customView(nameView,false)
									.positiveText(getString(R.string.confirm))
									.negativeText(getString(R.string.cancel))
									.onPositive((MaterialDialog.SingleButtonCallback) null)
									.show();
							dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									String name = nameEdit.getText().toString().trim();
									if (TextUtils.isEmpty(name)) {
										ToastUtil2.postShort(getString(R.string.inputPriceName));
									}else{
										task.setTaskName(name);
										saveTask(task);
										dialog.dismiss();
									}
								}
							});

						}
					}
				}catch (Exception e){

				}
				break;
		}
	}

	/**
	 * 用户操作任务
	 * @param status 1：启动；0：关闭
	 */
	private void enableTask(Integer status){
		// Sends a control request with the token, user id, status and taskId. A retCode of "0"
		// counts as success and hides the enable button; any other code shows the server message.
		final UserInfo userInfo = MyApp.getInstance().getUserInfo();
		ControlTaskRequestBean controlTaskRequestBean = new ControlTaskRequestBean();
		controlTaskRequestBean.setToken(userInfo.getToken());
		controlTaskRequestBean.setUserId(userInfo.getUserId());
		controlTaskRequestBean.setStatus(status);
		controlTaskRequestBean.setTaskId(taskId);
		HttpHelper.postJsonTyped(ApiUrls.operateSmartTaskAltUrl,controlTaskRequestBean.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
			@Override
			public void onSuccess(BaseResultBean response) {
				if ("0".equals(response.getRetCode())){//成功
					ToastUtil2.postShort(getString(R.string.enable_task_successfully));
					showStatusViews(1);
				}else{
					ToastUtil2.postShort(response.getRetMsg());
				}
			}

			@Override
			public void onParseError(String errMessage) {
				ToastUtil2.postShort(getString(R.string.enable_failed));
			}

			@Override
			public void onFailure(String error) {
				ToastUtil2.postShort(getString(R.string.enable_failed));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. Any returned data holding a three-entry interval list is
		// applied.
		if (requestCode == REQUEST_TIME_INTERVAL && data != null) {
			ArrayList<String> timeInterval = data.getStringArrayListExtra(TIME_INTERVAL_KEY);
			if (timeInterval != null && timeInterval.size() == 3) {
				applyTimeInterval(timeInterval.get(0),timeInterval.get(1), timeInterval.get(2));
			}
		}
	}

	/**
	 * save task
	 */
	private void saveTask(AddSmartTask task){
		// Adds the credentials, the home id and a tvSync of 1 before posting. The same URL serves
		// both create and edit.
		task.setToken(userInfo.getToken());
		task.setUserId(userInfo.getUserId());
		task.setHomeId((long)userInfo.getHomeId());
		task.setTvSync(1);
		HttpHelper.postJsonTyped(ApiUrls.addSmartTaskUrl,task.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
			@Override
			public void onSuccess(BaseResultBean response) {
				if ("0".equals(response.getRetCode())){//成功
					// Success replaces the singleton with an empty task, so the next create starts
					// clean. The event then lets other screens refresh their task lists before
					// this screen closes.
					SmartTaskManager.getInstance().setTask(new AddSmartTask());
					if (taskId>0) {
						ToastUtil2.postShort(getString(R.string.edit_successfully));
					}else{
						ToastUtil2.postShort(getString(R.string.create_successfully));
					}
					EventBus.getDefault().post(new UpdateMyTaskEvent());
					CreateTaskActivity.this.finish();
				}else{
					ToastUtil2.postShort(response.getRetMsg());
				}
			}

			// A parse error does nothing, leaving the screen and the task as they were.
			@Override
			public void onParseError(String errMessage) {
			}

			@Override
			public void onFailure(String error) {
				ToastUtil2.postShort(error);
			}
		});
	}

	/**
	 * Fetches the task with the token, user id and id. The response itself is used as the working
	 * task, then the list is rebuilt and the enable status shown. A network or parse failure
	 * closes the screen.
	 */
	private void loadTaskInfo(long taskId){
		QueryTaskInfoRequestBean queryTaskInfoRequestBean = new QueryTaskInfoRequestBean();
		queryTaskInfoRequestBean.setToken(userInfo.getToken());
		queryTaskInfoRequestBean.setUserId(userInfo.getUserId());
		queryTaskInfoRequestBean.setTaskId(taskId);
		HttpHelper.postJsonTyped(ApiUrls.querySmartTaskAltUrl,queryTaskInfoRequestBean.toJsonString(), AddSmartTask.class, new ResultCallback<AddSmartTask>() {
			@Override
			public void onSuccess(AddSmartTask response) {
				if ("0".equals(response.getRetCode())){
					SmartTaskManager.getInstance().setTask(response);
					reloadTaskData();
					showStatusViews(response.getStatus());
				}else{
					ToastUtil2.postShort(response.getRetMsg());
				}
			}

			@Override
			public void onParseError(String errMessage) {
				CreateTaskActivity.this.finish();
			}

			@Override
			public void onFailure(String error) {
				ToastUtil2.postShort(error);
				CreateTaskActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While in edit mode, back leaves that mode and redraws the rows instead of closing
			// the screen.
			if (SmartTaskManager.getInstance().isModified()) {
				SmartTaskManager.getInstance().setModified(false);
				adapter.notifyDataSetChanged();
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onAddItem(int position,CreateTaskType type) {
		if(type==CreateTaskType.auto){
			//do nothing
		}else if(type==CreateTaskType.delay){
			Execute execute = (Execute) items.get(position);
			SelectDelayTimeActivity.startForEdit(mContext, execute.getExecuteNo());
		}else if(type==CreateTaskType.condition){
			//edit condition
			Condition condition = (Condition) items.get(position);
			// Condition object 0 is a device, and its conditionValue is parsed as the device id;
			// if parsing fails, the id is left unset. Object 1 opens the weather editor and object
			// 3 the timing editor. The editor reuses conditionNo to write back to the same slot.
			if(condition.getConditionObject()== 0){
				SmartDevice smartDevice = new SmartDevice();
				try{
					smartDevice.setDeviceId(Long.parseLong(condition.getConditionValue()));
				}catch (Exception e){

				}
				smartDevice.setDeviceName(condition.getDeviceName());
				smartDevice.setDeviceType(condition.getDeviceType());
				smartDevice.setRoomName(condition.getRoomName());
				smartDevice.setDeviceLogoURL(condition.getDeviceLogoUrl());
				DeviceParamsSelectActivity.startForEdit(mContext, 1, smartDevice, condition.getConditionNo(), (ArrayList) condition.getParamList());
			}else if(condition.getConditionObject()==1){
				WeatherChangeActivity.startEdit(mContext, condition.getConditionNo());
			}else if(condition.getConditionObject()==3){
				TimingTaskActivity.launchEdit(mContext, condition.getConditionNo());
			}
		}else if(type==CreateTaskType.excute){
			Execute execute = (Execute) items.get(position);
			//edit execute
			if(execute.getExecuteObject()== 0){
				SmartDevice smartDevice = new SmartDevice();
				try{
					smartDevice.setDeviceId(Long.parseLong(execute.getExecuteValue()));
				}catch (Exception e){

				}
				smartDevice.setDeviceName(execute.getDeviceName());
				smartDevice.setDeviceType(execute.getDeviceType());
				smartDevice.setRoomName(execute.getRoomName());
				smartDevice.setDeviceLogoURL(execute.getDeviceLogoUrl());
				DeviceParamsSelectActivity.startForEdit(mContext, 2, smartDevice, execute.getExecuteNo(), (ArrayList) execute.getParamList());
			}else if(execute.getExecuteObject()==1){
				if(execute.getExecuteMode()==0){
					MeterLog.logDebug("mTaskId========" + taskId);
					IntelligenceTaskListActivity.startTaskListForEdit(mContext,1,execute.getExecuteNo(),taskId);
				}else if(execute.getExecuteMode()==1){
					IntelligenceTaskListActivity.startTaskListForEdit(mContext,2,execute.getExecuteNo(),taskId);
				}else if(execute.getExecuteMode()==2){
					IntelligenceTaskListActivity.startTaskListForEdit(mContext,2,execute.getExecuteNo(),taskId);
				}
			}else if(execute.getExecuteObject()==2){
			}
		}
	}


	@Override
	public void onEditItem(int position,CreateTaskType type) {
		// The first edit request switches the shared flag on and redraws, so the rows show it.
		// Later requests do nothing until the flag is cleared.
		if (!SmartTaskManager.getInstance().isModified()){
			SmartTaskManager.getInstance().setModified(true);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDeleteItem(int position,CreateTaskType type) {
		// Removes the tapped item from the singleton task, then rebuilds items from it rather than
		// removing the row directly.
		AddSmartTask task = SmartTaskManager.getInstance().getTask();
		if(task!=null){
			if(type==CreateTaskType.auto){
				//clear all
				task.setExecuteMode(-1);
				reloadTaskData();
			}else if(type==CreateTaskType.delay){
				int executeNo = ((Execute) items.get(position)).getExecuteNo();
				List<Execute> executes = task.getExecuteList();
				// An executeNo inside the execute list clears that action's delay. Otherwise it is
				// the trailing pending delay, which lives in the manager. Example: with two
				// executes, executeNo 2 fails the check and clears the manager's delay.
				if(executes!=null&&executes.size()>=(executeNo+1)){
					executes.get(executeNo).setDelayTime(0);
				}else{
					SmartTaskManager.getInstance().setDelayTime(0);
				}
				reloadTaskData();

			}else if(type==CreateTaskType.condition){
				Condition condition = (Condition) items.get(position);
				if(condition!=null){
					task.getConditionList().remove(condition);
				}
				// The execute mode is derived again from the first remaining condition: object 0
				// gives 3, object 1 gives 2 and object 2 gives 4. Other objects keep the current
				// mode, and an empty list gives -1.
				if(task.getConditionList()!=null&&task.getConditionList().size()>0){
					Condition conditionFirst = task.getConditionList().get(0);
					if(conditionFirst.getConditionObject()==0){
						task.setExecuteMode(3);
					}else if(conditionFirst.getConditionObject()==1){
						task.setExecuteMode(2);
					}else if(conditionFirst.getConditionObject()==2){
						task.setExecuteMode(4);
					}
				}else{
					task.setExecuteMode(-1);
				}
				reloadTaskData();
			}else if(type==CreateTaskType.excute){
				Execute execute = (Execute) items.get(position);
				if(execute!=null){
					task.getExecuteList().remove(execute);
				}
				reloadTaskData();
			}

		}
	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		// Called by a row's drag handle to start a drag through the attached helper.
		mItemTouchHelper.startDrag(viewHolder);
	}

	@Override
	public void onItemDismiss(int position) {
		// Removes the row from the display list only. The singleton task lists are unchanged until
		// a later sync or rebuild.
		items.remove(position);
		adapter.notifyItemRemoved(position);
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		//交换
		Collections.swap(items,fromPosition,toPosition);

		//同步执行任务列表与条件任务列表
		syncTaskLists();

		adapter.notifyItemMoved(fromPosition, toPosition);

		return true;
	}

	/**
	 * Walks items in order and rebuilds the execute and condition lists, renumbering each entry by
	 * its new index. A delay row's value moves to the next real execute, and that execute's own
	 * delay is cleared if no delay row is in front of it.
	 */
	private void syncTaskLists() {
		List<Execute> executeList = new ArrayList<>();
		List<Condition> conditionList = new ArrayList<>();

		int delayTime = 0;
		for (int i = 0; i < items.size(); i++) {
			Object object = items.get(i);

			if (object instanceof Execute) {
				// an execute object of -1 marks a delay item
				if (((Execute) object).getExecuteObject() == -1) {

					delayTime = ((Execute) object).getDelayTime();
					((Execute) object).setExecuteNo(executeList.size());

					// A delay row one place before the end, just ahead of the execute add row, has
					// no action after it. So it becomes the manager's pending delay, and any other
					// delay row resets that value to 0.
					if (i == items.size() -2) {
						SmartTaskManager.getInstance().setDelayTime(delayTime);
					} else {
						SmartTaskManager.getInstance().setDelayTime(0);
					}

				} else {
					if (delayTime > 0) {
						((Execute) object).setDelayTime(delayTime);
						delayTime = 0;
					} else {
						((Execute) object).setDelayTime(0);
					}
					((Execute) object).setExecuteNo(executeList.size());
					executeList.add((Execute) object);

				}

			} else if (object instanceof Condition) {
				((Condition) object).setConditionNo(conditionList.size());
				conditionList.add((Condition) object);
			}
		}

		// A list is replaced only when it is non-empty; an empty result leaves the task's previous
		// list in place.
		if (executeList.size() > 0)
			SmartTaskManager.getInstance().getTask().setExecuteList(executeList);

		if (conditionList.size() > 0)
			SmartTaskManager.getInstance().getTask().setConditionList(conditionList);


	}

	/**
	 * Row kinds reported by the binders to the add, edit and delete callbacks.
	 */
	public enum CreateTaskType{
		auto,delay,continueAdd,condition,excute
	}
}
