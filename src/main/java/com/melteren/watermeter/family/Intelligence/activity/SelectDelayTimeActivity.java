/*
 * Screen for choosing a delay in minutes and seconds for a smart task step, then moving on to task
 * creation. A wheel picker embedded in the layout writes the chosen value into delayTime as the
 * wheels move; the confirm button converts it to seconds and stores it through the
 * SmartTaskManager singleton, either on an existing execute step in edit mode or as the task-level
 * delay. start opens it for a new delay, startForEdit for the step at a given position.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDelayTimeActivity extends BaseActivity {

    private static final String EXTRA_EDIT = "edit";
    private static final String EXTRA_EDIT_POSITION = "edit_position";

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectDelayTimeActivity.class);
        context.startActivity(intent);
    }


    /**
     * The position is the index of the execute step, in the task held by SmartTaskManager, whose
     * delay is being edited.
     */
    public static void startForEdit(Context context,int position) {
        Intent intent = new Intent(context, SelectDelayTimeActivity.class);
        intent.putExtra(EXTRA_EDIT,true);
        intent.putExtra(EXTRA_EDIT_POSITION,position);
        context.startActivity(intent);
    }

    @BindView(R.id.tvRight)
    TextView tvRight;

    private TimePickerView pickerView;
    private FrameLayout timePickerContainer;

    private String delayTime;
    /**
     * Set from the intent extras; a plain start leaves isEdit false and editPosition -1.
     */
    private boolean isEdit = false;
    private int editPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_delay_time);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_timing_task, getString(R.string.delay_time));

        initData();
    }

    private void initData() {
        setTitleRightText(getString(R.string.confirm), R.color.saveColor);

        isEdit = getIntent().getBooleanExtra(EXTRA_EDIT,false);
        editPosition = getIntent().getIntExtra(EXTRA_EDIT_POSITION,-1);

        initPickerView();
    }

    @OnClick({R.id.tvRight})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvRight:
                // delayTime stays null until onTimeSelect sets it, so confirming before any
                // selection only shows the prompt.
                if (TextUtils.isEmpty(delayTime)) {
                    ToastUtil2.postShort(getString(R.string.please_select_delay_time));
                } else {

                    int seconds = 0;
                    try{
                        // Example: "02:30" splits into 2 and 30, giving 2*60 + 30 = 150 seconds.
                        // Text that does not split into exactly two numeric parts leaves seconds
                        // at 0, which leads to the same prompt below.
                        String[] split = delayTime.split(":");
                        if(split.length == 2){
                            seconds = Integer.valueOf(split[0])*60 + Integer.valueOf(split[1]);
                        }
                    }catch (Exception e){

                    }

                    if(seconds > 0){

                        // Edit mode stores nothing when editPosition is negative or the manager
                        // has no task, yet still moves on to task creation.
                        if(isEdit){

                            if(editPosition >= 0){

                                AddSmartTask task = SmartTaskManager.getInstance().getTask();

                                if(task != null){

                                    List<Execute> executeList = task.getExecuteList();
                                    // The size check keeps editPosition a valid index: position 2
                                    // needs at least 3 steps. Otherwise the value goes to the
                                    // task-level delay instead.
                                    if(executeList != null && executeList.size() >= editPosition +1 ){

                                        executeList.get(editPosition).setDelayTime(seconds);

                                    }else{
                                        SmartTaskManager.getInstance().setDelayTime(seconds);
                                    }
                                }
                            }

                        }else{
                            //对addSmartTask对象中设置delaySecond值,用于最后创建任务
                            if(SmartTaskManager.getInstance().getDelayTime() > 0){
                                // A new delay adds to any delay already held: 60 seconds stored
                                // plus a picked 01:30 gives 150.
                                seconds += SmartTaskManager.getInstance().getDelayTime();
                            }

                            SmartTaskManager.getInstance().setDelayTime(seconds);
                        }

                        // Both branches open CreateTaskActivity and close this screen.
                        CreateTaskActivity.start(mContext);
                        finish();

                    }else{

                        ToastUtil2.postShort(getString(R.string.please_select_delay_time));
                    }
                }

                break;
        }

    }

    /**
     * 时间选择器
     */
    private void initPickerView() {
        timePickerContainer = (FrameLayout) findViewById(R.id.fl_one);
        buildTimePicker();
        pickerView.show();
    }

    private void buildTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar.getInstance().set(2019, 11, 28);

        // Each selection is formatted with MINUTE_SECOND_FORMAT, which the confirm handler expects
        // to split on ":" into two parts.
        pickerView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                delayTime = DateUtils.formatDateWith(date, DateUtils.MINUTE_SECOND_FORMAT);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        final WheelView wv_hours = (WheelView) v.findViewById(R.id.min);
                        final WheelView wv_minutes = (WheelView) v.findViewById(R.id.second);


                        wv_hours.setOnItemSelectedListener(new com.bigkoo.pickerview.listener.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Pushing the current wheel values through returnData on every
                                // wheel change keeps delayTime current without a separate confirm
                                // inside the picker.
                                pickerView.returnData();
                            }
                        });

                        wv_minutes.setOnItemSelectedListener(new com.bigkoo.pickerview.listener.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                pickerView.returnData();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, false, false, false, true, true})
                .setLabel("", "", "", "", getString(R.string.minute), getString(R.string.second))
                .setTextColorCenter(0xFF444444)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate,selectedDate)
                .setDecorView(timePickerContainer)
                .setBgColor(0)
                .isDialog(false)
                .build();

        // The back key does not dismiss the picker.
        pickerView.setKeyBackCancelable(false);

    }

}
