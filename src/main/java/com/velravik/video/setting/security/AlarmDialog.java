/*
 * Bottom-anchored, full-width dialog that lets the user pick one of four alarm levels and confirm
 * it. The four row views carry their index 0 to 3 as a tag and the OK button carries -1, so one
 * onClick handler tells them apart. Picking a row records currPosition, shows only that row's
 * check mark and fires onRadioChosen; OK fires onEnsure with the recorded position, or just
 * dismisses when nothing was picked. The setters return the dialog so calls can be chained before
 * show().
 */
package com.velravik.video.setting.security;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.example.administrator.danaleplusdemo.R;

public class AlarmDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives level choices; both methods get the dialog, the row index and the AlarmLevel that
     * AlarmLevel.getAlarmLevel maps from that index.
     */
    public interface OnDialogCallback{
        void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel);
        void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel);
    }
    private Button okBtn;
    /**
     * Row views indexed 0 close, 1 low, 2 medium, 3 high; each index is also that row's tag.
     */
    private View[] levelSelector;
    /**
     * Check-mark views parallel to levelSelector, so index i marks row i.
     */
    private View[] levelSelectorCheck;
    private TextView titleTv;
    private OnDialogCallback callback;

    /**
     * Index of the chosen row, or -1 while nothing is chosen; OK uses it to decide between
     * dismissing and confirming.
     */
    private int currPosition = -1;

    public AlarmDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View dialogView = getLayoutInflater().inflate(R.layout.setting_alarm_popup, null);
        setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background lets the layout's own background show, and the width and
        // gravity set next stretch the dialog across the screen and pin it to the bottom edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wl);
        initView(dialogView);
    }

    private void initView(View dialogView) {

        titleTv = (TextView) dialogView.findViewById(R.id.velravik_setting_alarm_popup_title);

        okBtn = (Button) dialogView.findViewById(R.id.velravik_setting_alarm_popup_ok);
        okBtn.setOnClickListener(this);
        // Tag -1 marks the OK button for onClick, apart from the row tags 0 to 3.
        okBtn.setTag(-1);

        levelSelector = new View[4];
        levelSelector[0] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_close);
        levelSelector[1] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_low);
        levelSelector[2] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_medium);
        levelSelector[3] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_high);

        levelSelectorCheck = new View[4];
        levelSelectorCheck[0] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_close_cb);
        levelSelectorCheck[1] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_low_cb);
        levelSelectorCheck[2] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_medium_cb);
        levelSelectorCheck[3] = dialogView.findViewById(R.id.velravik_setting_alarm_popup_level_high_cb);

        // Each row's tag is its array index, which onClick reads back as the level position.
        for (int i = 0; i < levelSelector.length; i++) {
            levelSelector[i].setOnClickListener(this);
            levelSelector[i].setTag(i);
        }
    }

    public AlarmDialog setAlarmTitle(String title){
        // A null title is ignored, leaving the layout's text.
        if(titleTv != null && title != null){
            titleTv.setText(title);
        }
        return this;
    }

    public AlarmDialog setAlarmTitle(int resId){
        if(titleTv != null){
            titleTv.setText(resId);
        }
        return this;
    }

    public AlarmDialog setOnDialogCallback(OnDialogCallback callback){
        this.callback = callback;
        return this;
    }

    public AlarmDialog selectWhich(int which) {
        // A negative index, such as the -1 passed when no level is known yet, leaves the check
        // marks as laid out and currPosition at -1.
        if(which >= 0 && which <= levelSelectorCheck.length){
            select(which);
        }
        return this;
    }
    /**
     * Makes which the current position and shows only its check mark; INVISIBLE rather than GONE
     * keeps each row's space in the layout.
     */
    private void select(int which){
        if(which >= 0 && which <= levelSelectorCheck.length){
            currPosition = which;
            for (int i = 0; i < levelSelectorCheck.length; i++) {
                levelSelectorCheck[i].setVisibility(i == which ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public static AlarmDialog create(Context context, String alarmTitle){
        AlarmDialog dialog = new AlarmDialog(context);
        dialog.setAlarmTitle(alarmTitle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener had an Integer tag set in initView, so the unboxing cast
        // holds.
        int which = (int) v.getTag();

        if(which == -1){
            // With no choice made, OK only closes; otherwise the dialog stays open and the
            // callback is left to dismiss it.
            if(currPosition == -1){
                dismiss();
            }else {
                if (callback != null) {
                    callback.onEnsure(this, currPosition, AlarmLevel.getAlarmLevel(currPosition));
                }
            }
        }else {
            // The selection is updated before notifying, so the callback sees currPosition already
            // set.
            select(which);

            if (callback != null) {
                callback.onRadioChosen(this, which, AlarmLevel.getAlarmLevel(which));
            }
        }
    }
}
