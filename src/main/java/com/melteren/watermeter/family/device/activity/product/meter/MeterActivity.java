/*
 * Loads one meter's record from the server and shows it in a water, gas or electricity panel,
 * choosing the panel from the meter group that WaterMeterTypes reports. init reads the device from
 * the intent, builds the query and calls requestMeterInfo. A successful reply updates the shared
 * UserInfo, then goes to showDeviceInfo, which hands off to showWaterGasInfo or showMeterStatus;
 * both of these feed showRemainAmount and showMeterDegree. The refresh and recharge buttons route
 * by the subtype of the device type held in UserInfo. EventBus events reload the data or change
 * roomId; registration in init is paired with unregistration in onDestroy.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.customView.WaterMeterView;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.activity.ManualPurchaseActivity;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.readMeter.activity.PurchaseActivity;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 读表界面
 */
public class MeterActivity extends BaseActivity {
	@BindView(R.id.tvBaseTitle)
	TextView baseTitle;
	@BindView(R.id.deviceWater)
	WaterMeterView deviceWater;
	@BindView(R.id.deviceGas)
	LinearLayout deviceGas;
	@BindView(R.id.deviceElectricity)
	RelativeLayout deviceElectricity;

	/**
	 * Starts from the intent or UserInfo and is overwritten by the server's meter type on each
	 * successful query; the display helpers and the unsupported-type toasts read it afterwards.
	 */
	private int deviceType;				//设备类型
	/**
	 * Set once in init; used for every query and for the update upload, and passed on to
	 * MeterMoreActivity.
	 */
	private long deviceId;				//设备Id
	/**
	 * Defaults to -1 when the intent has no extra; an UpdateEvent of type 707 can replace it
	 * later.
	 */
	private long roomId;				//房间号

	/**
	 * The eight digit cells of the gas panel; showMeterDegree writes one character of eCode into
	 * each, starting with index 0.
	 */
	@BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
	List<TextView> textViews;

	@BindView(R.id.ll_state)
	LinearLayout llState;
	@BindView(R.id.ll_recharge)
	LinearLayout llRecharge;		//底部充值
	@BindView(R.id.imgRefresh)
	ImageView imgRefresh;
	@BindView(R.id.imgRight)
	ImageView imgRight;
	@BindView(R.id.imgLeft)
	ImageView imgLeft;

