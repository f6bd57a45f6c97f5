/*
 * Shows the log-viewing layout with its title bar. Clicks on the start-time, end-time and operator
 * views reach onClick, whose cases take no action.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class LogActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_log, getString(R.string.viewLog));
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.tvOperator})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                break;
            case R.id.tvEndTime:
                break;
            case R.id.tvOperator:
                break;
        }
    }
}
