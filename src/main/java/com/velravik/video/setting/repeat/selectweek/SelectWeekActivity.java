/*
 * Lists the seven day names in a multiple-choice ListView, pre-checks the days of any RepeatBean
 * it was started with, and on confirm turns the checked rows back into Weekday values that go to
 * the caller's onActivityResult.
 */
package com.velravik.video.setting.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.RepeatPlanSelectActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the days of a custom repeat. Row i is the weekday whose day value is i + 1. Confirming
 * returns the picked days as a RepeatBean under KEY_REPEAT_BEAN; back returns nothing.
 */
public class SelectWeekActivity extends BaseActivity {
    /**
     * Same key as RepeatPlanSelectActivity, so both screens put and read the bean under one extra.
     */
    public static final String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.KEY_REPEAT_BEAN;

    private ListView weekLv;

    public static void startActivity(Activity activity, int requestCode, RepeatBean repeatBean) {
        Intent intent = new Intent(activity, SelectWeekActivity.class);
        // Without a bean no extra is set, and the list opens with no row checked.
        if (repeatBean != null) {
            intent.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_week);
        weekLv = (ListView) findViewById(R.id.repeat_plan_select_lv);
        ((TextView) findViewById(R.id.title_select_week)).setText(R.string.velravik_repeat_custom);
        TextView confirm = (TextView) findViewById(R.id.tvRight);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        List<String> names = new ArrayList<>();
        // The every-day bean supplies the rows in day order 1 to 7, which is what lets a row
        // position stand for day number minus one.
        for (Weekday day : RepeatBean.everyday().getWeek()) {
            names.add(RepeatBean.getWeekName(this, day));
        }
        // Multiple choice mode must be set before rows are checked; in no-choice mode ListView
        // keeps no checked state.
        weekLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        weekLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));

        Serializable serializable = getIntent().getSerializableExtra(KEY_REPEAT_BEAN);
        if (serializable instanceof RepeatBean && ((RepeatBean) serializable).getWeek() != null) {
            for (Weekday day : ((RepeatBean) serializable).getWeek()) {
                // A day numbered 3 checks row 2; a day listed twice is simply checked again.
                weekLv.setItemChecked(day.getNum() - 1, true);
            }
        }
    }

    void confirm() {
        List<Weekday> days = new ArrayList<>();
        SparseBooleanArray checked = weekLv.getCheckedItemPositions();
        for (int position = 0; position < weekLv.getCount(); position++) {
            // The checked array can be null and holds only rows that were touched; get returns
            // false for the rest, so an unchecked row adds nothing.
            if (checked != null && checked.get(position)) {
                Weekday day = Weekday.getWeekday(position + 1);
                if (day != null) {
                    days.add(day);
                }
            }
        }
        // The list is built in row order, so the result is always in week order whatever order the
        // incoming bean had.
        RepeatBean bean = new RepeatBean();
        bean.setWeek(days);
        Intent intent = new Intent();
        intent.putExtra(KEY_REPEAT_BEAN, bean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
