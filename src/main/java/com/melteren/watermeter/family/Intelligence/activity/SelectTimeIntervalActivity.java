/*
 * Builds a repeat code and an hour range on one screen and returns them to the caller on confirm.
 * The repeat code comes either from a single choice in the repeat popup or, for custom days, from
 * getCustomResult. Both hour pickers share the 24-entry hours list. Confirm is refused until a
 * repeat code exists.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.PopupHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 有效时间段: picks the days a task is in force and its start and end hour. The caller passes the
 * current repeat code as "repeat"; the result holds three strings under
 * CreateTaskActivity.TIME_INTERVAL_KEY: the repeat code, the start hour and the end hour ("00" to
 * "23"). Equal hours mean all day.
 */
public class SelectTimeIntervalActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvRepeat;
    private TextView tvStartTime;
    private TextView tvEndTime;

    private String repeat;
    /**
     * Both hours default to "00", so confirming without picking any hour returns equal hours.
     */
    private String startHour = "00";
    private String endHour = "00";
    private List<String> hours;
    private List<String> repeatItems;
    private List<String> weekNames;
    /**
     * Parallel to weekNames: index i gives the code piece for the day named weekNames.get(i).
     */
    private String[] weekNumbers;
    /**
     * Built on first use and reused afterwards, so the list and its click handler are not
     * recreated.
     */
    private PopupWindow repeatPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time_interval);
        setNormalTitleView(R.id.title_time_interval, getString(R.string.time_interval));
        setTitleRightText(getString(R.string.confirm), R.color.saveColor);
        tvRight.setOnClickListener(this);

        tvRepeat = (TextView) findViewById(R.id.tvRepeat);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        findViewById(R.id.llRepeat).setOnClickListener(this);
        findViewById(R.id.llStart).setOnClickListener(this);
        findViewById(R.id.llEnd).setOnClickListener(this);

        repeatItems = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat)));
        weekNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.week)));
        weekNumbers = getResources().getStringArray(R.array.weekNumber);
        // Zero-padded to two digits so each value matches the picker label: i = 7 gives "07", i =
        // 15 gives "15".
        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(i < 10 ? "0" + i : String.valueOf(i));
        }

        repeat = getIntent().getStringExtra("repeat");
        // With no incoming code, the repeat label keeps its layout text and repeat stays empty,
        // which later blocks confirm.
        if (!TextUtils.isEmpty(repeat)) {
            tvRepeat.setText(getRepeatStrByRepeat(repeat));
        }
        tvStartTime.setText(startHour);
        tvEndTime.setText(endHour);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llRepeat:
                showRepeatPopup();
                break;
            case R.id.llStart:
                showPickView(getString(R.string.start_hour), hours, new PickerSelectCallback() {
                    @Override
                    public void onPicked(int options1, int options2, int options3) {
                        // The picker's first column index maps straight into hours, so options1 =
                        // 9 yields "09"; the other two indexes are unused.
                        startHour = hours.get(options1);
                        tvStartTime.setText(startHour);
                    }
                }).show();
                break;
            case R.id.llEnd:
                showPickView(getString(R.string.end_hour), hours, new PickerSelectCallback() {
                    @Override
                    public void onPicked(int options1, int options2, int options3) {
                        endHour = hours.get(options1);
                        tvEndTime.setText(endHour);
                    }
                }).show();
                break;
            case R.id.tvRight:
                // Without a repeat code the popup opens instead of finishing, so the result never
                // carries an empty code.
                if (TextUtils.isEmpty(repeat)) {
                    showRepeatPopup();
                    return;
                }
                // The reader of TIME_INTERVAL_KEY depends on this order: repeat code, start hour,
                // end hour.
                ArrayList<String> result = new ArrayList<>();
                result.add(repeat);
                result.add(startHour);
                result.add(endHour);
                Intent data = new Intent();
                data.putStringArrayListExtra(CreateTaskActivity.TIME_INTERVAL_KEY, result);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void showRepeatPopup() {
        if (repeatPopup == null) {
            repeatPopup = PopupHelper.createAnchoredListPopup(this, tvRepeat, repeatItems, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    repeatPopup.dismiss();
                    // A null result leaves repeat and the label unchanged, so this choice sets no
                    // code here.
                    final String str = getRepeatStr(position, weekNames);
                    if (str != null) {
                        repeat = str;
                        tvRepeat.setText(repeatItems.get(position));
                    }
                }
            });
        } else {
            PopupHelper.showAnchored(repeatPopup, this, tvRepeat);
        }
    }

    @Override
    public void getCustomResult() {
        // Sorting puts the days in week order whatever the tap order, and i % 7 keeps each index
        // within the seven names. Example: taps on positions 4 then 1 give the names weekNames[1]
        // and weekNames[4], each followed by a space, and the code weekNumbers[1] +
        // weekNumbers[4].
        ArrayList<Integer> positionList = adapter.getSelectedPositions();
        Collections.sort(positionList);
        StringBuilder names = new StringBuilder();
        StringBuilder repeatSb = new StringBuilder();
        for (Integer i : positionList) {
            names.append(weekNames.get(i % 7)).append(" ");
            repeatSb.append(weekNumbers[i % 7]);
        }
        tvRepeat.setText(names.toString());
        // An empty selection yields an empty code, which confirm treats as not chosen.
        repeat = repeatSb.toString();
    }
}
