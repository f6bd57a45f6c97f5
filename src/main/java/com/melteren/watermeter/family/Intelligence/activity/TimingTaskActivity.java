/*
 * Edits one timing condition of the task held by SmartTaskManager. launch opens the screen for a
 * new condition and launchEdit for an existing one. onCreate reads those extras and, in edit mode,
 * fills the views from the stored condition. Confirm checks the repeat code and then the time, and
 * saveCondition writes both into the condition and picks the next screen from continueAdding.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.event.FinishTaskSelectEvent;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.bean.ParamItem;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.PopupHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时任务: a timing condition (condition object 3) of the shared task, a time of day and the
 * days it repeats on. The time is the condition value; the repeat code travels as the first
 * parameter. Adding goes on to the execute selection, or back to the task page when the user is
 * adding one more condition; editing changes the condition at the given position in place.
 */
public class TimingTaskActivity extends BaseActivity {

    /**
     * Intent extra keys shared by launch, launchEdit and onCreate.
     */
    private static final String KEY_CONTINUE_ADD_CONDITION = "create_task_page_continue_add_condition";
    private static final String KEY_IS_EDIT = "is_edit";
    private static final String KEY_EDIT_POSITION = "edit_position";

    TextView tvLeft;
    TextView tvBaseTitle;
    View diver;
    TextView tvRepeat;
    TextView tvStartTime;

    private boolean continueAdding;
    private boolean isEdit;
    /**
     * Only read in edit mode, where it indexes the task's condition list.
     */
    private int editPosition = -1;
    private String startTime;
    private String repeat;
    private List<String> repeatItems;
    private List<String> weekNames;
    private String[] weekNumbers;
    private PopupWindow repeatPopup;

    /**
     * Adding never sets KEY_IS_EDIT, so saveCondition creates and appends a new condition.
     */
    public static void launch(Context context, boolean continueAddCondition) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra(KEY_CONTINUE_ADD_CONDITION, continueAddCondition);
        context.startActivity(intent);
    }

    /**
     * Edit mode always returns to the task page; position is the condition's number in the task.
     */
    public static void launchEdit(Context context, int position) {
        Intent intent = new Intent(context, TimingTaskActivity.class);
        intent.putExtra(KEY_CONTINUE_ADD_CONDITION, true);
        intent.putExtra(KEY_IS_EDIT, true);
        intent.putExtra(KEY_EDIT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_task);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_timing_task, getString(R.string.timing));
        setTitleLeftText(getString(R.string.cancel));
        setTitleRightText(getString(R.string.confirm), R.color.saveColor);

        continueAdding = getIntent().getBooleanExtra(KEY_CONTINUE_ADD_CONDITION, false);
        isEdit = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        editPosition = getIntent().getIntExtra(KEY_EDIT_POSITION, -1);

        repeatItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat)));
        weekNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.week)));
        weekNumbers = getResources().getStringArray(R.array.weekNumber);

        if (isEdit) {
            // Edit mode reads straight from the shared task, so the position must be valid there.
            // The time is restored, and so is the repeat code when a first parameter exists.
            Condition condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
            startTime = condition.getConditionValue();
            tvStartTime.setText(startTime);
            // Without parameters, repeat stays empty and confirm will ask for it again.
            if (condition.getParamList() != null && condition.getParamList().size() > 0) {
                repeat = condition.getParamList().get(0).getParamValue();
                tvRepeat.setText(getRepeatStrByRepeat(repeat));
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.llRepeat:
                showRepeatPopup();
                break;
            case R.id.llStart:
                showStartPicker();
                break;
            case R.id.tvRight:
                // The checks run in this order: a missing repeat opens the popup first, and only
                // after that does a missing time open the picker.
                if (TextUtils.isEmpty(repeat)) {
                    showRepeatPopup();
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    showStartPicker();
                    return;
                }
                saveCondition();
                break;
        }
    }

    private void saveCondition() {
        Condition condition;
        if (isEdit) {
            // In edit mode the stored object is changed in place, which is why addCondition is
            // skipped below.
            condition = SmartTaskManager.getInstance().getTask().getConditionList().get(editPosition);
        } else {
            condition = new Condition();
        }
        // The shown label, not the code, goes into the display name: with label L and time T, the
        // name is L, a space, then T.
        String repeatText = tvRepeat.getText().toString();
        condition.setConditionObject(3);
        condition.setConditionValue(startTime);
        condition.setConditionName(repeatText + " " + startTime);
        // The parameter list is replaced, not merged, so the condition always ends with exactly
        // one parameter, number 0, holding the repeat code.
        List<ParamItem> paramList = new ArrayList<>();
        ParamItem repeatParam = new ParamItem();
        repeatParam.setParamNo(0);
        repeatParam.setParamName(repeatText);
        repeatParam.setParamValue(repeat);
        paramList.add(repeatParam);
        condition.setParamList(paramList);
        if (!isEdit) {
            SmartTaskManager.getInstance().addCondition(condition);
        }

        if (continueAdding) {
            // Continuing returns to the task page and posts FinishTaskSelectEvent for its
            // subscribers; otherwise the user moves on to choosing what to execute.
            CreateTaskActivity.start(mContext);
            EventBus.getDefault().post(new FinishTaskSelectEvent());
        } else {
            startActivity(new Intent(mContext, ExecuteSelectionActivity.class));
        }
        finish();
    }

    private void showRepeatPopup() {
        if (repeatPopup == null) {
            // Anchored to the start-time view; created once and shown again through PopupHelper
            // afterwards.
            repeatPopup = PopupHelper.createAnchoredListPopup(this, tvStartTime, repeatItems, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    repeatPopup.dismiss();
                    // A null result leaves both repeat and the label as they were.
                    final String str = getRepeatStr(position, weekNames);
                    if (str != null) {
                        repeat = str;
                        tvRepeat.setText(repeatItems.get(position));
                    }
                }
            });
        } else {
            PopupHelper.showAnchored(repeatPopup, this, tvStartTime);
        }
    }

    private void showStartPicker() {
        // The setType flags follow the picker's year, month, day, hour, minute, second order, so
        // only hour and minute are shown.
        TimePickerView picker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen time is stored already formatted with DateUtils.TIME_FORMAT, the same
                // string later saved as the condition value.
                startTime = DateUtils.formatDateWith(date, DateUtils.TIME_FORMAT);
                tvStartTime.setText(startTime);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        picker.show();
    }

    /**
     * The custom days picked in the multi-select popup, in week order.
     */
    @Override
    public void getCustomResult() {
        // Sorting gives week order whatever the tap order, and i % 7 maps each index into the
        // seven names and codes. Positions 5 and 2 give weekNames[2] then weekNames[5], each
        // followed by a space, and the code weekNumbers[2] + weekNumbers[5].
        ArrayList<Integer> positionList = adapter.getSelectedPositions();
        Collections.sort(positionList);
        StringBuilder names = new StringBuilder();
        StringBuilder repeatSb = new StringBuilder();
        for (Integer i : positionList) {
            names.append(weekNames.get(i % 7)).append(" ");
            repeatSb.append(weekNumbers[i % 7]);
        }
        // saveCondition later copies the label shown here into the name and the parameter.
        tvRepeat.setText(names.toString());
        repeat = repeatSb.toString();
    }
}
