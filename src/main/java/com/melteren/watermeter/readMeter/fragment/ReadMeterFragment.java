/*
 * Shows the selected home meter's reading and lets the user switch meters, refresh a reading or
 * start a payment. While setting up views it copies the selection from MyApp's user and requests
 * the home device list. A successful list reply picks a device (the first one when the stored id
 * is -1) and queries its meter info. That reply updates fields of the shared UserInfo and redraws
 * one of three meter panels, chosen by the WaterMeterTypes group of deviceType. The fields
 * deviceId and deviceType mirror the current selection and are rewritten by the list callbacks,
 * the device popup and refreshDeviceListAfterAdd, while EventBus events trigger list reloads and
 * re-reads.
 */
package com.melteren.watermeter.readMeter.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceListAdapter;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.base.BaseNoImmersionFragment;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.ManageIcCardInfo;
import com.melteren.watermeter.bean.MeterInfo;
import com.melteren.watermeter.bean.QueryWaterMeter;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.WaterMeterTypes;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PopupHelper;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.customView.ListViewAdaptWidth;
import com.melteren.watermeter.customView.WaterMeterView;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.manager.activity.ManualPurchaseActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;
import com.melteren.watermeter.readMeter.activity.DeviceConnectActivity;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.readMeter.activity.PurchaseActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 水表页面
 */
