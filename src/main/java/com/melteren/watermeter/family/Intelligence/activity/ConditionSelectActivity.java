/*
 * Builds one location-plus-environment condition for the smart task held by SmartTaskManager. The
 * launcher passes a ParamItem whose child list fills a RecyclerView. Tapping a row picks a child;
 * for paramNo 2, 3 or 4 it also opens a temperature, humidity or PM2.5 picker that writes the
 * picked value into that child. The city picker fills selectedArea through onCitySelected. Confirm
 * needs both an area and a finished selection, builds a Condition whose param list is an address
 * item followed by the chosen child, adds it to the task or edits one in place, and moves on to
 * CreateTaskActivity or ExecuteSelectionActivity.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.ConditionAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.base.BaseProvinceCityActivity;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址+环境条件选择页面
 */
public class ConditionSelectActivity extends BaseProvinceCityActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.diver)
    View diver;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCondition)
    TextView tvCondition;
    @BindView(R.id.llSelect)
    LinearLayout llSelect;

    /**
     * Same key string as ConditionSelectionActivity.CONTINUE_ADD_CONDITION_KEY, so the flag reads
     * the same on either screen.
     */
    private static final String CONTINUE_ADD_CONDITION_KEY = "create_task_page_continue_add_condition";
    private static final String IS_EDIT_KEY = "is_edit";
    private static final String EDIT_POSITION_KEY = "edit_position";
    private String title;
    private ParamItem paramItem;
    private ArrayList<ParamItem> paramList;
    private ArrayList<String> paramNames = new ArrayList<>();
    private OptionsPickerView temperaturePicker;
    private String selectedArea;
    private ParamItem selectedParam;
    private OptionsPickerView humidityPicker;
    private OptionsPickerView pm25Picker;
    /**
     * Becomes true only once the chosen row has a value: at once for paramNo 1, otherwise only
     * from a picker callback. It is reset on each row tap.
     */
    private boolean hasSelection = false;
    /**
     * Built up as the user picks: a row tap sets parent plus child name, a picker appends the
     * picked label, and confirm prepends the area.
     */
    private String conditionName = "";
    private boolean continueAdding = false;
    private boolean isEdit = false;
    /**
     * Index into the task's condition list, read only when isEdit is true; stays -1 when the extra
     * is absent.
     */
    private int editPosition = -1;

    /**
     * Adds a new condition; continueAdding decides whether confirm returns to CreateTaskActivity
     * or goes on to ExecuteSelectionActivity.
     */
    public static void startWithContinue(Context context, String title, ParamItem paramItem, boolean continueAdding) {
        Intent intent = new Intent(context, ConditionSelectActivity.class);
        intent.putExtra(CONTINUE_ADD_CONDITION_KEY, continueAdding);
        intent.putExtra("title", title);
        intent.putExtra("listObject", paramItem);
        context.startActivity(intent);
    }
    
    /**
     * Edits the condition at position in the current task; it always sets the continue flag, so
     * confirm returns to CreateTaskActivity.
     */
    public static void startForEdit(Context context, String title, ParamItem paramItem, int position) {
        Intent intent = new Intent(context, ConditionSelectActivity.class);
        intent.putExtra(CONTINUE_ADD_CONDITION_KEY, true);
        intent.putExtra("title", title);
        intent.putExtra("listObject", paramItem);
        intent.putExtra(IS_EDIT_KEY, true);
        intent.putExtra(EDIT_POSITION_KEY, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_select);
        ButterKnife.bind(this);
        title = DateUtils.blankToEmpty(getIntent().getStringExtra("title"));
        paramItem = (ParamItem) getIntent().getSerializableExtra("listObject");
        isEdit = getIntent().getBooleanExtra(IS_EDIT_KEY, false);
        editPosition = getIntent().getIntExtra(EDIT_POSITION_KEY, -1);
        // Without the ParamItem there is nothing to list, so the screen closes right after the
        // toast and buildCityList is never reached.
        if (null == paramItem) {
            ToastUtil2.postShort(getString(R.string.param_get_error));
            finish();
        } else {
            setNormalTitleView(R.id.title_condition_select, title);
            buildCityList();
        }
    }

    private void buildCityList() {
        continueAdding = getIntent().getBooleanExtra(CONTINUE_ADD_CONDITION_KEY, false);
        // Sends MSG_PARSE_START to the base class's parseHandler; this happens even if the check
        // below then closes the screen.
        parseHandler.sendEmptyMessage(MSG_PARSE_START);

        paramList = paramItem.getParamList();
        // A null or empty child list also closes the screen, since no row could be selected and
        // confirm could never pass.
        if (null == paramList || paramList.size() <= 0) {
            ToastUtil2.postShort(getString(R.string.param_get_error));
            finish();
        } else {
            for (ParamItem item : paramList) {
                paramNames.add(item.getParamName());
            }
            setTitleRightText(getString(R.string.confirm), R.color.saveColor);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            ConditionAdapter adapter = new ConditionAdapter(paramNames);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    adapter.setSelectedPosition(position);
                    // Tapping another row discards any earlier pick, so confirm is blocked again
                    // until the new row gets its value.
                    hasSelection = false;
                    selectedParam = paramList.get(position);

                    // paramNo 1 rows need no value and count as chosen at once; 2, 3 and 4 each
                    // open their own picker; any other paramNo leaves the row unable to pass
                    // confirm.
                    if (paramItem.getParamNo() == 1) {
                        hasSelection = true;
                        conditionName = selectedParam.getParamName();
                    } else if (paramItem.getParamNo() == 2) {   // 温度
                        // 显示温度选择界面
                        showTemperaturePicker();
                        // Example: parent name Temperature and child name Above give
                        // TemperatureAbove here; picking 30℃ later makes it TemperatureAbove30℃.
                        conditionName = paramItem.getParamName() + selectedParam.getParamName();
                    } else if (paramItem.getParamNo() == 3) {   // 湿度
                        // 显示湿度选择界面
                        showHumidityPicker();
                        conditionName = paramItem.getParamName() + selectedParam.getParamName();
                    } else if (paramItem.getParamNo() == 4) {   // PM25
                        showPm25Picker();
                        conditionName = paramItem.getParamName() + selectedParam.getParamName();
                    }
                }
            });
        }

    }

    @OnClick({R.id.llSelect, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSelect:
                // 弹出城市选择器
                showCityPicker();

                break;
            case R.id.tvRight:
                // The address is checked first: with no area, the city picker opens instead of a
                // toast.
                if (null == selectedArea) { // 未选择地址
                    showCityPicker();
                } else if (!hasSelection) { // 未选择条件
                    ToastUtil2.postShort(getString(R.string.please_select) + title);
                } else {
                    // Example: area ProvA.CityB and TemperatureAbove30℃ give
                    // ProvA.CityBTemperatureAbove30℃ as the stored name.
                    conditionName = selectedArea + conditionName;
                    Condition condition;
                    if (isEdit) {
                        // Editing changes the existing Condition object from the task's list,
                        // which is why it is not added again below; editPosition must be a valid
                        // index there.
                        condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
                    } else {
                        condition = new Condition();
                    }
                    condition.setConditionObject(1);
                    condition.setConditionName(conditionName);
                    List<ParamItem> conditionParamList = new ArrayList<>();
                    ParamItem cityParam = new ParamItem();
                    // paramNo 0 marks the address entry, which always sits first, with the chosen
                    // child param second.
                    cityParam.setParamNo(0);    // 用作地址
                    cityParam.setParamValue(selectedArea);
                    conditionParamList.add(cityParam);
                    // selectedParam is the same object as the entry in paramList, and its value
                    // was set by the picker callback.
                    conditionParamList.add(selectedParam);
                    condition.setParamList(conditionParamList);
                    if (!isEdit) {
                        SmartTaskManager.getInstance().addCondition(condition);
                    }

                    // Both routes start the next screen and then finish this one.
                    if (continueAdding) {
                        finishToCreateTask();
                    } else {
                        goToExecuteSelection();
                    }
                }
                break;
        }
    }

    private void finishToCreateTask() {
        CreateTaskActivity.start(mContext);
        // Finishes every screen subscribed to FinishTaskSelectEvent, including
        // ConditionSelectionActivity while it is registered.
        EventBus.getDefault().post(new FinishTaskSelectEvent());
        finish();
    }

    private void goToExecuteSelection() {
        Intent intent = new Intent(mContext, ExecuteSelectionActivity.class);
        startActivity(intent);
        finish();
    }

    private void showTemperaturePicker() {
        if (null == temperaturePicker) {
            // The picker is built once and cached; its labels come from the temp string array, and
            // the callback reads the same list by index.
            ArrayList<String> temperatures = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.temp)));
            temperaturePicker = showPickView(getString(R.string.temperature_select), temperatures, new BaseActivity.PickerSelectCallback() {
                @Override
                public void onPicked(int options1, int options2, int options3) {
                    // The stored value is the label with the ℃ sign removed, while the full label
                    // is appended to conditionName.
                    String temper = temperatures.get(options1).replace("\u2103", "");
                    selectedParam.setParamValue(temper);
                    hasSelection = true;
                    conditionName = conditionName + temperatures.get(options1);
                }
            });
        }
        temperaturePicker.show();
    }

    private void showHumidityPicker() {
        if (null == humidityPicker) {
            ArrayList<String> humidities = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.humidity)));
            humidityPicker = showPickView(getString(R.string.humidity_select), humidities, new BaseActivity.PickerSelectCallback() {
                @Override
                public void onPicked(int options1, int options2, int options3) {
                    // Same scheme as temperature: the percent sign is stripped for the stored
                    // value, and the full label goes into the name.
                    String humi = humidities.get(options1).replace("%", "");
                    selectedParam.setParamValue(humi);
                    hasSelection = true;
                    conditionName = conditionName + humidities.get(options1);
                }
            });
        }
        humidityPicker.show();
    }

    /**
     * Cached PM2.5 labels, built on the first picker open and reused by its callback.
     */
    private ArrayList<String> pm25Values;

    private void showPm25Picker() {
        if (null == pm25Picker) {
            if (null == pm25Values) {
                pm25Values = new ArrayList<>();
                // 400 steps of 5: i = 1 gives 5μg/m³ and i = 400 gives 2000μg/m³.
                for (int i = 1; i <= 400; i++) {
                    pm25Values.add(i * 5 + "\u03bcg/m\u00b3");
                }
            }

            pm25Picker = showPickView(getString(R.string.pm25_select), pm25Values, new BaseActivity.PickerSelectCallback() {
                @Override
                public void onPicked(int options1, int options2, int options3) {
                    // Removing the unit leaves only the number, so picking 35μg/m³ stores 35.
                    String pm25 = pm25Values.get(options1).replace("\u03bcg/m\u00b3", "");
                    selectedParam.setParamValue(pm25);
                    hasSelection = true;
                    conditionName = conditionName + pm25Values.get(options1);
                }
            });
        }
        pm25Picker.show();
    }

    @Override
    public void onCitySelected(String province, String city) {
        // Province and city are joined with a dot, for example ProvA.CityB; this string is both
        // shown and used as the address param value.
        selectedArea = province + "." + city;
        tvCity.setText(selectedArea);
    }
}
