/*
 * Reports a switch toggled in a list row, with the row position and its new checked state.
 */
package com.melteren.watermeter.customView.switchbutton;

import android.widget.CompoundButton;

/**
 * 列表中开关切换的回调, position 为条目位置
 */
public interface OnSwitchCheckedListener {
    void onAuthCheckedChanged(CompoundButton switchButton, int position, boolean isChecked);
}
