/*
 * Stores a plan's repeat days as Weekday values and classifies any day list by comparing its set
 * of day numbers with fixed sets, then turns that class into a display string from the app's
 * resources.
 */
package com.velravik.video.setting.repeat.model;

import android.content.Context;

import app.VelravikApplication;
import com.velravik.sdk.device.constant.Weekday;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The days a plan repeats on. Weekday numbers run from 1 (Monday) to 7 (Sunday); an empty week
 * means the plan runs once.
 */
public class RepeatBean implements Serializable {
    /**
     * getWeek hands out this same list, so changes made through it change the bean.
     */
    private List<Weekday> week = new ArrayList<>();

    public RepeatBean() {
    }

    public RepeatBean(List<Weekday> week) {
        // Copies the given list, so later changes to the caller's list do not reach the bean; null
        // becomes an empty list.
        this.week = week == null ? new ArrayList<Weekday>() : new ArrayList<>(week);
    }

    public List<Weekday> getWeek() {
        return week;
    }

    public void setWeek(List<Weekday> week) {
        // Unlike the constructor, this keeps the caller's list as given, null included; the static
        // checks treat null as no days.
        this.week = week;
    }

    private static RepeatBean of(int... dayValues) {
        RepeatBean bean = new RepeatBean();
        for (int dayValue : dayValues) {
            bean.week.add(Weekday.getWeekday(dayValue));
        }
        return bean;
    }

    public static RepeatBean once() {
        return of();
    }

    public static RepeatBean everyday() {
        return of(1, 2, 3, 4, 5, 6, 7);
    }

    public static RepeatBean workday() {
        return of(1, 2, 3, 4, 5);
    }

    public static RepeatBean weekend() {
        return of(6, 7);
    }

    /**
     * The starting point of a custom choice: no day picked yet.
     */
    public static RepeatBean custom() {
        return of();
    }

    /**
     * Reduces a list to its set of day numbers, skipping a null list and null entries and dropping
     * order and repeats: days numbered 2, 1, 2 give {1, 2}.
     */
    private static Set<Integer> dayValues(List<Weekday> days) {
        Set<Integer> values = new HashSet<>();
        if (days != null) {
            for (Weekday day : days) {
                if (day != null) {
                    values.add(day.getNum());
                }
            }
        }
        return values;
    }

    private static boolean same(List<Weekday> days, Integer... values) {
        // Set equality makes order and repeats irrelevant: days numbered 7, 6, 6 match the weekend
        // set {6, 7}.
        return dayValues(days).equals(new HashSet<>(Arrays.asList(values)));
    }

    public static boolean isEveryday(List<Weekday> days) {
        return same(days, 1, 2, 3, 4, 5, 6, 7);
    }

    public static boolean isWorkday(List<Weekday> days) {
        return same(days, 1, 2, 3, 4, 5);
    }

    public static boolean isWeekend(List<Weekday> days) {
        return same(days, 6, 7);
    }

    /**
     * Some days, but not once, every day, workdays or the weekend.
     */
    public static boolean isCustom(List<Weekday> days) {
        return !dayValues(days).isEmpty() && !isEveryday(days) && !isWorkday(days) && !isWeekend(days);
    }

    public static String getWeekName(Context context, Weekday day) {
        // Indexes the name array by day number minus one, so day 1 takes entry 0; a number beyond
        // the array's length throws ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.velravik_week_names)[day.getNum() - 1];
    }

    /**
     * Once, Every day, Workdays, Weekend, or the picked day names in week order.
     */
    public static String getRepeatString(Context context, List<Weekday> days) {
        // The empty check comes first, so a null list, an empty one or one holding only nulls all
        // read as once.
        if (dayValues(days).isEmpty()) {
            return context.getString(R.string.velravik_repeat_once);
        } else if (isEveryday(days)) {
            return context.getString(R.string.velravik_repeat_everyday);
        } else if (isWorkday(days)) {
            return context.getString(R.string.velravik_repeat_workday);
        } else if (isWeekend(days)) {
            return context.getString(R.string.velravik_repeat_weekend);
        }
        String[] names = context.getResources().getStringArray(R.array.velravik_week_names);
        StringBuilder sb = new StringBuilder();
        // Walking the numbers 1 to 7 instead of the list puts names in week order with single
        // spaces: days numbered 3, 1 give entry 0, a space, then entry 2.
        for (int value = 1; value <= 7; value++) {
            if (dayValues(days).contains(value)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(names[value - 1]);
            }
        }
        return sb.toString();
    }

    public String getRepeatString() {
        return getRepeatString(VelravikApplication.getContext(), week);
    }
}
