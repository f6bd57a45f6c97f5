/*
 * Shows one metering device's details and lets the user rename it, change its address or replace
 * its picture, and opens a price screen. onCreate reads the device id and type from the intent,
 * picks a title by meter group and starts loadMeterInfo. That query fills the labels from the
 * server reply and keeps the reply in meterInfo. Edits return through onActivityResult (name,
 * address) or onImageSelected (picture upload). Each edit ends in updateMeter, which sends every
 * edit made so far in this activity together with the battery status from the last query.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BasePicSelectActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.UpdateWaterMeter;
import com.melteren.watermeter.bean.UploadFileUrl;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.util.ImageLoader;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.CircleImageView;
import com.melteren.watermeter.event.UpdateEvent;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailActivity extends BasePicSelectActivity {
	@BindView(R.id.tvMeterName)
	TextView tvWaterMeterName;
	@BindView(R.id.tvMeterAddress)
	TextView tvWaterMeterAddress;
	@BindView(R.id.tvMeterUse)
	TextView tvWaterMeterUse;
	@BindView(R.id.tvMeterValveState)
	TextView tvWaterMeterValveState;
	@BindView(R.id.tvMeterBatteryStatus)
	TextView tvWaterMeterBatteryStatus;
	@BindView(R.id.tvMeterMagneticState)
	TextView tvWaterMeterMagneticState;
	@BindView(R.id.tvMeterNum)
	TextView tvWaterMeterNum;
	@BindView(R.id.civ)
	CircleImageView civ;

	private UserInfo userInfo;
	/**
	 * Read from the intent; if the extra is absent it falls back to the logged-in user's device
	 * id.
	 */
	private long deviceId;
	/**
	 * Taken from the last successful query and stays 0 until then; every update request sends it
	 * back unchanged.
	 */
	private int batteryStatus;
	/**
	 * Edits made in this activity, each null until set; only non-empty ones go into an update, so
	 * a later update resends earlier edits.
	 */
	private String deviceName,address,logoUrl;
	/**
	 * Latest successful query reply; null until the query succeeds, and passed to the price
	 * screen.
	 */
	private MeterInfo meterInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_meter_detail);
		unbinder = ButterKnife.bind(this);

		// Has to run before deviceId is read, because the intent's fallback device id comes from
		// this user.
		userInfo = MyApp.getInstance().getUserInfo();
		deviceId = getIntent().getLongExtra("deviceId",userInfo.getDeviceId());
		MeterLog.logError("deviceId = " + deviceId);

		String title = "";
		// A missing deviceType extra gives -1. Meter group 2000 selects the water title, 2001 gas,
		// 2002 electricity, and any other group the generic device title.
		switch (WaterMeterTypes.getMeterGroup(getIntent().getIntExtra("deviceType", -1))) {
			case 2000:
                title = getString(R.string.waterMeterDetail);
				break;
            case 2002:
                title = getString(R.string.electricityMeterDetail);
                break;
            case 2001:
                title = getString(R.string.gasMeterDetail);
                break;
			default:
				title = getString(R.string.deviceDetail);
				break;
		}
		setNormalTitleView(R.id.title_waterMeterDetail, title);

        loadMeterInfo();
	}

	/**
	 * 加载水表信息
	 */
	private void loadMeterInfo() {
		// The query carries the user id, token and device id, and every one of the three callbacks
		// hides the progress dialog shown here.
		QueryWaterMeter pojo = new QueryWaterMeter();
		pojo.setUserId(userInfo.getUserId());
		pojo.setToken(userInfo.getToken());
		pojo.setDeviceId(deviceId);
		showProgressDialog();

		HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterInfoUrl, pojo.toJsonString(), MeterInfo.class, new ResultCallback<MeterInfo>() {
			@Override
			public void onSuccess(MeterInfo meterInfo) {
				hideProgressDialog();
				// Only retCode "0" is treated as success; any other code toasts the server message
				// and leaves the labels and meterInfo unchanged.
				if ("0".equals(meterInfo.getRetCode())) {
					DeviceDetailActivity.this.meterInfo = meterInfo;

					tvWaterMeterName.setText(meterInfo.getDeviceName());
					tvWaterMeterNum.setText(meterInfo.getMeterNo());
					tvWaterMeterAddress.setText(meterInfo.getAddress());
					batteryStatus = meterInfo.getBatteryStatus();
					// For battery, magnetic and valve status, 0 selects the normal or open text
					// and any other value the fault or closed text; for example, battery status 1
					// shows undervoltage.
					tvWaterMeterBatteryStatus.setText(batteryStatus == 0 ? getString(R.string.popular) : getString(R.string.undervoltage));
					tvWaterMeterMagneticState.setText(meterInfo.getMagneticStatus() == 0 ? getString(R.string.popular) : getString(R.string.Exception));
					tvWaterMeterValveState.setText(meterInfo.getValveStatus() == 0 ? getString(R.string.valveOpen) : getString(R.string.valveClose));
					tvWaterMeterUse.setText(meterInfo.geteCode());
					MeterLog.logInfo("pic url = " + meterInfo.getDeviceLogoURL());
					// With no logo URL the image view keeps the image it already had.
					if(!TextUtils.isEmpty(meterInfo.getDeviceLogoURL())) {
						ImageLoader.loadImageWithPlaceholder(mContext, meterInfo.getDeviceLogoURL(), R.mipmap.my_normall_photo_small, civ);
					}
				} else {
					ToastUtil2.postLong(meterInfo.getRetMsg());
				}
			}

			@Override
			public void onParseError(String message) {
				hideProgressDialog();
			}

			@Override
			public void onFailure(String message) {
				hideProgressDialog();
			}
		});
	}

	@Override
	public void onImageSelected(Bitmap bm) {
		// The chosen bitmap appears at once, before the upload finishes, and stays even if the
		// upload fails.
		ImageLoader.loadBitmap(mContext, bm, civ);

		// The upload sends the file head_icon.jpg from internal storage, not the bitmap passed in.
		File file = new File(getFilesDir(), "head_icon.jpg");

		HashMap<String, Object> params = new HashMap<>();
		params.put("version", "1.0.0");
		params.put("token", userInfo.getToken());
		params.put("userId", userInfo.getUserId());
		params.put("language", MyApp.getInstance().getLanguageCode());

		HttpHelper.uploadFile(ApiUrls.uploadFileUrl, params, "uploadFile", file, UploadFileUrl.class, new ResultCallback<UploadFileUrl>() {
			@Override
			public void onSuccess(UploadFileUrl uploadFileUrl) {
				// A non-"0" retCode shows nothing and sends no update, so logoUrl keeps its
				// earlier value.
				if ("0".equals(uploadFileUrl.getRetCode())) {
					logoUrl = uploadFileUrl.getUploadFileURL();
					updateMeter();
				}
			}

			@Override
			public void onParseError(String message) {
				ToastUtil2.postLong(message);
			}

			@Override
			public void onFailure(String message) {
				ToastUtil2.postLong(message);
			}
		});
	}

	private void updateMeter() {

		UpdateWaterMeter request = new UpdateWaterMeter();
		request.setToken(userInfo.getToken());
		request.setUserId(userInfo.getUserId());
		request.setDeviceId(deviceId);
		request.setBatteryStatus(batteryStatus);

		// Empty or null edits are left out of the request. For example, if the user renames the
		// device and then changes its address, the second request carries both the name and the
		// address.
		if (!TextUtils.isEmpty(deviceName)) {
			request.setDeviceName(deviceName);
		}

		if (!TextUtils.isEmpty(address)) {
			request.setAddress(address);
		}

		if (!TextUtils.isEmpty(logoUrl)) {
			request.setDeviceLogoURL(logoUrl);
		}

		HttpHelper.postJsonTyped(ApiUrls.updateWaterMeterInfoUrl, request.toJsonString(), BaseResultBean.class, new ResultCallback<BaseResultBean>() {
			@Override
			public void onSuccess(BaseResultBean baseResultBean) {
				String retCode = baseResultBean.getRetCode();
				if ("0".equals(retCode)) {
					ToastUtil2.postLong(getString(R.string.modify_successfully));
					// After the success toast, the UpdateEvent is posted on the default EventBus
					// 500 ms later through MyApp.postDelayed.
					MyApp.postDelayed(new Runnable() {
						@Override
						public void run() {
							EventBus.getDefault().post(new UpdateEvent(204));
						}
					}, 500);
				} else {
					ToastUtil2.postLong(baseResultBean.getRetMsg());
				}
			}

			@Override
			public void onParseError(String message) {

			}

			@Override
			public void onFailure(String message) {
				ToastUtil2.postLong(message);
			}
		});
	}

	@OnClick({R.id.tvMeterName, R.id.tvMeterAddress, R.id.civ, R.id.tvPriceDetails})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.civ: {
				showPicSelectPop(civ);
			}
			break;
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tvMeterName:
				goResultActivity(getString(R.string.deviceName), 100);
				break;
			case R.id.tvMeterAddress:

				goResultActivity(getString(R.string.meterAddress), 101);

				break;

			case R.id.tvPriceDetails:
				// meterInfo is null until the query succeeds, so an early tap passes a null extra.
				Intent intent = new Intent(mContext, PriceDetailsActivity.class);
				intent.putExtra("object", (Parcelable) meterInfo);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not checked, so any returned intent with extras is used. If "content" is
		// missing, result is null: the label is blanked and the field is still skipped by
		// updateMeter.
		if (data != null&&data.getExtras()!= null) {
			String result = data.getExtras().getString("content");
			// Codes 100 and 101 match the request codes that onClick passes to goResultActivity
			// for the name and the address.
			switch (requestCode) {
				case 100:
                    deviceName = result;
					tvWaterMeterName.setText(result);
                    updateMeter();
					break;
				case 101:
                    address = result;
					tvWaterMeterAddress.setText(result);
                    updateMeter();
					break;
			}
		}

	}

}
