/*
 * Deprecated screen that only sets its layout and a titled header, with no other behavior.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

@Deprecated
public class ExecuteSomeOneTaskActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_execute_some_one_task);
        setNormalTitleView(R.id.title_execute_some_one, getString(R.string.execute_task));
        }
}
