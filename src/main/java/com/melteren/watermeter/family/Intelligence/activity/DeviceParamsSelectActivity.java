/*
 * Lets the user choose one parameter of a smart device and turns that choice into a task Condition
 * (actionType 1) or an Execute (any other action type). The parameter list is fetched from the
 * server into the adapter. A tap on a row then does one of three things. It opens a local picker,
 * for device types 25 and 26. It starts LockUserListSelectActivity for a result, for device type
 * 41. Or it applies the fixed value "1". Every path ends in applyParamValue or in equivalent
 * inline code. That code writes into the shared SmartTaskManager task. It adds a new entry, or in
 * edit mode it changes the entry at editPosition. Then it moves on to CreateTaskActivity or to
 * ExecuteSelectionActivity.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceParamsAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsRequestBean;
import com.melteren.watermeter.family.Intelligence.bean.GetDeviceParamsResultBean;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.family.Intelligence.bean.SmartDevice;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceParamsSelectActivity extends BaseActivity{

    private static final String KEY_ACTION_TYPE = "action_type";
    private static final String KEY_DEVICE = "device";
    private static final String KEY_CONTINUE_ADD_CONDITION = "create_task_page_continue_add_condition";
    private static final String KEY_IS_EDIT = "is_edit";
    private static final String KEY_EDIT_POSITION = "edit_position";
    private static final String KEY_PARAM_LIST = "param_list";

    /**
     * Lets onActivityResult recognise replies from LockUserListSelectActivity. All three lock
     * parameter types share this code.
     */
    private static final int REQUEST_SELECT_LOCK_USER = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Chooses between building a Condition (1) and an Execute (any other value). It also chooses
     * the smartType sent in the parameter query.
     */
    private int actionType = 1;
    private SmartDevice device;
    private boolean continueAddCondition = false;

    private List<ParamItem> deviceParams = new ArrayList<>();
    /**
     * Parameters chosen earlier. Only startForEdit supplies them, so they are null for a new
     * selection. The adapter receives them, and the pickers use them to find their initial option.
     */
    private ArrayList<ParamItem> selectedParams;

    private BaseQuickAdapter adapter;
    private UserInfo userInfo;
    private com.bigkoo.pickerview.OptionsPickerView temperaturePicker;
    /**
     * Row index of the parameter whose picker is open. The cached pickers' callbacks read this
     * field instead of a captured argument, so a picker reused for a later tap applies the value
     * to the row tapped last.
     */
    private int pickerPosition = -1;
    /**
     * Row label built as device name plus parameter name. It is reset on each relevant tap, and a
     * picker appends the chosen option label before applyParamValue stores it as the condition or
     * execute name.
     */
    private String conditionName = "";
    private com.bigkoo.pickerview.OptionsPickerView humidityPicker;
    private com.bigkoo.pickerview.OptionsPickerView curtainPicker;

    /**
     * In edit mode the entry at editPosition in the shared task is changed in place rather than a
     * new one being added. editPosition must be a valid index into the condition list (actionType
     * 1) or the execute list (other types).
     */
    private boolean isEdit = false;
    private int editPosition = -1;

    /**
     * Opens the screen for a new selection. continueAddCondition decides whether a finished
     * condition returns straight to CreateTaskActivity (true) or continues to
     * ExecuteSelectionActivity (false). The device must be Serializable because onCreate reads it
     * back with getSerializableExtra.
     */
    public static void start(Context context, int actionType, SmartDevice device, boolean continueAddCondition) {
        Intent intent = new Intent(context, DeviceParamsSelectActivity.class);
        intent.putExtra(KEY_ACTION_TYPE, actionType);
        intent.putExtra(KEY_DEVICE, device);
        intent.putExtra(KEY_CONTINUE_ADD_CONDITION, continueAddCondition);
        context.startActivity(intent);
    }

    /**
     * Edit mode always sets continueAddCondition to true, so an edited condition returns to
     * CreateTaskActivity and never opens ExecuteSelectionActivity.
     */
    public static void startForEdit(
            Context context,
            int actionType,
            SmartDevice device,
            int editPosition,
            ArrayList<ParamItem> selectedParams
    ) {
        Intent intent = new Intent(context, DeviceParamsSelectActivity.class);
        intent.putExtra(KEY_ACTION_TYPE, actionType);
        intent.putExtra(KEY_DEVICE, device);
        intent.putExtra(KEY_CONTINUE_ADD_CONDITION, true);
        intent.putExtra(KEY_IS_EDIT, true);
        intent.putExtra(KEY_EDIT_POSITION, editPosition);
        intent.putExtra(KEY_PARAM_LIST, selectedParams);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_params_select);
        unbinder = ButterKnife.bind(this);

        // Missing extras give action type 1, no edit mode, position -1 and null lists.
        actionType = getIntent().getIntExtra(KEY_ACTION_TYPE, 1);
        isEdit = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        editPosition = getIntent().getIntExtra(KEY_EDIT_POSITION, -1);
        selectedParams = (ArrayList<ParamItem>) getIntent().getSerializableExtra(KEY_PARAM_LIST);
        device = (SmartDevice) getIntent().getSerializableExtra(KEY_DEVICE);
        continueAddCondition = getIntent().getBooleanExtra(KEY_CONTINUE_ADD_CONDITION, false);
        // Every later step reads device, so without it the screen shows a message and closes
        // before the title or the list is set up.
        if (device==null){
            ToastUtil2.postShort(getString(R.string.camera_getdeviceinfo_failed));
            finish();
            return;
        }
        setNormalTitleView(R.id.title_device_params_select,device.getDeviceName(),R.color.white,R.color.white);
        setupList();
    }

    public void onClick(View view) {

    }

    /**
     * userInfo must be set before requestDeviceParams runs, because the request reads its token
     * and user id.
     */
    private void setupList() {
        userInfo = MyApp.getInstance().getUserInfo();
        adapter = new DeviceParamsAdapter(deviceParams, selectedParams);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The choice depends on device type and parameter number. Device type 25 sends
                // parameters 0 and 1 to the temperature picker and all others to the humidity
                // picker. Device type 26 with parameter 4 uses the curtain picker. Device type 41
                // with parameter 0, 2 or 3 opens the lock user list with key_type 1, 2 or 3. Any
                // other row is applied at once.
                if(device.getDeviceType()==25){
                    conditionName = device.getDeviceName() + deviceParams.get(position).getParamName();
                    if(deviceParams.get(position).getParamNo()==0 || deviceParams.get(position).getParamNo()==1){
                        showTemperaturePicker(position);
                    }else{
                        showHumidityPicker(position);
                    }
                }else if(device.getDeviceType()==26 && deviceParams.get(position).getParamNo()==4){
                    conditionName = device.getDeviceName() + deviceParams.get(position).getParamName();
                    showCurtainPicker(position);
                }else if(device.getDeviceType()==41 && deviceParams.get(position).getParamNo()==0){
                    conditionName = device.getDeviceName() + deviceParams.get(position).getParamName();
                    Intent intent = new Intent(mContext, LockUserListSelectActivity.class);
                    intent.putExtra("key_type", 1);
                    intent.putExtra("device_id", device.getDeviceId());
                    intent.putExtra("param_position", position);
                    // The row position goes out as param_position and must come back as
                    // result_param_position so that onActivityResult can apply the value to the
                    // same row.
                    startActivityForResult(intent, REQUEST_SELECT_LOCK_USER);
                }else if(device.getDeviceType()==41 && deviceParams.get(position).getParamNo()==2){
                    conditionName = device.getDeviceName() + deviceParams.get(position).getParamName();
                    Intent intent = new Intent(mContext, LockUserListSelectActivity.class);
                    intent.putExtra("key_type", 2);
                    intent.putExtra("device_id", device.getDeviceId());
                    intent.putExtra("param_position", position);
                    startActivityForResult(intent, REQUEST_SELECT_LOCK_USER);
                }else if(device.getDeviceType()==41 && deviceParams.get(position).getParamNo()==3){
                    conditionName = device.getDeviceName() + deviceParams.get(position).getParamName();
                    Intent intent = new Intent(mContext, LockUserListSelectActivity.class);
                    intent.putExtra("key_type", 3);
                    intent.putExtra("device_id", device.getDeviceId());
                    intent.putExtra("param_position", position);
                    startActivityForResult(intent, REQUEST_SELECT_LOCK_USER);
                }else{
                    // Rows without a picker get the fixed value "1". This branch repeats
                    // applyParamValue, except that the name comes straight from the device and the
                    // tapped row.
                    if(actionType==1){
                        Condition condition;
                        // In edit mode the existing entry in the shared task is changed in place,
                        // and the addCondition call below is skipped, so the list keeps its
                        // length.
                        if (isEdit) {
                            condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
                        } else {
                            condition = new Condition();
                        }
                        // Condition object 0 is paired with the device id, turned to a string, as
                        // the condition value.
                        condition.setConditionObject(0);
                        try {
                            condition.setConditionValue(String.valueOf(device.getDeviceId()));
                        }catch (Exception e){

                        }
                        condition.setConditionName(device.getDeviceName() + deviceParams.get(position).getParamName());
                        condition.setDeviceName(device.getDeviceName());
                        condition.setRoomName(device.getRoomName());
                        condition.setDeviceLogoUrl(device.getDeviceLogoURL());
                        condition.setDeviceType(device.getDeviceType());
                        // A new one-item list replaces any earlier parameters of the edited entry
                        // rather than being merged with them.
                        List<ParamItem> paramList = new ArrayList<>();
                        ParamItem item = new ParamItem();
                        item.setParamNo(deviceParams.get(position).getParamNo());
                        item.setParamValue("1");
                        paramList.add(item);
                        condition.setParamList(paramList);
                        if (!isEdit) {
                            SmartTaskManager.getInstance().addCondition(condition);
                        }
                        // As a worked case, a new condition opened through start(..., false) is
                        // added here, and the flow then continues to choose an execute.
                        if (continueAddCondition) {
                            finishTaskSelect();
                        } else {
                            openExecuteSelection();
                        }
                    }else{
                        Execute execute;
                        if (isEdit) {
                            execute = SmartTaskManager.getInstance().getTask().getExecuteList().get(editPosition);
                        } else {
                            execute = new Execute();
                        }
                        execute.setExecuteObject(0);
                        try {
                            execute.setExecuteValue(String.valueOf(device.getDeviceId()));
                        }catch (Exception e){

                        }

                        execute.setExecuteName(device.getDeviceName() + deviceParams.get(position).getParamName());
                        // The delay comes from the task manager and may be null. Execute mode is
                        // always 4 on this screen.
                        execute.setExecuteNo(SmartTaskManager.getInstance().getDelayTimeOrNull());
                        execute.setExecuteMode(4);
                        execute.setDeviceName(device.getDeviceName());
                        execute.setRoomName(device.getRoomName());
                        execute.setDeviceLogoUrl(device.getDeviceLogoURL());
                        execute.setDeviceType(device.getDeviceType());
                        List<ParamItem> paramList = new ArrayList<>();
                        ParamItem item = new ParamItem();
                        item.setParamNo(deviceParams.get(position).getParamNo());
                        item.setParamValue("1");
                        paramList.add(item);
                        execute.setParamList(paramList);
                        if (!isEdit) {
                            SmartTaskManager.getInstance().addExecute(execute);
                        }
                        // Executes always return to CreateTaskActivity whatever
                        // continueAddCondition holds.
                        finishTaskSelect();
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The request is sent only after the adapter exists, because its success callback passes
        // the new data to the adapter.
        requestDeviceParams();
    }

    /**
     * Reopens CreateTaskActivity, then posts FinishTaskSelectEvent so any selection screens
     * subscribed to it can close, then closes this screen.
     */
    private void finishTaskSelect() {
        CreateTaskActivity.start(mContext);
        EventBus.getDefault().post(new FinishTaskSelectEvent());
        finish();
    }

    /**
     * Closing this screen after starting the next one leaves it off the back stack.
     */
    private void openExecuteSelection() {
        Intent intent = new Intent(mContext, ExecuteSelectionActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the server for the device's parameter list. Until a reply replaces deviceParams the
     * list is empty, so no row can be tapped.
     */
    private void requestDeviceParams() {
        GetDeviceParamsRequestBean bean = new GetDeviceParamsRequestBean();
        bean.setToken(userInfo.getToken());
        bean.setUserId(userInfo.getUserId());
        bean.setDeviceId(device.getDeviceId());
        if (actionType == 1) {
            //查传感器
            bean.setSmartType(0);
        } else {
            //查执行器
            bean.setSmartType(1);
        }

        // The query uses smartType 0 for action type 1 and 1 for any other type. Parameter object
        // 0 is always sent.
        bean.setParamObject(0);
        HttpHelper.postJsonTyped(ApiUrls.queryParamListUrl, bean.toJsonString(), GetDeviceParamsResultBean.class, new ResultCallback<GetDeviceParamsResultBean>() {
            @Override
            public void onSuccess(GetDeviceParamsResultBean result) {
                // Only retCode "0" replaces the list. Other codes show the server message and keep
                // the current list. Failures and parse errors show a message and keep the list.
                if ("0".equals(result.getRetCode())) {
                    // deviceParams now points to the server's list. Later row positions index this
                    // list, so it must stay in step with what the adapter shows.
                    deviceParams = result.getParamList();
                    adapter.setNewData(deviceParams);
                } else {
                    ToastUtil2.postShort(result.getRetMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtil2.postShort(getString(R.string.camera_getdeviceinfo_failed));
            }

            @Override
            public void onParseError(String error) {
            }
        });
    }

    /**
     * The picker is built on first use and then reused, so its options and initial position are
     * worked out only once per screen.
     */
    private void showTemperaturePicker(int position) {
        pickerPosition = position;
        if (temperaturePicker == null) {
            final ArrayList<String> options = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.temp)));
            int initOptionPosition = 0;
            // The initial option is the last label that, with "℃" removed, equals some earlier
            // parameter value. It stays 0 when nothing matches or nothing was passed in.
            if (selectedParams != null) {
                for (int i = 0; i < options.size(); i++) {
                    for (ParamItem paramItem : selectedParams) {
                        if (options.get(i).replace("℃", "").equals(paramItem.getParamValue())) {
                            initOptionPosition = i;
                            break;
                        }
                    }
                }
            }
            temperaturePicker = showPickViewBySelectOption(getString(R.string.temperature_select), options, initOptionPosition, new PickerSelectCallback() {
                @Override
                public void onPicked(int option1, int option2, int option3) {
                    // The stored value drops the unit while the name keeps it. For an option "26℃"
                    // the value is "26" and the name gains the suffix "26℃".
                    String paramValue = options.get(option1).replace("℃", "");
                    conditionName = conditionName + options.get(option1);
                    applyParamValue(pickerPosition, paramValue);
                }
            });
        }
        temperaturePicker.show();
    }

    /**
     * Works like showTemperaturePicker but strips "%" instead of "℃".
     */
    private void showHumidityPicker(int position) {
        pickerPosition = position;
        if (humidityPicker == null) {
            final ArrayList<String> options = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.humidity)));
            int initOptionPosition = 0;
            if (selectedParams != null) {
                for (int i = 0; i < options.size(); i++) {
                    for (ParamItem paramItem : selectedParams) {
                        if (options.get(i).replace("%", "").equals(paramItem.getParamValue())) {
                            initOptionPosition = i;
                            break;
                        }
                    }
                }
            }
            humidityPicker = showPickViewBySelectOption(getString(R.string.humidity_select), options, initOptionPosition, new PickerSelectCallback() {
                @Override
                public void onPicked(int option1, int option2, int option3) {
                    String paramValue = options.get(option1).replace("%", "");
                    conditionName = conditionName + options.get(option1);
                    applyParamValue(pickerPosition, paramValue);
                }
            });
        }
        humidityPicker.show();
    }

    /**
     * Works like showHumidityPicker with a different title. It has its own cached picker.
     */
    private void showCurtainPicker(int position) {
        pickerPosition = position;
        if (curtainPicker == null) {
            final ArrayList<String> options = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.humidity)));
            int initOptionPosition = 0;
            if (selectedParams != null) {
                for (int i = 0; i < options.size(); i++) {
                    for (ParamItem paramItem : selectedParams) {
                        if (options.get(i).replace("%", "").equals(paramItem.getParamValue())) {
                            initOptionPosition = i;
                            break;
                        }
                    }
                }
            }
            curtainPicker = showPickViewBySelectOption(getString(R.string.curtain_opening_degree), options, initOptionPosition, new PickerSelectCallback() {
                @Override
                public void onPicked(int option1, int option2, int option3) {
                    String paramValue = options.get(option1).replace("%", "");
                    conditionName = conditionName + options.get(option1);
                    applyParamValue(pickerPosition, paramValue);
                }
            });
        }
        curtainPicker.show();
    }

    /**
     * A result from LockUserListSelectActivity is applied only when it carries a row position
     * other than -1 and a non-empty value. Otherwise the screen stays open for another choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_LOCK_USER && data != null) {
            Bundle bundle = data.getExtras();
            int paramPosition = bundle.getInt("result_param_position");
            String paramValue = bundle.getString("result_param_value");
            if (paramPosition != -1 && !TextUtils.isEmpty(paramValue)) {
                applyParamValue(paramPosition, paramValue);
            }
        }
    }

    /**
     * Builds the Condition or Execute for the row at position with the given value, in the same
     * way as the inline branch in setupList, but takes its name from conditionName. position
     * indexes deviceParams, so the list must not have been replaced since the row was tapped.
     */
    private void applyParamValue(int position, String paramValue) {
        if (actionType == 1) {
            Condition condition;
            if (isEdit) {
                condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
            } else {
                condition = new Condition();
            }
            condition.setConditionObject(0);
            try {
                condition.setConditionValue(String.valueOf(device.getDeviceId()));
            } catch (Exception e) {

            }
            // conditionName already carries the option label that the picker appended.
            condition.setConditionName(conditionName);
            condition.setDeviceName(device.getDeviceName());
            condition.setRoomName(device.getRoomName());
            condition.setDeviceLogoUrl(device.getDeviceLogoURL());
            condition.setDeviceType(device.getDeviceType());
            List<ParamItem> paramList = new ArrayList<>();
            ParamItem item = new ParamItem();
            item.setParamNo(deviceParams.get(position).getParamNo());
            item.setParamValue(paramValue);
            paramList.add(item);
            condition.setParamList(paramList);
            if (!isEdit) {
                SmartTaskManager.getInstance().addCondition(condition);
            }
            // Conditions follow continueAddCondition. Executes, in the branch below, always return
            // to CreateTaskActivity.
            if (continueAddCondition) {
                finishTaskSelect();
            } else {
                openExecuteSelection();
            }
        } else {
            Execute execute;
            if (isEdit) {
                execute = SmartTaskManager.getInstance().getTask().getExecuteList().get(editPosition);
            } else {
                execute = new Execute();
            }
            execute.setExecuteObject(0);
            try {
                execute.setExecuteValue(String.valueOf(device.getDeviceId()));
            } catch (Exception e) {

            }

            execute.setExecuteName(conditionName);
            execute.setExecuteNo(SmartTaskManager.getInstance().getDelayTimeOrNull());
            execute.setExecuteMode(4);
            execute.setDeviceName(device.getDeviceName());
            execute.setRoomName(device.getRoomName());
            execute.setDeviceLogoUrl(device.getDeviceLogoURL());
            execute.setDeviceType(device.getDeviceType());
            List<ParamItem> paramList = new ArrayList<>();
            ParamItem item = new ParamItem();
            item.setParamNo(deviceParams.get(position).getParamNo());
            item.setParamValue(paramValue);
            paramList.add(item);
            execute.setParamList(paramList);
            if (!isEdit) {
                SmartTaskManager.getInstance().addExecute(execute);
            }
            finishTaskSelect();
        }
    }
}
