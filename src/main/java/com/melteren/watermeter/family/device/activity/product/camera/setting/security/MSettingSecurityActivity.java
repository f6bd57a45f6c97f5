/*
 * Shows and changes a camera's motion and sound alarm levels for one device and channel, acting as
 * the view for a presenter that loads and stores the settings. The device id arrives as an intent
 * extra, set up through launch. Each onResume asks the presenter to load data, and the presenter
 * reports back through onGetMotionDetection, onGetSoundDetection, showLoading, hideLoading and
 * showError. The motion row opens a list popup and the sound row opens an AlarmDialog, and both
 * send the chosen level back to the presenter with the same deviceId and channel.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.setting.security.AlarmDialog;
import com.velravik.video.setting.security.SettingSecurityView;
import com.velravik.video.setting.security.model.SettingSecurityModelImpl;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenter;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.PopupHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class MSettingSecurityActivity extends BaseActivity implements SettingSecurityView {
	public static final String EXTRA_DEVICE_ID = "KEY_DEVICE_ID";

	@BindView(R.id.velravik_setting_security_motion_tv)
	TextView motionTv;
	@BindView(R.id.velravik_setting_security_motion_rl)
	RelativeLayout motionLayout;
	@BindView(R.id.security_channel_selected_channel_no_tv)
	TextView mChannnelSelectedTv;

	@BindView(R.id.velravik_setting_security_sound_tv)
	TextView soundTv;

	private String deviceId;
	/**
	 * Channel sent with every presenter call; it is 1 unless changed elsewhere and is shown as
	 * text only for NVR or DVR devices.
	 */
	private int channel = 1;
	/**
	 * Last levels the presenter reported; they stay null until the first non-null result arrives.
	 */
	private AlarmLevel motionLevel,soundLevel;
	/**
	 * Built on the first motion click and reused after that, so the list is only inflated once.
	 */
	private PopupWindow motionPopup;
	private SettingSecurityPresenter presenter;


	public static void launch(Context from, String deviceId) {
		Intent intent = new Intent(from, MSettingSecurityActivity.class);
		intent.putExtra(EXTRA_DEVICE_ID, deviceId);
		from.startActivity(intent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_security);
		unbinder = ButterKnife.bind(this);
		setNormalTitleView(R.id.title_security,getString(R.string.security_setting));

		// The presenter gets this activity as its view, so its callbacks land in the methods
		// below.
		presenter = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(),this);
		loadDeviceId();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes both levels whenever the screen comes back into
		// view.
		presenter.loadData(deviceId,channel);
		// The channel number is shown only when the cached device lists NVR or DVR among its
		// product types.
		if (DeviceCache.getInstance().getDevice(deviceId).getProductTypes().contains(ProductType.NVR)||
				DeviceCache.getInstance().getDevice(deviceId).getProductTypes().contains(ProductType.DVR)){
			mChannnelSelectedTv.setText(channel+"");
		}
	}

	private void loadDeviceId() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
		if (TextUtils.isEmpty(deviceId)) {
			finish();
		}
		this.deviceId = deviceId;
	}


	@OnClick(R.id.velravik_setting_security_motion_rl)
	void onClickMotion() {
		if (motionLevel != null) {
			motionLevel.getIntVal();
		}
		showMotionPopup();
	}


	/**
	 * The first call only builds the popup through PopupHelper, anchored to motionLayout. Later
	 * calls reshow the cached instance at the same anchor.
	 */
	private void showMotionPopup() {
		if (motionPopup == null) {
			ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.camera_security_list)));
			motionPopup = PopupHelper.createAnchoredListPopup(this, motionLayout, list, new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
					motionPopup.dismiss();
					// The clicked row index goes straight to AlarmLevel.getAlarmLevel, so the
					// order of camera_security_list decides which level each row sets.
					presenter.setMotionDetectionLevel(deviceId, AlarmLevel.getAlarmLevel(position), channel);
				}
			});
		}else {
			PopupHelper.showAnchored(motionPopup, this, motionLayout);
		}
	}

	@OnClick(R.id.velravik_setting_security_sound_rl)
	void onClickSound() {
		// Uses -1 as the preselection when no sound level has been reported yet, otherwise the
		// level's int value.
		int selectedLevel = soundLevel != null ? soundLevel.getIntVal() : -1;
		AlarmDialog.create(this, getString(R.string.voice_alarm)).setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
			@Override
			public void onRadioChosen(AlarmDialog d, int which, AlarmLevel level) {

			}

			@Override
			public void onEnsure(AlarmDialog d, int which, AlarmLevel level) {
				d.dismiss();
				presenter.setSoundDetectionLevel(deviceId, level,channel);
			}
		}).selectWhich(selectedLevel).show();
	}

	@Override
	public void showLoading() {
		showProgressDialog();
	}

	@Override
	public void hideLoading() {
		hideProgressDialog();
	}

	@Override
	public void showError(String errorMsg) {
		Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
	}


	@Override
	public void onGetMotionDetection(AlarmLevel level) {
		// A null level is ignored, so the label keeps its previous text.
		if (level != null) {
			motionLevel = level;
			motionTv.setText(getAlarmLevelTextRes(level));
		}
	}

	/**
	 * @return 文本内容的 id
	 */
	private int getAlarmLevelTextRes(AlarmLevel level) {
		int textRes = R.string.alarm_level_close;
		switch (level) {
			case Low:
				textRes = R.string.alarm_level_low;
				break;

			case Medium:
				textRes = R.string.alarm_level_medium;
				break;

			case High:
				textRes = R.string.alarm_level_high;
				break;
			default:
				break;
		}

		return textRes;
	}

	@Override
	public void onGetSoundDetection(AlarmLevel level) {
		// As with motion, a null result leaves soundLevel and its label unchanged.
		if (level != null) {
			soundLevel = level;
			soundTv.setText(getAlarmLevelTextRes(level));
		}
	}
}
