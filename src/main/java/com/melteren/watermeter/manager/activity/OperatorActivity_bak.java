/*
 * Declares an activity that adds no members, so it behaves exactly as BaseActivity.
 */
package com.melteren.watermeter.manager.activity;

import com.melteren.watermeter.base.BaseActivity;

public class OperatorActivity_bak extends BaseActivity {

}
