// Stand-in for Android-PickerView 3.x (Bigkoo/contrarywind), com.bigkoo.pickerview.TimePickerView: year..second wheels that pick a date, holding only the values within the range given to the builder.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The wheels are built in code here, or found in a custom layout by resource name, unlike the
 * library, which inflates its own layout resource. The builder offers only a subset of the library
 * builder's settings.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** Each wheel's values without a range (the year's come from the years). */
    private static final int[] LOWEST = {0, 1, 1, 0, 0, 0};
    private static final int[] HIGHEST = {0, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener timeSelectListener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int startYear;
    private final int endYear;
    private final WheelView[] wheels = new WheelView[6];
    /** The value of each wheel's first item. */
    private final int[] firstValues = new int[6];
    private final Calendar date;

    public TimePickerView(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.timeSelectListener;
        this.type = builder.type;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.startYear = startDate != null ? startDate.get(Calendar.YEAR) : DEFAULT_START_YEAR;
        this.endYear = endDate != null ? endDate.get(Calendar.YEAR) : DEFAULT_END_YEAR;
        this.date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        this.decorView = builder.decorView;
        this.isDialog = builder.isDialog;
        initViews(builder.bgColor);
        if (builder.layoutRes == 0) {
            initTopBar(this);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < wheels.length; i++) {
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            contentContainer.addView(row);
        } else {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            for (int i = 0; i < wheels.length; i++) {
                int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
                View view = id != 0 ? custom.findViewById(id) : null;
                wheels[i] = view instanceof WheelView ? (WheelView) view : null;
            }
        }
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setTextSize(builder.textSize);
            if (builder.textColorCenter != 0) {
                wheels[i].setTextColorCenter(builder.textColorCenter);
            }
            if (builder.labels != null) {
                wheels[i].setLabel(builder.labels[i]);
            }
        }
        fillWheels();
        OnItemSelectedListener refit = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                readWheels();
                fillWheels();
            }
        };
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setPickerListener(refit);
            }
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(contentContainer.getChildAt(contentContainer.getChildCount() - 1));
        }
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /** The value that wheel i shows for the field of calendar (months from 1). */
    private static int value(Calendar calendar, int i) {
        return calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /**
     * Puts the wheels on the fields of date. Each wheel holds only the values within the range, as
     * the wheels above it stand: at the range's start (end) year the months begin (end) at its
     * month, and so on down to the seconds; date follows the wheels.
     */
    private void fillWheels() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(date, i);
        }
        boolean atStart = startDate != null;
        boolean atEnd = endDate != null;
        for (int i = 0; i < wheels.length; i++) {
            int from = i == 0 ? startYear : atStart ? value(startDate, i) : LOWEST[i];
            int to = i == 0 ? endYear : atEnd ? value(endDate, i) : HIGHEST[i];
            if (i == 2) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                to = Math.min(to, month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            values[i] = Math.max(from, Math.min(to, values[i]));
            atStart &= values[i] == from;
            atEnd &= values[i] == to;
            firstValues[i] = from;
            if (wheels[i] != null) {
                wheels[i].setItems(range(from, to));
                wheels[i].setCurrentItem(values[i] - from);
            }
        }
        date.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
    }

    /** Reads the visible wheels back into date. */
    private void readWheels() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = wheels[i] != null ? firstValues[i] + wheels[i].getCurrentItem() : value(date, i);
        }
        date.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
        date.set(Calendar.DAY_OF_MONTH, Math.min(values[2], date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** The picked time, kept within the range given to the builder. */
    private Date getTime() {
        readWheels();
        Calendar result = (Calendar) date.clone();
        if (startDate != null && result.before(startDate)) {
            result = (Calendar) startDate.clone();
        }
        if (endDate != null && result.after(endDate)) {
            result = (Calendar) endDate.clone();
        }
        return result.getTime();
    }

    /** Reports the picked time to the listener, as the submit button does. */
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type = {true, true, true, true, true, true};
        private int layoutRes;
        private CustomListener customListener;
        private String[] labels;
        private int textColorCenter;
        private int textSize = 18;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private ViewGroup decorView;
        private int bgColor;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setLabel(String labelYear, String labelMonth, String labelDay, String labelHours, String labelMins, String labelSeconds) {
            this.labels = new String[]{labelYear, labelMonth, labelDay, labelHours, labelMins, labelSeconds};
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