	@BindView(R.id.tvEleRemainCode)
	TextView tvEleRemainCode;
	@BindView(R.id.tvEleEndCode)
	TextView tvEleEndCode;
	@BindView(R.id.tv_remain)
	TextView tvRemain;
	@BindView(R.id.tv_energy)
	TextView tvEnergy;
	@BindView(R.id.tv_valve)
	TextView tvValve;
	@BindView(R.id.tv_magnetic)
	TextView tvMagnetic;
	@BindView(R.id.tvPulse)
	TextView tvPulse;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_readTime)
	TextView tvReadTime;
	@BindView(R.id.tv_monthUse)
	TextView tvMonthUse;
	@BindView(R.id.tv_recharge)
	TextView tvRecharge;
	@BindView(R.id.tv_use)
	TextView tvUse;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tvTypeWord)
	TextView tvTypeWord;
	@BindView(R.id.tvSwitch)
	TextView tvSwitch;


	/**
	 * Raw meter number from the last successful query, passed unconverted to the purchase screens;
	 * it stays null until the first reply arrives.
	 */
	private String meterNo;

	private UserInfo userInfo;
	/**
	 * Reused request body: user id and token are set once in init, and the device id is set again
	 * before each post.
	 */
	private QueryWaterMeter queryWaterMeter;

	public static final int MODE_IDLE = 0;								//闲置
	public static final int MODE_CONNECTED = 2;							//已连接
	public static final int MODE_RECHARGE = 3;							//充值

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_read_meter);
		// Views must be bound before init, because the query callbacks write to them; the unbinder
		// is kept in the inherited field.
		unbinder = ButterKnife.bind(this);

		setNormalTitleView(R.id.toolbar,"");
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Registered for the whole life of the activity, so onMessageEvent receives UpdateEvents
		// until onDestroy unregisters it.
		EventBus.getDefault().register(this);

		userInfo = MyApp.getInstance().getUserInfo();

		// Intent extras take precedence; without them, the type and id of the current user's
		// device are used.
		deviceType = getIntent().getIntExtra("deviceType", userInfo.getDeviceType());
		deviceId = getIntent().getLongExtra("deviceId", userInfo.getDeviceId());
		roomId = getIntent().getLongExtra("roomId",-1);

		MeterLog.logError("deviceType = " + deviceType + ", deviceId = " + deviceId + ",roomId = " + roomId);

		queryWaterMeter = new QueryWaterMeter();
		queryWaterMeter.setUserId(userInfo.getUserId());
		queryWaterMeter.setToken(userInfo.getToken());

		// The first load passes showToast as false, so opening the screen shows no success toast.
		loadMeterInfo(deviceId);
	}

	/**
	 * 请求表数据
	 *
	 * @param deviceId
	 */
	private void loadMeterInfo(long deviceId) {
		requestMeterInfo(deviceId, false);
	}

	/**
	 * 请求远程服务器水表信息
	 *
	 * @param deviceId
	 * @param showToast
	 */
	private void requestMeterInfo(long deviceId, final boolean showToast) {
		// The progress dialog is hidden again in all three callbacks: success, parse error and
		// failure.
		showProgressDialog();

		queryWaterMeter.setDeviceId(deviceId);
		HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterInfoUrl, queryWaterMeter.toJsonString(), MeterInfo.class, new ResultCallback<MeterInfo>() {
			@Override
			public void onSuccess(MeterInfo meterInfo) {
				hideProgressDialog();
				// A retCode of "0" means success; any other code only shows the server's retMsg
				// and leaves the screen as it was.
				if ("0".equals(meterInfo.getRetCode())) {
					meterNo = meterInfo.getMeterNo();
					String number = meterNo;
					// A non-empty number is converted with DateUtils.toJxCode before it is stored
					// in UserInfo; meterNo keeps the raw value, and an empty or null number is
					// stored unchanged.
					if (!TextUtils.isEmpty(number)) {
						number = "" + DateUtils.toJxCode(meterInfo.getMeterNo());
					}
					MeterLog.logInfo("需要连接的表号：" + number);
					userInfo.setDeviceName(meterInfo.getDeviceName());
					userInfo.setDeviceUrl(meterInfo.getDeviceLogoURL());
					// The server type replaces the intent value before showDeviceInfo runs, so the
					// panel choice follows the server.
					deviceType = meterInfo.getMeterType();
					userInfo.setDeviceType(deviceType);
					userInfo.setMeterNum(number);

					showDeviceInfo(meterInfo);
					if (showToast) {
						ToastUtil2.postShort(getString(R.string.updateSuccess2));
					}
				} else {
					ToastUtil2.postShort(meterInfo.getRetMsg());
				}
			}

			@Override
			public void onParseError(String s) {
				hideProgressDialog();
			}

			@Override
			public void onFailure(String s) {
				hideProgressDialog();
			}
		});
	}

	/**
	 * 展示设备数据信息
	 *
	 * @param meterInfo
	 */
	private void showDeviceInfo(final MeterInfo meterInfo) {

		baseTitle.setText(meterInfo.getDeviceName());

		// Groups 2000, 2001 and 2002 show the water, gas and electricity panels; any other group
		// changes only the title. Types 15 and 16 take the showWaterGasInfo path; other water and
		// gas types go to showMeterStatus with fixed codes 6 or 8, which pick the water or gas
		// digit layout in showMeterDegree.
		switch (WaterMeterTypes.getMeterGroup(deviceType)) {
			case 2000:
				if (15 == deviceType) {
					deviceWater.setVisibility(View.VISIBLE);
					deviceGas.setVisibility(View.GONE);
					deviceElectricity.setVisibility(View.GONE);
					showWaterGasInfo(meterInfo, 15);
				} else {
					deviceWater.setVisibility(View.VISIBLE);
					deviceGas.setVisibility(View.GONE);
					deviceElectricity.setVisibility(View.GONE);

					tvTypeWord.setText(R.string.buy_water);
					showMeterStatus(meterInfo, 6);
				}
				break;
			case 2001:
				if (16 == deviceType) {
					deviceWater.setVisibility(View.GONE);
					deviceGas.setVisibility(View.VISIBLE);
					deviceElectricity.setVisibility(View.GONE);

					showWaterGasInfo(meterInfo, 16);
				} else {
					deviceGas.setVisibility(View.VISIBLE);
					deviceWater.setVisibility(View.GONE);
					deviceElectricity.setVisibility(View.GONE);

					tvTypeWord.setText(R.string.buy_gas);
					showMeterStatus(meterInfo, 8);
				}
				break;
			case 2002:
				deviceGas.setVisibility(View.GONE);
				deviceWater.setVisibility(View.GONE);
				deviceElectricity.setVisibility(View.VISIBLE);

				tvTypeWord.setText(R.string.buy_power);
				showMeterStatus(meterInfo, 19);
				break;
		}
	}


	/**
	 * 检测表读数据
	 *
	 * @param meterInfo
	 * @param type
	 */
	private void showWaterGasInfo(final MeterInfo meterInfo, int type) {

		// This path hides the status row and relabels the screen: the time label shows the
		// last-month code, and the recharge label reads pay.
		llState.setVisibility(View.GONE);
		tvReadTime.setText(R.string.lastMonthCode);
		tvMonthUse.setText(R.string.ThisMonthUse);
		tvRecharge.setText(R.string.pay);

		switch (type) {
			case 15:
				tvTypeWord.setText(getString(R.string.buy_water));
				break;
			case 16:
				tvTypeWord.setText(getString(R.string.buy_gas));
				break;
		}

		// The last-month code is shown where the read time normally goes; an empty value becomes
		// "0".
		String dateTime = meterInfo.getLastMonthCode();
		if (TextUtils.isEmpty(dateTime)) {
			dateTime = "0";
		}
		tvTime.setText(dateTime);

		String thisMonthUse = meterInfo.getThisMonthCode();
		MeterLog.logError("thisMonthUse = " + thisMonthUse);
		// With no code for this month, usage shows the noRead text and the dial falls back to the
		// last-month code. onClick later compares tvUse with this text to block manual purchase.
		if (TextUtils.isEmpty(thisMonthUse)) {
			thisMonthUse = getString(R.string.noRead);
			tvUse.setText(thisMonthUse);
			showMeterDegree(dateTime, deviceType);
		} else {
			String eCode = meterInfo.geteCode();
			showMeterDegree(eCode, deviceType);
			tvUse.setText(meterInfo.getThisMonthAmount());
		}
		// On this path the remaining amount is always shown as "0".
		showRemainAmount("0", deviceType);
	}

	/**
	 * 气阀状态表读数据
	 *
	 * @param meterInfo
	 * @param type
	 */
	private void showMeterStatus(MeterInfo meterInfo, int type) {

		// Code 19 comes only from group 2002. Every other code shows battery, valve and magnetic
		// status, where 0 means normal or open and any other value shows the alternate text.
		if (type != 19) {
			//电池状态
			tvEnergy.setText(meterInfo.getBatteryStatus() == 0 ?
					getString(R.string.normal) : getString(R.string.undervoltage));

			//表阀门状态
			tvValve.setText(meterInfo.getValveStatus() == 0 ?
					getString(R.string.valveOpen) : getString(R.string.valveClose));

			//磁场状态
			tvMagnetic.setText(meterInfo.getMagneticStatus() == 0 ?
					getString(R.string.normal) : getString(R.string.Exception));
			llState.setVisibility(View.VISIBLE);
		} else {
			//电表通断闸状态
			llState.setVisibility(View.GONE);
			// A valve status of 1 shows the tripped text and icon; any other value shows the
			// closed-gate state. Bounds are set by hand because setCompoundDrawables uses the
			// drawable's own bounds.
			if (meterInfo.getValveStatus() == 1) {
				tvSwitch.setText(getString(R.string.jump_value));
				Drawable drawable = getResources().getDrawable(R.mipmap.ammeter_brake_anomaly);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvSwitch.setCompoundDrawables(null, drawable, null, null);
			} else {
				tvSwitch.setText(getString(R.string.closeGate));
				Drawable drawable = getResources().getDrawable(R.mipmap.ammeter_brake_nor);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvSwitch.setCompoundDrawables(null, drawable, null, null);
			}
		}

		tvReadTime.setText(R.string.readMeterTime);
		tvMonthUse.setText(R.string.ThisMonthUse);
		tvRecharge.setText(R.string.recharge);

		// The query date is reformatted from DATE_TIME_FORMAT to MINUTE_FORMAT; only null shows
		// the not_have text.
		String dateTime = meterInfo.getQueryDate();
		if (dateTime != null) {
			dateTime = DateUtils.reformatDate(dateTime, DateUtils.DATE_TIME_FORMAT, DateUtils.MINUTE_FORMAT);
		} else {
			dateTime = getString(R.string.not_have);
		}
		MeterLog.logInfo("dateTime = " + dateTime);
		tvTime.setText(dateTime);


		String thisMonthUse = meterInfo.getThisMonthAmount();
		MeterLog.logError("" + thisMonthUse);
		if (TextUtils.isEmpty(thisMonthUse)) {
			tvUse.setText("0");
		} else {
			// Usage is truncated to a whole number, e.g. "12.7" becomes 12. If parsing fails, the
			// text before the first dot is kept, e.g. "12.7x" becomes "12".
			try {
				int num = (int) Float.parseFloat(thisMonthUse);
				tvUse.setText(String.valueOf(num));
			} catch (Exception e) {
				String[] buf = thisMonthUse.split("\\.");
				tvUse.setText(buf[0]);
			}
		}
		String eCode = meterInfo.geteCode();
		// The remaining amount is shown before the dial reading, using the same type code.
		showRemainAmount(meterInfo.getRemainAmount(), type);
		showMeterDegree(eCode, type);
	}

	/**
	 * 显示气水电余额
	 *
	 * @param remainAmount
	 * @param type
	 */
	private void showRemainAmount(String remainAmount, int type) {
		// Chooses the panel by group. Water truncates the value to an integer string ("35.9"
		// becomes "35") and leaves unparsable text as it is; gas shows the text, or "0.00" when it
		// is empty; electricity formats the raw value into remainNum1; other groups toast the
		// type.
		switch (WaterMeterTypes.getMeterGroup(type)) {
			case 2000:
				if (TextUtils.isEmpty(remainAmount)) {
					remainAmount = "0";
				} else {
					try {
						remainAmount = String.valueOf((int) Float.parseFloat(remainAmount));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				deviceWater.setRemainNum(remainAmount);
				break;
			case 2001:
				if (TextUtils.isEmpty(remainAmount)) {
					tvRemain.setText("0.00");
				} else {
					tvRemain.setText(remainAmount);
				}
				break;
			case 2002:
				tvEleRemainCode.setText(String.format(getString(R.string.remainNum1), remainAmount));
				break;
			default:
				ToastUtil2.postShort(getString(R.string.not_support_device_type) + type);
		}
	}

	/**
	 * 显示用量刻度
	 *
	 * @param eCode
	 * @param type
	 */
	private void showMeterDegree(String eCode, int type) {
		MeterLog.logError("---- >水量 eCode = " + eCode);
		// Switches on the exact type code rather than the group, so the 6 and 8 passed by
		// showMeterStatus land in the water and gas cases.
		switch (type) {
			case 6:
			case 11:
			case 15:
			case 17:
				String degree = "";
				if (TextUtils.isEmpty(eCode)) {
					degree = "";
				} else {
					try {
						int num = (int) Float.parseFloat(eCode);
						eCode = String.valueOf(num);
						// The dial takes characters 1 to 5 of integers longer than five digits,
						// e.g. "1234567.8" gives "1234567" and then "23456".
						if (eCode.length() > 5) {
							degree = eCode.substring(1, 6);
						} else {
							degree = String.format("", num);
						}
					} catch (Exception e) {
						// When parsing fails, the raw eCode is passed to the dial unchanged.
						degree = eCode;
						e.printStackTrace();
					}
				}
				deviceWater.setMeterDegree(degree);
				break;

			case 8:
			case 12:
			case 16:
			case 18:
				if (!TextUtils.isEmpty(eCode)) {
					try {
						// The gas reading is scaled by 100 and truncated before formatting; the
						// loop below then reads characters 0 to 7 of eCode, one per digit cell.
						int num = (int) (Float.parseFloat(eCode) * 100);
						eCode = String.format("", num);
					} catch (Exception e) {
						e.printStackTrace();
					}
					MeterLog.logError("---- >气量 eCode = " + eCode + ", textViews = " + textViews);
					for (int i = 0; i < 8; i++) {
						if (textViews != null) {
							textViews.get(i).setText(String.valueOf(eCode.charAt(i)));
						}
					}
				} else {
					// An empty gas code sets all eight cells to "0".
					for (int i = 0; i < 8; i++) {
						if (textViews != null) {
							textViews.get(i).setText("0");
						}
					}
				}
				break;
			// Electricity shows the raw eCode as the end reading.
			case 19:
			case 20:
				tvEleEndCode.setText(eCode);
				break;
			default:
				ToastUtil2.postShort(getString(R.string.not_support_device_type) + type);
				break;
		}
	}

	@OnClick({R.id.imgLeft, R.id.imgRight, R.id.imgRefresh, R.id.ll_recharge,R.id.tv1,R.id.tv2,R.id.tv3})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgLeft:
				finish();
				break;
			case R.id.imgRight://水表更多跳转页面
				Intent intentMore = new Intent(mContext, MeterMoreActivity.class);
				intentMore.putExtra("deviceId", deviceId);
				intentMore.putExtra("roomId", roomId);
				startActivity(intentMore);
				break;
			case R.id.imgRefresh:
				// Routes by the subtype of the type stored in UserInfo, which the last successful
				// query updated. Subtypes 1000 and 1002 open DeviceConnectActivity with
				// operateType 207 and the converted meter number; 1001 uploads a new MeterData;
				// 1003 queries again with a success toast.
				switch (WaterMeterTypes.getMeterSubtype(MyApp.getInstance().getUserInfo().getDeviceType())) {
					case 1000:
					case 1002:
						Intent intent = new Intent(mContext, DeviceConnectActivity.class);
						intent.putExtra("operateType", 207);
						intent.putExtra("meterNo", MyApp.getInstance().getUserInfo().getMeterNum());
						startActivity(intent);
						break;
					case 1001:
						updateMeter(new MeterData());
						break;
					case 1003:
						requestMeterInfo(deviceId, true);
						break;
					default:
						ToastUtil2.postShort(getString(R.string.not_support_device_type) + deviceType);
				}
				break;
			case R.id.ll_recharge:
				// Subtype 1000 opens DeviceConnectActivity with operateType 208; 1001 opens
				// PurchaseActivity with the raw meterNo; 1003 opens ManualPurchaseActivity unless
				// usage shows the noRead text. Subtype 1002 falls through to the unsupported-type
				// toast.
				switch (WaterMeterTypes.getMeterSubtype(MyApp.getInstance().getUserInfo().getDeviceType())) {
					case 1000:
						Intent intent = new Intent(mContext, DeviceConnectActivity.class);
						intent.putExtra("operateType", 208);
						intent.putExtra("meterNo", MyApp.getInstance().getUserInfo().getMeterNum());
						startActivity(intent);
						break;
					case 1001:
						Intent intentBuy = new Intent(mContext, PurchaseActivity.class);
						intentBuy.putExtra("meterNo", meterNo);
						startActivity(intentBuy);
						break;
					case 1003:
						if (getString(R.string.noRead).equals(tvUse.getText().toString())) {
							ToastUtil2.postShort(getString(R.string.current_no_record));
						} else {
							//手动购买跳转
							Intent intentPurchase = new Intent(mContext, ManualPurchaseActivity.class);
							intentPurchase.putExtra("meterNo", meterNo);
							intentPurchase.putExtra("isReadMeter", 1);
							startActivity(intentPurchase);
						}
						break;
					default:
						ToastUtil2.postShort(getString(R.string.not_support_device_type) + deviceType);
				}
				break;
		}
	}

	/**
	 * 更新水表信息到服务器
	 */
	public void updateMeter(MeterData meterData) {
		// Token and user id come from the shared UserInfo at call time; the device id comes from
		// this activity.
		final UserInfo userInfo = MyApp.getInstance().getUserInfo();
		UpdateMeterData uploadData = new UpdateMeterData();
		uploadData.setToken(userInfo.getToken());
		uploadData.setUserId(userInfo.getUserId());
		uploadData.setDeviceId(deviceId);
		uploadData.setReParam(meterData);
		HttpHelper.postJsonTyped(ApiUrls.updateWaterMeterInfoUrl, uploadData.toJsonString(), UpdateMeterResult.class, new ResultCallback<UpdateMeterResult>() {
			@Override
			public void onSuccess(UpdateMeterResult updateMeterResult) {
				if ("0".equals(updateMeterResult.getRetCode())) {
					// On success, the current time is stored in the "read_meter_time" preference
					// map under MyApp.bleDeviceName, and the screen reloads without a toast. Parse
					// errors and failures are not reported.
					String readMeterTime = DateUtils.formatDate(new Date());
					PreferenceUtils.putToMap(mContext, "read_meter_time", MyApp.bleDeviceName, readMeterTime);
					refreshMeter(false);
					MeterLog.logInfo("更新水表信息到服务器成功" + updateMeterResult.getReResult());
				} else {
					MeterLog.logInfo(updateMeterResult.getRetMsg());
				}
			}

			@Override
			public void onParseError(String s) {

			}

			@Override
			public void onFailure(String s) {

			}
		});
	}

	/**
	 * 水表读表数据
	 */
	public void refreshMeter(boolean showToast) {
		MeterLog.logError("");
		requestMeterInfo(deviceId, showToast);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UpdateEvent event) {
		// Type 206 reloads silently and 207 reloads with a toast. For 707, the event object must
		// be a Long, because it is cast to become roomId. Other types are ignored.
		switch (event.getType()) {
			case 206:
				refreshMeter(false);
				break;
			case 207:
				refreshMeter(true);
				break;
			case 707:
				roomId = (Long) event.getObj();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering ends the event delivery that began in init, so a destroyed activity no
		// longer receives events.
		EventBus.getDefault().unregister(this);
	}
}
