/*
 * Entry screen for automatic key mapping. start packs a device code, category id and vendor name
 * into the intent, and onCreate reads them back and turns the title bar white. The start button
 * opens the power-key mapping step.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;

public class RCAutoMappingActivity extends BaseActivity {

	private static final String EXTRA_DEVICE_CODE = "device_code";
	private static final String EXTRA_CATEGORY_ID = "categoryid";
	private static final String EXTRA_VENDOR_NAME = "vendorname";

	private String deviceCode = "";
	private String categoryId = "0";
	private String vendorName = "";

	public static void start(Context context, String deviceCode, String cateroryId, String vendorName) {
		Intent intent = new Intent(context, RCAutoMappingActivity.class);
		intent.putExtra(EXTRA_DEVICE_CODE, deviceCode);
		intent.putExtra(EXTRA_VENDOR_NAME, vendorName);
		intent.putExtra(EXTRA_CATEGORY_ID, cateroryId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rc_auto_mapping);
		// Binds the start button's click to onStartConfig and keeps the returned Unbinder in the
		// inherited unbinder field.
		unbinder = ButterKnife.bind(this);
		setTitleView(R.id.title_config_network, getString(R.string.auto_mapping), false, 0);
		mTitleName.setTextColor(getResources().getColor(R.color.white));
		imgBack.setImageResource(R.mipmap.ic_back_white);

		// getStringExtra returns null for an extra that is missing, so a launch without start
		// replaces these field defaults with null.
		deviceCode = getIntent().getStringExtra(EXTRA_DEVICE_CODE);
		categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
		vendorName = getIntent().getStringExtra(EXTRA_VENDOR_NAME);

		initData();
	}

	private void initData() {
	}

	@OnClick(R.id.btn_start)
	public void onStartConfig(View view) {
		RCAutoMappingPowerNewActivity.launch(mContext);
	}
}
