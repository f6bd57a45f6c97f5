/*
 * Sets the activity_modify_auth layout as its screen; it binds no views and handles no events.
 */
package com.melteren.watermeter.manager.activity;

import android.os.Bundle;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class ModifyAuthActivity extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_auth);
  }
}