public class ReadMeterFragment extends BaseNoImmersionFragment{
	/**
	 * Read modes for loadMeterInfo; every mode redraws the panels, INITIAL and DEVICE_CHANGED also
	 * offer the read-meter dialog when the reply's isReadMeter is 0, and only DEVICE_CHANGED posts
	 * UpdateEvent 205 afterwards.
	 */
	public final static int READ_MODE_INITIAL = 0;
	public final static int READ_MODE_REFRESH = 1;
	public final static int READ_MODE_DEVICE_CHANGED = 2;
	@BindView(R.id.deviceGas)
	LinearLayout deviceGas;
	@BindView(R.id.deviceWater)
	WaterMeterView deviceWater;
	@BindView(R.id.deviceElectricity)
	RelativeLayout deviceElectricity;   //电表
	@BindView(R.id.tv_remain)
	TextView tvRemain;
	@BindView(R.id.tvEleRemainCode)
	TextView tvEleRemainCode;       //剩余电量
	@BindView(R.id.tvEleEndCode)
	TextView tvEleEndCode;      //当前表底
	@BindView(R.id.tvPulse)
	TextView tvPulse;
	@BindView(R.id.tv_use)
	TextView tvUse;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_monthUse)
	TextView tvMonthUse;
	@BindView(R.id.tv_readTime)
	TextView tvReadTime;
	@BindView(R.id.tv_energy)
	TextView tvEnergy;
	@BindView(R.id.tv_valve)
	TextView tvValve;
	@BindView(R.id.tv_magnetic)
	TextView tvMagnetic;
	@BindView(R.id.tvSwitch)
	TextView tvSwitch;
	@BindView(R.id.imgRefresh)
	ImageView imgRefresh;
	@BindView(R.id.ll_recharge)
	LinearLayout llRecharge;
	@BindView(R.id.tv_recharge)
	TextView tvRecharge;
	@BindView(R.id.tvTypeWord)
	TextView tvTypeWord;
	@BindView(R.id.ll_state)
	LinearLayout llState;
	@BindView(R.id.imgLeft)
	ImageView imgLeft;
	@BindView(R.id.imgRight)
	ImageView imgRight;
	@BindView(R.id.tvBaseTitle)
	TextView baseTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * Eight digit cells of the gas panel, filled in order with one character each by
	 * updateDegreeView.
	 */
	@BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8})
	List<TextView> textViews;
	private UserInfo userInfo;
	private PopupWindow popupWindow;
	private DeviceListAdapter deviceAdapter;
	private QueryWaterMeter queryWaterMeter;
	private RequestDeviceListBean deviceListRequest;
	/**
	 * Null until a list reply with retCode "0" arrives; onClick treats null (request the list
	 * again) differently from empty (offer to add a device).
	 */
	private List<DeviceListBean.HomeDeviceListBean> homeDeviceList;
	private InputDialog addDeviceDialog;
	Unbinder unbinder5;
	private View popContentView;
	private ListViewAdaptWidth deviceListView;
	/**
	 * Set true by a list reply with retCode "0"; tapping imgLeft opens the popup only after that,
	 * otherwise it re-requests the list.
	 */
	private boolean deviceLoaded;
	/**
	 * -1 means no device has been chosen yet; requestDeviceList then selects the first listed
	 * device.
	 */
	private long deviceId;
	private int deviceType;
	/**
	 * Set true when the popup switches to a different device.
	 */
	private boolean isDeviceChanged;
	/**
	 * Raw meter number from the last successful meter query, passed unconverted to
	 * ManualPurchaseActivity.
	 */
	private String meterNo;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_old_read_meter;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so onMessageEvent receives events
		// for the whole fragment lifetime, including while the view is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Pads the toolbar for the status bar area.
		ImmersionBar.setTitleBar(getActivity(), toolbar);
	}

	@Override
	protected void initViews(){
		// Starts the device list request; the popup content and list view are inflated right after
		// and later reused by showDevicePopup and the list callbacks.
		loadUserInfo();
		// 对应pop的布局
		popContentView = LayoutInflater.from(activity).inflate(R.layout.pop_content, null);
		deviceListView = (ListViewAdaptWidth) popContentView.findViewById(R.id.lv);
	}

	/**
	 * Copies the stored selection from MyApp's user and builds queryWaterMeter once with user id
	 * and token; loadMeterInfo reuses it and only changes the device id before each request.
	 */
	private void loadUserInfo() {
		userInfo = MyApp.getInstance().getUserInfo();
		deviceId = userInfo.getDeviceId();
		deviceType = userInfo.getDeviceType();
		queryWaterMeter = new QueryWaterMeter();
		queryWaterMeter.setUserId(userInfo.getUserId());
		queryWaterMeter.setToken(userInfo.getToken());

		fetchDeviceList();
	}

	@Override
	protected void loadData() {
		super.loadData();
		MeterLog.logInfo("-------- > ReadMeterFragment initData");
	}

	/**
	 * Public re-read entry used after an upload and by events 206 and 207; always uses REFRESH
	 * mode, so no read-meter dialog and no event.
	 */
	public void readMeterData(long deviceId, boolean showToast) {
		loadMeterInfo(deviceId, READ_MODE_REFRESH, showToast);
	}

	/**
	 * Shows the loading dialog, and each of the three callbacks dismisses it. A reply with retCode
	 * "0" rewrites the shared UserInfo (name, logo, type, converted meter number, normalized
	 * hardware id), which later taps on imgRefresh and ll_recharge read back. Any other retCode
	 * only shows the server message, leaving the panels and fields as they were.
	 */
	private void loadMeterInfo(long deviceId, int readMode, boolean showToast) {
		showLoadingDialog();
		queryWaterMeter.setDeviceId(deviceId);
		HttpHelper.postJsonTyped(ApiUrls.queryWaterMeterInfoUrl, queryWaterMeter.toJsonString(), MeterInfo.class,
				new ResultCallback<MeterInfo>() {
					@Override
					public void onSuccess(MeterInfo waterData) {
						dismissLoadingDialog();

						if ("0".equals(waterData.getRetCode())) {
							if (showToast) {
								ToastUtil2.postShort(getString(R.string.dataUpdataSuccess));
							}

							meterNo = waterData.getMeterNo();
							// The converted code, not the raw number, is stored as the user's
							// meter number and sent to DeviceConnectActivity.
							String meterNum = DateUtils.toJxCode(meterNo);
							MeterLog.logInfo("获取当前需要连接的表号：" + meterNum);

							userInfo.setDeviceName(waterData.getDeviceName());
							userInfo.setDeviceUrl(waterData.getDeviceLogoURL());
							// Taking the meter type from the reply before updateDeviceView means
							// the panel follows the server's type rather than the list entry's
							// type.
							deviceType = waterData.getMeterType();
							userInfo.setDeviceType(deviceType);
							userInfo.setMeterNum(meterNum);
							userInfo.setHardwareId(DateUtils.normalizeMacAddress(waterData.getHardwareId()));

							switch (readMode) {
								case READ_MODE_INITIAL:       //刚刚进入界面的读表
									updateDeviceView(waterData);
									if (waterData.getIsReadMeter() == 0) {
										checkAutoReadMeter(waterData);
									}
									break;
								case READ_MODE_REFRESH:
									updateDeviceView(waterData);
									break;
								case READ_MODE_DEVICE_CHANGED:
									updateDeviceView(waterData);
									if (waterData.getIsReadMeter() == 0) {
										checkAutoReadMeter(waterData);
									}
									// Posted only after the new device's panel has been drawn;
									// onMessageEvent here does not handle 205.
									EventBus.getDefault().post(new UpdateEvent(205));
									break;

							}
						} else {
							ToastUtil2.postShort(waterData.getRetMsg());
						}
					}

					@Override
					public void onParseError(String error) {
						dismissLoadingDialog();
					}

					@Override
					public void onFailure(String msg) {
						dismissLoadingDialog();
					}
				});
	}

	/**
	 * Reads the type from MyApp's user instead of the field; only subtype 1000 shows the dialog,
	 * and every other subtype does nothing.
	 */
	private void checkAutoReadMeter(MeterInfo waterData) {
		int type = MyApp.getInstance().getUserInfo().getDeviceType();
		switch (WaterMeterTypes.getMeterSubtype((type))){
			case 1000:
				showReadMeterDialog(waterData);
				break;
		}
	}

	/**
	 * The dialog is shown before its texts are set; "yes" opens DeviceConnectActivity with operate
	 * type 207, converting the meter number as loadMeterInfo does but passing the hardware id as
	 * received, without normalizeMacAddress.
	 */
	private void showReadMeterDialog(MeterInfo waterData) {
		InputDialog dialog = new InputDialog(activity);
		dialog.show();
		dialog.setMessageGravity(Gravity.LEFT);
		dialog.setTitleText(getString(R.string.readMeterTips));
		dialog.setMessage(waterData.getReadMeterMessage());
		dialog.showCancelButton();
		dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
		dialog.setSureListener(new InputDialog.OnSureClickListener() {
			@Override
			public void onSure(View view) {
				openDeviceConnect(207,DateUtils.toJxCode(waterData.getMeterNo()),waterData.getHardwareId());
			}
		});
	}

	/**
	 * Group 2000 shows the water panel, 2001 gas and 2002 electric, and any other group leaves the
	 * panels as they were apart from the title. Type 15 in group 2000 and type 16 in group 2001
	 * use the simple view; every other type uses the detail view with the fixed value 6, 8 or 19.
	 * That fixed value, not the real type, then decides the detail view's states and its remain
	 * and degree panels.
	 */
	private void updateDeviceView(MeterInfo waterData) {
		baseTitle.setText(waterData.getDeviceName());

		switch (WaterMeterTypes.getMeterGroup(deviceType)) {
			case 2000:
				if(15 == deviceType) {
					deviceWater.setVisibility(View.VISIBLE);
					deviceGas.setVisibility(View.GONE);
					deviceElectricity.setVisibility(View.GONE);
					updateSimpleMeterView(waterData,15);
				}else {
					deviceWater.setVisibility(View.VISIBLE);
					deviceGas.setVisibility(View.GONE);
					deviceElectricity.setVisibility(View.GONE);
					tvTypeWord.setText(getString(R.string.buy_water));
					updateMeterDetailView(waterData, 6);
				}
				break;
			case 2001:
				if(16 == deviceType){
					deviceWater.setVisibility(View.GONE);
					deviceGas.setVisibility(View.VISIBLE);
					deviceElectricity.setVisibility(View.GONE);
					updateSimpleMeterView(waterData,16);
				}else {
					deviceGas.setVisibility(View.VISIBLE);
					deviceWater.setVisibility(View.GONE);
					deviceElectricity.setVisibility(View.GONE);
					tvTypeWord.setText(getString(R.string.buy_gas));
					updateMeterDetailView(waterData, 8);
				}
				break;
			case 2002:
				deviceGas.setVisibility(View.GONE);
				deviceWater.setVisibility(View.GONE);
				deviceElectricity.setVisibility(View.VISIBLE);
				tvTypeWord.setText(getString(R.string.buy_power));
				updateMeterDetailView(waterData, 19);
				break;
		}
	}

	/**
	 * The parameter deviceType shadows the field and only picks the purchase label; the degree and
	 * remain updates use the field this.deviceType. The remain figure is always "0". An empty
	 * this-month code shows the noRead text in tvUse and last month's code on the dial.
	 * ll_recharge later compares tvUse with that same text to refuse payment.
	 */
	private void updateSimpleMeterView(MeterInfo waterData,int deviceType) {
		llState.setVisibility(View.GONE);
		tvReadTime.setText(R.string.lastMonthCode);
		tvMonthUse.setText(R.string.ThisMonthUse);
		tvRecharge.setText(R.string.pay);
		switch (deviceType){
			case 16:
				tvTypeWord.setText(getString(R.string.buy_gas));
				break;
			case 15:
				tvTypeWord.setText(getString(R.string.buy_water));
				break;
		}

		String lastMonthCode = waterData.getLastMonthCode();
		// Null or empty last-month code is shown as "0" and, when needed, is also passed as the
		// degree.
		lastMonthCode = TextUtils.isEmpty(lastMonthCode)?"0":lastMonthCode;
		tvTime.setText(lastMonthCode);
		String thisMonthUse = waterData.getThisMonthCode();
		MeterLog.logDebug("thisMonthUse = "+thisMonthUse);
		if(TextUtils.isEmpty(thisMonthUse)){
			String noRead = getString(R.string.noRead);
			tvUse.setText(noRead);
			updateDegreeView(lastMonthCode,this.deviceType);
		}else {
			updateDegreeView(waterData.geteCode(),this.deviceType);
			tvUse.setText(waterData.getThisMonthAmount());
		}
		updateRemainView("0", this.deviceType);
	}

	/**
	 * meterType 19 takes the electric path: the state row is hidden and the switch shows the trip
	 * text and icon when valve status is 1, otherwise the close-gate text and the normal icon.
	 * Other types show battery, valve and magnetic states, where 0 means normal or open and any
	 * other value means undervoltage, closed or exception.
	 */
	private void updateMeterDetailView(MeterInfo waterData, int meterType) {
		if (meterType != 19) {  //电表没有这些状态
			tvEnergy.setText(waterData.getBatteryStatus() == 0 ? getString(R.string.normal) : getString(R.string.undervoltage)); // 能量
			tvValve.setText(waterData.getValveStatus() == 0 ? getString(R.string.valveOpen) : getString(R.string.valveClose)); // 阀门
			tvMagnetic.setText(waterData.getMagneticStatus() == 0 ? getString(R.string.normal) : getString(R.string.Exception));
			llState.setVisibility(View.VISIBLE);
		} else {
			llState.setVisibility(View.GONE);
			if (waterData.getValveStatus() == 1) {
				tvSwitch.setText(getString(R.string.jump_value));
				Drawable meterBreak = getActivity().getResources().getDrawable(R.mipmap.ammeter_brake_anomaly);
				// setCompoundDrawables uses the drawable's own bounds, so without setBounds the
				// icon would be drawn with zero size.
				meterBreak.setBounds(0, 0, meterBreak.getMinimumWidth(), meterBreak.getMinimumHeight()); //设置图片参数
				tvSwitch.setCompoundDrawables(null, meterBreak, null, null);
			} else {
				tvSwitch.setText(getString(R.string.closeGate));
				Drawable meterBreak = getActivity().getResources().getDrawable(R.mipmap.ammeter_brake_nor);
				meterBreak.setBounds(0, 0, meterBreak.getMinimumWidth(), meterBreak.getMinimumHeight()); //设置图片参数
				tvSwitch.setCompoundDrawables(null, meterBreak, null, null);
			}

		}
		tvReadTime.setText(R.string.readMeterTime);
		tvMonthUse.setText(R.string.ThisMonthUse);
		tvRecharge.setText(R.string.recharge);
		String time = waterData.getQueryDate();
		// A null query date shows the "nothing" text; otherwise it is reformatted from the full
		// date-time pattern to the minute pattern.
		String dateTime = time != null ? DateUtils.reformatDate(time, DateUtils.DATE_TIME_FORMAT, DateUtils.MINUTE_FORMAT) : getString(R.string.nothing);
		MeterLog.logInfo("dateTime = " + dateTime);
		tvTime.setText(dateTime);
		String showUseNum = waterData.getThisMonthAmount();
		MeterLog.logDebug("" + showUseNum);
		if (TextUtils.isEmpty(showUseNum)) {
			tvUse.setText("0");
		} else {
			// Usage is truncated to a whole number: "12.7" becomes 12. If parsing fails, the text
			// before the first dot is kept, so "12.7x" shows "12"; empty shows "0".
			try {
				int n = (int) Float.parseFloat(showUseNum);
				tvUse.setText(String.valueOf(n));
			} catch (Exception e) {
				String[] split = showUseNum.split("\\.");
				tvUse.setText(split[0]);
			}
		}

		String cCode = waterData.geteCode();
		updateRemainView(waterData.getRemainAmount(), meterType);
		updateDegreeView(cCode, meterType);

	}

	/**
	 * Picks the panel by the group of meterType. Water: empty becomes "0", otherwise it is
	 * truncated to an int ("35.9" shows 35), and unparsable text is kept as is. Gas: empty shows
	 * "0.00", otherwise the raw text. Electric: the raw text is put into the remainNum1 format.
	 * Any other group only posts an unsupported-type toast with the number.
	 */
	private void updateRemainView(String remainNum, int meterType) {
		switch (WaterMeterTypes.getMeterGroup(meterType)) {
			case 2000:
				String remainN = remainNum;
				try {
					remainN = TextUtils.isEmpty(remainNum) ? "0" : String.valueOf((int) Float.parseFloat(remainNum));
				} catch (Exception e) {
					e.printStackTrace();
				}
				deviceWater.setRemainNum(remainN);
				break;
			case 2001:
				if (TextUtils.isEmpty(remainNum)) {
					tvRemain.setText("0.00");
				} else {
					tvRemain.setText(remainNum);
				}
				break;
			case 2002:
				tvEleRemainCode.setText(String.format(getString(R.string.remainNum1),remainNum));
				break;
			default:
				ToastUtil2.postShort((getString(R.string.not_support_device_type)+meterType));
				break;
		}
	}

	/**
	 * Same grouping as updateRemainView. For water, an empty code gives an empty dial; a parsed
	 * value whose integer text is longer than five characters keeps characters 1 to 5, so 1234567
	 * shows "23456". An unparsable code is shown as received.
	 */
	private void updateDegreeView(String cCode, int meterType) {
		String meterCode = cCode;
		MeterLog.logDebug("---- >水量 eCode = " + meterCode);
		switch (WaterMeterTypes.getMeterGroup(meterType)) {
			case 2000:
				String mCode;
				if (TextUtils.isEmpty(meterCode)) {
					mCode = "";
				} else {
					try {
						int degree = (int) Float.parseFloat(meterCode);
						String degreeText = String.valueOf(degree);
						mCode = degreeText.length() > 5 ? degreeText.substring(1, 6) : String.format(Locale.CHINESE, "", degree);
					} catch (Exception e) {
						mCode = meterCode;
						e.printStackTrace();
					}
				}
				deviceWater.setMeterDegree(mCode);
				break;
			case 2001:
				String mGasCode = meterCode;
				//气量时调用相应的显示方法
				if (!TextUtils.isEmpty(mGasCode)) {
					try {
						mGasCode = String.format(Locale.CHINESE, "", (int) (Float.parseFloat(mGasCode) * 100));
					} catch (Exception e) {
						e.printStackTrace();
					}
					MeterLog.logDebug("---- >气量 eCode = " + mGasCode + ", textViews = " + textViews);
					for (int i = 0; i < 8; i++) {
						if (textViews != null) {
							textViews.get(i).setText(String.valueOf(mGasCode.charAt(i)));
						}
					}
				} else {
					for (int i = 0; i < 8; i++) {
						if (textViews != null) {
							textViews.get(i).setText("0");
						}
					}
				}
				break;
			case 2002:
				// The electric reading is shown exactly as received, with no parsing.
				tvEleEndCode.setText(cCode);
				break;
			default:
				ToastUtil2.postShort(getString(R.string.not_support_device_type)+meterType);
				break;
		}

	}

	/**
	 * Single handler for the four bound views, dispatched by view id.
	 */
	@OnClick({R.id.ll_recharge, R.id.imgRefresh, R.id.imgLeft, R.id.imgRight})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgLeft:
				// Before the first successful list load, a tap only re-requests the list, and the
				// popup needs a further tap once the reply has arrived.
				if (deviceLoaded) {
					showDevicePopup();
				} else {
					reloadDeviceList();
				}
				break;
			case R.id.imgRight:
				startActivity(new Intent(activity, MessageActivity.class));
				break;
			case R.id.imgRefresh:
				// An empty list offers to add a device; a null list falls through to the subtype
				// switch. Subtype 1000 connects to the meter with operate type 207, 1001 and 1002
				// upload and then re-read, and 1003 re-queries the server with a success toast.
				if (homeDeviceList != null && homeDeviceList.size() == 0) {
					showAddDeviceDialog();
				} else {
					switch (WaterMeterTypes.getMeterSubtype(deviceType)) {
						case 1000:
							openDeviceConnect(207, userInfo.getMeterNum(), userInfo.getHardwareId());
							break;
						case 1001:
						case 1002:
							uploadMeterData();
							break;
						case 1003:
							loadMeterInfo(deviceId, READ_MODE_REFRESH, true);
							break;
						default:
							ToastUtil2.postShort(getString(R.string.not_support_meter_type) + deviceType);
							break;
					}

				}
				break;
			case R.id.ll_recharge:
				// Without a list yet, the tap only requests it and does nothing else.
				if(homeDeviceList == null){
					fetchDeviceList();
					return;
				}
				if (homeDeviceList.size() == 0) {
					showAddDeviceDialog();
				} else {
					switch (WaterMeterTypes.getMeterSubtype(deviceType)) {
						case -1000:
							ToastUtil2.postShort(getString(R.string.not_support_device_type) + deviceType);
							break;
						// Uses the meter number and hardware id stored by the last successful
						// loadMeterInfo, with operate type 208.
						case 1000: {
							openDeviceConnect(208, userInfo.getMeterNum(), userInfo.getHardwareId());
						}
						break;
						case 1001:
							startActivity(new Intent(activity, PurchaseActivity.class));
							break;
						case 1002: {
							// Manager IC card data is kept as JSON in a preferences file; if it is
							// missing the scanner opens, and if it fails to parse the saved entry
							// is removed first so the next tap starts clean.
							String managerIcCard = PreferenceUtils.getStringFromFile(activity, PreferenceUtils.icCardConfigName, "managerIcCard", null);
							if (managerIcCard == null) {
								openScanner();
								return;
							}

							try {
								ManageIcCardInfo icCardInfo = new Gson().fromJson(managerIcCard, ManageIcCardInfo.class);
								openDeviceConnect(208, icCardInfo.getMeterName(), icCardInfo.getMac());
							} catch (Exception e) {
								//如果本地数据有问题，删除本地保存，重新扫描识别
								PreferenceUtils.removeFromFile(activity, PreferenceUtils.icCardConfigName, "managerIcCard");
								openScanner();
							}

						}
						break;
						case 1003:
							// Refuses payment while tvUse shows the noRead text that
							// updateSimpleMeterView sets when this month's code is empty.
							if(getString(R.string.noRead).equals(tvUse.getText().toString())){
								ToastUtil2.postShort(getString(R.string.unableToPay));
								return;
							}
							Intent intent = new Intent(activity, ManualPurchaseActivity.class);
							intent.putExtra("meterNo",meterNo);
							intent.putExtra("isReadMeter",1);
							startActivity(intent);
							break;
						default:
							break;
					}
				}
				break;
		}
	}

	/**
	 * Sends a fresh MeterData as reParam, with the device id taken from userInfo rather than the
	 * field. On retCode "0" the loading dialog stays up; readMeterData shows it again and its
	 * callback dismisses it. The current time is saved under "read_meter_time", keyed by
	 * MyApp.bleDeviceName. Any other retCode only closes the dialog and logs the message.
	 */
	private void uploadMeterData() {
		UpdateMeterData updateMeterData = new UpdateMeterData();
		updateMeterData.setToken(userInfo.getToken());
		updateMeterData.setUserId(userInfo.getUserId());
		updateMeterData.setDeviceId(userInfo.getDeviceId());
		MeterData rParam = new MeterData();
		updateMeterData.setReParam(rParam);

		showLoadingDialogWithText(getString(R.string.data_updating));
		HttpHelper.postJsonTyped(ApiUrls.updateWaterMeterInfoUrl, updateMeterData.toJsonString(), UpdateMeterResult.class, new ResultCallback<UpdateMeterResult>() {
			@Override
			public void onSuccess(UpdateMeterResult waterData) {
				if ("0".equals(waterData.getRetCode())) {
					String lastTime = DateUtils.formatDate(new Date());
					PreferenceUtils.putToMap(ReadMeterFragment.this.activity, "read_meter_time", MyApp.bleDeviceName, lastTime);
					MeterLog.logInfo("更新水表信息到服务器成功" + waterData.getReResult());
					readMeterData(userInfo.getDeviceId(), true);
				} else {
					dismissLoadingDialog();
					MeterLog.logInfo(waterData.getRetMsg());
				}

			}

			@Override
			public void onParseError(String error) {
				dismissLoadingDialog();
			}

			@Override
			public void onFailure(String msg) {
				dismissLoadingDialog();
			}
		});
	}

	/**
	 * 打开设备连接页面
	 */
	private void openDeviceConnect(int msgId, String meterNo,String meterMac) {
		// operateType is 207 from refresh and the read dialog and 208 from recharge; is_ic_manager
		// comes from the current deviceType field, not from the meter passed in.
		MeterLog.logInfo("meterNo = " + meterNo);
		Intent intent = new Intent(activity, DeviceConnectActivity.class);
		intent.putExtra("operateType", msgId);
		intent.putExtra("is_ic_manager", WaterMeterTypes.isIcCardType(deviceType));
		intent.putExtra("meterNo", meterNo);
		intent.putExtra("meterMac", meterMac);
		startActivity(intent);
	}

	/**
	 * 打开扫描界面
	 */
	private void openScanner() {
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.putExtra("scanType", 110);
		startActivity(intent);
	}

	/**
	 * Simply repeats fetchDeviceList.
	 */
	private void reloadDeviceList() {
		fetchDeviceList();
	}

	/**
	 * Builds a new request from the user's id, token and home id and keeps it in
	 * deviceListRequest. requestDeviceList(true) and refreshDeviceListAfterAdd reuse that object,
	 * so they depend on this having run first.
	 */
	private void fetchDeviceList() {
		deviceListRequest = new RequestDeviceListBean();
		deviceListRequest.setUserId(userInfo.getUserId());
		deviceListRequest.setToken(userInfo.getToken());
		deviceListRequest.setHomeId(userInfo.getHomeId());
		requestDeviceList(false);
	}

	/**
	 * onSuccess first reloads deviceId and deviceType from MyApp's user, whatever the retCode.
	 * With isDelete only the adapter is refreshed and no meter query runs. Without it, a device is
	 * selected when none is stored, then the meter is queried in INITIAL mode. An empty list
	 * offers the add dialog instead.
	 */
	private void requestDeviceList(final boolean isDelete) {
		if (isDelete) {
			MeterLog.logDebug("删除后更新界面设备列表");
		}
		HttpHelper.postJsonTyped(ApiUrls.getHomeDeviceListUrl, deviceListRequest.toJsonString(), DeviceListBean.class,
				new ResultCallback<DeviceListBean>() {
					@Override
					public void onSuccess(DeviceListBean deviceListBean) {
						// This local userInfo shadows the field; the selection below writes to the
						// field's object.
						UserInfo userInfo = MyApp.getInstance().getUserInfo();
						deviceId = userInfo.getDeviceId();
						deviceType = userInfo.getDeviceType();
						MeterLog.logDebug(deviceId + "" + deviceType);
						if ("0".equals(deviceListBean.getRetCode())) {
							deviceLoaded = true;
							homeDeviceList = deviceListBean.getHomeDeviceList();
							if (homeDeviceList.size() == 0) {
								showAddDeviceDialog();
							} else {
								if (isDelete) {
									if (deviceAdapter == null) {
										deviceAdapter = new DeviceListAdapter(activity, homeDeviceList, deviceId);
										deviceListView.setAdapter(deviceAdapter);
									} else {
										deviceAdapter.setDevicesByDeviceId(homeDeviceList, deviceId);
									}
								} else {
									// With no stored selection the first device is chosen, saved
									// to preferences and copied into userInfo, so later launches
									// start from it.
									if (ReadMeterFragment.this.deviceId == -1L) {
										DeviceListBean.HomeDeviceListBean homeDeviceListBean = homeDeviceList.get(0);
										// 如果是没有设置过上次选中的设备，则选中第一个设备
										ReadMeterFragment.this.deviceId = homeDeviceListBean.getDeviceId();
										ReadMeterFragment.this.deviceType = homeDeviceListBean.getDeviceType();
										PreferenceUtils.saveLong(activity, "deviceId", deviceId);
										PreferenceUtils.saveInt(activity, "deviceType", deviceType);
										ReadMeterFragment.this.userInfo.setDeviceId(deviceId);
										ReadMeterFragment.this.userInfo.setDeviceType(deviceType);
										ReadMeterFragment.this.userInfo.setDeviceName(homeDeviceListBean.getDeviceName());
									}
									loadMeterInfo(ReadMeterFragment.this.deviceId, READ_MODE_INITIAL, false);
								}

							}

						} else {
							ToastUtil2.postShort(deviceListBean.getRetMsg());
						}
					}

					@Override
					public void onParseError(String error) {
						// Only this exact parse-error text shows the no-device toast; other parse
						// errors and network failures pass silently.
						if ("Invalid index 0, size is 0".equals(error)) {
							ToastUtil2.postShort(getString(R.string.notAddDevice));
						}
					}

					@Override
					public void onFailure(String msg) {
					}

				});

	}

	// 提示没有设备，是否添加
	private void showAddDeviceDialog() {
		// Managers never see this dialog, and neither does anyone after suppressAddDeviceDialog.
		// Each call creates a new dialog and keeps only the latest in addDeviceDialog.
		if (MyApp.getInstance().getUserInfo().isManager()){
			return;
		}
		if (addDeviceDialogSuppressed){
			return;
		}
		addDeviceDialog = new InputDialog(activity);
		addDeviceDialog.show();
		addDeviceDialog.setMessageGravity(Gravity.LEFT);
		addDeviceDialog.setTitleText(getString(R.string.addDevice));
		addDeviceDialog.setMessage(getString(R.string.yourNotAddDeviceToAdd));
		addDeviceDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.add));
		addDeviceDialog.showCancelButton();
		addDeviceDialog.setSureListener(new InputDialog.OnSureClickListener() {
			@Override
			public void onSure(View view) {
				Intent intent = new Intent(activity, UserAddDeviceActivity.class);
				// Request code 201 matches the check in onActivityResult, which closes this dialog
				// on a matching result.
				startActivityForResult(intent, 201);
			}
		});
		//监听返回键
		addDeviceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back-key down closes the dialog; returning false still lets the event reach the
				// dialog's default handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					dialog.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * The popup, its adapter and its item listener are created on the first call only; later calls
	 * just dim the window to 0.6 alpha and show the same popup again. The adapter made here
	 * replaces any adapter the list callbacks set earlier.
	 */
	private void showDevicePopup() {
		if (homeDeviceList.size() == 0) {
			showAddDeviceDialog();
		} else {
			if (popupWindow == null) {
				deviceAdapter = new DeviceListAdapter(activity, homeDeviceList, deviceId);
				deviceListView.setAdapter(deviceAdapter);
				deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// 在没有改变位置时，后面不改变
						if (position == deviceAdapter.getSelectedPosition() &&
								homeDeviceList.get(position).getDeviceId() == MyApp.getInstance().getUserInfo().getDeviceId()) {
							popupWindow.dismiss();
						} else {
							if (MyApp.bluetoothGatt != null) {
								MyApp.bluetoothGatt.disconnect();
							}
							deviceAdapter.setSelectedPosition(position);
							DeviceListBean.HomeDeviceListBean homeDeviceListBean = homeDeviceList.get(position);
							deviceId = homeDeviceListBean.getDeviceId();
							deviceType = homeDeviceListBean.getDeviceType();
							userInfo.setDeviceId(deviceId);
							userInfo.setDeviceType(deviceType);
							userInfo.setDeviceName(homeDeviceListBean.getDeviceName());
							userInfo.setMeterNum(homeDeviceListBean.getMeterNum());
							PreferenceUtils.saveLong(activity, "deviceId", deviceId);
							PreferenceUtils.saveInt(activity, "deviceType", deviceType);
							loadMeterInfo(deviceId, READ_MODE_DEVICE_CHANGED, false);
							isDeviceChanged = true;
							if (popupWindow != null) {
								popupWindow.dismiss();
							}
						}
					}
				});

				// 创建PopupWindow对象,指定宽度和高度
				popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
				// 设置背景色
				popupWindow.setBackgroundDrawable(new ColorDrawable());
				// 点击外部关闭
				popupWindow.setOutsideTouchable(true);
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Restores full window alpha whenever the popup closes, undoing the 0.6
						// dim applied before showing.
						PopupHelper.setWindowAlpha(activity, 1f);
					}
				});
			}
			PopupHelper.setWindowAlpha(activity, 0.6f);
			// Drops below imgLeft, offset by 24 and 8 pixels.
			popupWindow.showAsDropDown(imgLeft, 24, 8);
		}
	}

	/**
	 * 添加允许更改标题
	 *
	 * @param alterTitle
	 */
	public void refreshDeviceListAfterAdd(final boolean alterTitle) {
		// Reuses deviceListRequest, so fetchDeviceList must have run first. When exactly one
		// device is listed it becomes the selection and is queried in DEVICE_CHANGED mode. The
		// adapter is always updated. With alterTitle the title takes the name of the first entry
		// whose id matches MyApp's current device.
		MeterLog.logDebug("添加后更新界面设备列表");
		HttpHelper.postJsonTyped(ApiUrls.getHomeDeviceListUrl, deviceListRequest.toJsonString(), DeviceListBean.class,
				new ResultCallback<DeviceListBean>() {
					@Override
					public void onSuccess(DeviceListBean deviceListBean) {
						if ("0".equals(deviceListBean.getRetCode())) {
							deviceLoaded = true;
							homeDeviceList = deviceListBean.getHomeDeviceList();
							userInfo = MyApp.getInstance().getUserInfo();
							if (homeDeviceList.size() == 1) { //添加完设备后，当前列表只有一个，
								MeterLog.logDebug("size= 1， 更新界面。。。");
								DeviceListBean.HomeDeviceListBean homeDeviceListBean = homeDeviceList.get(0);
								deviceId = homeDeviceListBean.getDeviceId();
								deviceType = homeDeviceListBean.getDeviceType();
								PreferenceUtils.saveLong(activity, "deviceId", deviceId);
								PreferenceUtils.saveInt(activity, "deviceType", deviceType);
								userInfo.setDeviceId(deviceId);
								userInfo.setDeviceType(deviceType);
								userInfo.setDeviceName(homeDeviceListBean.getDeviceName());
								loadMeterInfo(deviceId, READ_MODE_DEVICE_CHANGED, false);
							}
							if (deviceAdapter == null) {
								deviceAdapter = new DeviceListAdapter(activity, homeDeviceList, userInfo.getDeviceId());
								deviceListView.setAdapter(deviceAdapter);
							} else {
								deviceAdapter.setDevicesByDeviceId(homeDeviceList, userInfo.getDeviceId());
							}

							if (alterTitle) {
								for (int i = 0; i < homeDeviceList.size(); i++) {
									if (MyApp.getInstance().getUserInfo().getDeviceId() == homeDeviceList.get(i).getDeviceId()) {
										baseTitle.setText(homeDeviceList.get(i).getDeviceName());
										return;
									}
								}
							}
						} else {
							ToastUtil2.postShort(deviceListBean.getRetMsg());
						}
					}

					@Override
					public void onParseError(String error) {
						if ("Invalid index 0, size is 0".equals(error)) {
							ToastUtil2.postShort(getString(R.string.notAddDevice));
						}
					}

					@Override
					public void onFailure(String msg) {
					}

				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the annotated views and click handler to the view the base class inflated; the
		// binding is kept in unbinder5.
		unbinder5 = ButterKnife.bind(this, view);
		return view;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without extras are ignored, so addDeviceDialog is only touched when the add
		// screen returned data.
		if (data == null || data.getExtras() == null) {
			MeterLog.logInfo("data is null");
			return;
		}
		MeterLog.logDebug("requestCode = " + requestCode);
		Bundle bundle = data.getExtras();
		if (requestCode == 201) {
			// Only request 201 returning content 400 closes the add-device dialog.
			if (bundle.getInt("content") == 400) {
				addDeviceDialog.dismiss();
			}
		}
	}

	/**
	 * Runs on the main thread. 201 and 204 reload the list after an add (204 also updates the
	 * title), and 206 and 207 re-read the current device (207 with a toast). 210 only refreshes
	 * the adapter. 212 refreshes the adapter and queries in DEVICE_CHANGED mode, which posts 205,
	 * and 205 is not handled here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UpdateEvent event) {
		MeterLog.logInfo("readFragment type = "+event.getType());
		switch (event.getType()) {
			case 201:
				refreshDeviceListAfterAdd(false);
				break;
			case 204:
				refreshDeviceListAfterAdd(true);
				break;
			case 206:
				readMeterData(userInfo.getDeviceId(), false);
				break;
			case 207:
				readMeterData(userInfo.getDeviceId(), true);
				break;
			case 210:
				requestDeviceList(true);
				break;
			case 212:
				requestDeviceList(true);
				loadMeterInfo(userInfo.getDeviceId(), READ_MODE_DEVICE_CHANGED, false);
				break;

		}
	}

	/**
	 * Once set, it is not cleared anywhere in this class, so showAddDeviceDialog stays silent for
	 * the rest of the fragment's life.
	 */
	private boolean addDeviceDialogSuppressed;

	/**
	 * Also closes a dialog that is already showing, so a caller can silence one already on screen.
	 */
	public void suppressAddDeviceDialog() {
		addDeviceDialogSuppressed = true;
		if (addDeviceDialog != null && addDeviceDialog.isShowing()){
			addDeviceDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so no events reach the fragment after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

}
