/*
 * Runs a Bluetooth LE session with a meter from an Android activity: it scans for advertising
 * devices, binds BluetoothLeService to connect by address, listens to the service's GATT
 * broadcasts and exchanges framed byte commands. State lives in two places: instance fields that
 * track scan, bind and read progress, and the static connectState plus MyApp's static link fields
 * (bleService, bleDeviceAddress, bleDeviceName, bluetoothDevice, gattServices), so every
 * BluetoothUtil instance sees the same link. startScan and startConnect both go through a
 * location-permission request, and its success either restarts scanning or, when a MAC callback is
 * set, tells the caller to connect. A Handler delivers delayed connect callbacks and the scan and
 * read timeouts. The broadcast receiver rebuilds incoming notification chunks into fixed-length
 * frames, checks their sum byte and parses them into MeterData.
 */
package com.melteren.watermeter.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.device.BleDeviceManager;
import com.melteren.watermeter.device.MeterData;
import com.melteren.watermeter.device.frame.MeterAddressFrame;
import com.melteren.watermeter.device.frame.QueryFrame;
import com.melteren.watermeter.device.frame.SyncFrame;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtil;
import com.melteren.watermeter.event.BeamBleDataRecvEvent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * -------------------------------- 说明 -------------------------------
 * 1、蓝牙使用步骤： <br>
 * ① startScan → ② connectWithReceiver → ③ sendData →④ closeBleConnection<br>
 * -------------------------------------
 */
@SuppressLint("NewApi")
public class BluetoothUtil implements BaseActivity.ActivityResultCallback,
		BaseActivity.PermissionCallback , Serializable {
	// region 变量
	private final String TAG = "BluetoothUtil: ";

	/**
	 * The values 0 and 2 match BluetoothProfile's disconnected and connected codes, so
	 * connectWithReceiver, connectWithMac and isConnectedTo can compare the result of
	 * getCurrentConnectionState directly with STATE_CONNECTED.
	 */
	public final static int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTED = 2;

	/**
	 * What codes the Handler uses; each one selects a case in handleMessage, so the five values
	 * must stay distinct.
	 */
	private final static int MSG_CONNECT_CALLBACK = 10;
	private static final int MSG_SCAN_TIMEOUT = 11;
	private static final int MSG_START_READ = 12;
	private static final int MSG_READ_NUMBER_TIMEOUT = 13;
	private static final int MSG_READ_DATA_TIMEOUT = 14;

	/**
	 * Internal connectState values, numbered above the two public ones so they never collide with
	 * a system GATT state.
	 */
	private static final int STATE_PERMISSION_PENDING = 3;
	private static final int STATE_SCANNING = 4;
	private static final int STATE_SCAN_STOPPED = 5;
	private static final int STATE_CONNECTING = 6;

	/**
	 * The activity used for permission requests, receiver registration, service binding, string
	 * lookup and running scan results on its UI thread.
	 */
	private BaseActivity mContext;
	private Context mApplicationContext;
	private Handler mHandler;
	private boolean isScanning;
	/**
	 * Set true in onServiceConnected and false on service loss or in closeBleConnection;
	 * bindBleService reads it to choose between binding the service and reusing MyApp.bleService.
	 */
	private volatile boolean mIsBound;
	/**
	 * In milliseconds. startScan(callBack, timeOut) and startLeScan overwrite it, so a later
	 * restartScan reuses the last value given.
	 */
	public int scanTimeOut = DEFAULT_SCAN_TIMEOUT;

	private boolean keeConnect;

	/**
	 * Static, so the value is shared by every instance; it holds one of the six STATE_ codes and
	 * decides which branch connectWithReceiver and connectWithMac take.
	 */
	public static volatile int connectState = STATE_DISCONNECTED;
	/**
	 * Read only in onServiceDisconnected: while false, losing the service also clears
	 * MyApp.bleService and resets connectState.
	 */
	private boolean flag;

	private BluetoothAdapter mBluetoothAdapter;
	private final static int DEFAULT_SCAN_TIMEOUT = 30 * 1000;
	private ScanCallback scanCallBack;
	private ReceiverDataCallback myReceiverDataCallBack;
	private ConnectCallback connectCallBack;
	private ReadDataCallback readDataCallBack;
	/**
	 * isReadMeterNo and isReadData route incoming chunks to the meter number frame or the data
	 * frame when no ReceiverDataCallback is set; dataIndex counts bytes already copied into the
	 * current frame across broadcasts.
	 */
	private boolean isReadMeterNo;
	private boolean isReadData;
	private int dataIndex;
	/**
	 * True while the receiver is registered; unregisterReceiver only unregisters when it is set,
	 * and the connect paths use it to avoid registering again.
	 */
	private boolean isRegister;
	private GattUpdateReceiver2 mGattUpdateReceiver;
	private SyncFrame readMeterNoBean;
	private QueryFrame readMeterDataBean;
	/**
	 * Copied into MyApp.bleDeviceName when the GATT connected broadcast arrives.
	 */
	private String currentConnectMeterNum; // 当前正在连接的表号
	/**
	 * Passed to ReadDataCallback.onReadFailure when a read step times out or the meter number
	 * frame fails its checksum.
	 */
	public String READ_METER_NUMBER_FAIL = "read_meter_number_fail";
	public String READ_METER_DATA_FAIL = "read_meter_data_fail";
	/**
	 * copyFrame stops at these byte counts, and parsing starts only when dataIndex equals them
	 * exactly.
	 */
	public static int METER_NUMBER_FRAME_LENGTH = 16;
	public static int METER_DATA_FRAME_LENGTH = 59;
	/**
	 * Milliseconds each read step may take before MSG_READ_NUMBER_TIMEOUT or MSG_READ_DATA_TIMEOUT
	 * reports failure.
	 */
	private long READ_TIMEOUT = 3 * 1000;
	/**
	 * Hex text of the meter number, built by parseMeterNumber and read later by parseMeterData.
	 */
	private StringBuffer meterNumberStringBuffer;
	/**
	 * Static; when set, every permission request in this class goes through this activity instead
	 * of mContext.
	 */
	public static BaseActivity permissionActivity = null;
	private String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
	private final MyApp app;

	/**
	 * 1 reports only devices whose name starts with "JX"; any other value reports every device
	 * with a non-empty name.
	 */
	private int mNeedFilterJX = 1;
	private MacConnectCallback macConnectPreparedCllBack;

	/**
	 * Empty by default. A non-empty service_uuid makes the services-discovered branch find the
	 * notify characteristic by UUID instead of by position, and sendData passes all three strings
	 * to BleDeviceManager.
	 */
	private String service_uuid = "";
	private String characteristics_uuid = "";
	private String notify_uuid = "";
	// endregion

	// region BluetoothUtil

	public BluetoothUtil(final BaseActivity activity) {
		app = MyApp.getInstance();
		mContext = activity;
		mApplicationContext = mContext.getApplicationContext();
		mBluetoothAdapter = app.getBluetoothAdapter();
		// Handler(Callback) binds to the calling thread's Looper, so the constructor must run on a
		// thread that has one, such as the main thread.
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Messages that arrive after the activity started finishing are dropped, so no
				// callback reaches a closing screen.
				if (!activity.isFinishing()) {
					switch (msg.what) {
						case MSG_CONNECT_CALLBACK: // 连接回调
							if (null != connectCallBack) {
								connectCallBack.onConnected();
							}
							break;
						case MSG_SCAN_TIMEOUT: // 扫描设备，判断未扫描到目标设备
							// The isScanning check makes a stale timeout harmless once scanning
							// has stopped by other means.
							if (isScanning) {
								// 停止扫描
								mBluetoothAdapter
										.stopLeScan(mLeScanCallback);
								isScanning = false;
								connectState = STATE_DISCONNECTED;
								if (null != scanCallBack) {
									scanCallBack
											.onScanError(mContext
													.getString(
															R.string.notScanDevice));
								}
							}
							break;
						case MSG_START_READ:
							// A new QueryFrame is made for each read sequence; sendReadDataCommand
							// later writes the meter number and checksum into it.
							readMeterDataBean = new QueryFrame();
							if (null == mGattUpdateReceiver) {
								MeterLog.logError(mContext
										+ "未注册广播。。。。。。。。。。。。。。。");
							}
							readMeterNumber();
							break;
						// The timeouts only report failure; the read flags and dataIndex keep
						// their values.
						case MSG_READ_NUMBER_TIMEOUT:
							if (null != readDataCallBack)
								readDataCallBack
										.onReadFailure(READ_METER_NUMBER_FAIL);
							break;
						case MSG_READ_DATA_TIMEOUT:
							if (null != readDataCallBack)
								readDataCallBack
										.onReadFailure(READ_METER_DATA_FAIL);
							break;
						default:
							break;
					}
				}
				return false;
			}
		});
	}

	public BluetoothUtil(final BaseActivity activity, boolean keeConnect) {
		// Chains to the one-argument constructor, so the Handler setup is shared and only
		// keeConnect is added.
		this(activity);
		this.keeConnect = keeConnect;
	}

	/**
	 * 1、可过滤JX，因为一些设备不是JX开头
	 * 2、同时可连接一些广播包含自定义UUID的设备
	 */
	public BluetoothUtil(final BaseActivity activity, int mNeedFilterJX) {
		this.mNeedFilterJX = mNeedFilterJX;
		app = MyApp.getInstance();
		mContext = activity;
		mApplicationContext = mContext.getApplicationContext();
		mBluetoothAdapter = app.getBluetoothAdapter();
		// This Handler repeats the one built in the first constructor, so a change to message
		// handling has to be made in all three constructors.
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (!activity.isFinishing()) {
					switch (msg.what) {
						case MSG_CONNECT_CALLBACK: // 连接回调
							if (null != connectCallBack) {
								connectCallBack.onConnected();
							}
							break;
						case MSG_SCAN_TIMEOUT: // 扫描设备，判断未扫描到目标设备
							if (isScanning) {
								// 停止扫描
								mBluetoothAdapter
										.stopLeScan(mLeScanCallback);
								isScanning = false;
								connectState = STATE_DISCONNECTED;
								if (null != scanCallBack) {
									scanCallBack
											.onScanError(mContext
													.getString(
															R.string.notScanDevice));
								}
							}
							break;
						case MSG_START_READ:
							readMeterDataBean = new QueryFrame();
							if (null == mGattUpdateReceiver) {
								MeterLog.logError(mContext
										+ "未注册广播。。。。。。。。。。。。。。。");
							}
							readMeterNumber();
							break;
						case MSG_READ_NUMBER_TIMEOUT:
							if (null != readDataCallBack)
								readDataCallBack
										.onReadFailure(READ_METER_NUMBER_FAIL);
							break;
						case MSG_READ_DATA_TIMEOUT:
							if (null != readDataCallBack)
								readDataCallBack
										.onReadFailure(READ_METER_DATA_FAIL);
							break;
						default:
							break;
					}
				}
				return false;
			}
		});
	}

	/**
	 * 1、可过滤JX，因为一些设备不是JX开头
	 * 2、同时可连接一些广播包含自定义UUID的设备
	 */
	public BluetoothUtil(final BaseActivity activity, String service_uuid, String characteristics_uuid,
						 String notify_uuid) {
		this.service_uuid = service_uuid;
		this.characteristics_uuid = characteristics_uuid;
		this.notify_uuid = notify_uuid;
		// Forces the filter off so devices that advertise other names are still reported during
		// scanning.
		this.mNeedFilterJX = 0;
		app = MyApp.getInstance();
		mContext = activity;
		mApplicationContext = mContext.getApplicationContext();
		mBluetoothAdapter = app.getBluetoothAdapter();
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (!activity.isFinishing()) {
					switch (msg.what) {
						case MSG_CONNECT_CALLBACK: // 连接回调
							if (null != connectCallBack) {
								connectCallBack.onConnected();
							}
							break;
						case MSG_SCAN_TIMEOUT: // 扫描设备，判断未扫描到目标设备
							if (isScanning) {
								// 停止扫描
								mBluetoothAdapter
										.stopLeScan(mLeScanCallback);
								isScanning = false;
								connectState = STATE_DISCONNECTED;
								if (null != scanCallBack) {
									scanCallBack
											.onScanError(mContext
													.getString(
															R.string.notScanDevice));
								}
							}
							break;
						case MSG_START_READ:
							readMeterDataBean = new QueryFrame();
							if (null == mGattUpdateReceiver) {
								MeterLog.logError(mContext
										+ "未注册广播。。。。。。。。。。。。。。。");
							}
							readMeterNumber();
							break;
						case MSG_READ_NUMBER_TIMEOUT:
							if (null != readDataCallBack)
								readDataCallBack
										.onReadFailure(READ_METER_NUMBER_FAIL);
							break;
						case MSG_READ_DATA_TIMEOUT:
							if (null != readDataCallBack)
								readDataCallBack
										.onReadFailure(READ_METER_DATA_FAIL);
							break;
						default:
							break;
					}
				}
				return false;
			}
		});
	}

	// endregion

	// region 1、扫描相关方法

	/**
	 * 开始扫描
	 *
	 * @param callBack 扫描回调
	 */
	public void startScan(ScanCallback callBack) {
		// Uses the current scanTimeOut, which starts at DEFAULT_SCAN_TIMEOUT (30 000 ms).
		startScan(callBack, scanTimeOut);
	}

	public void startScan(ScanCallback callBack, int timeOut) {
		scanTimeOut = timeOut;
		scanCallBack = callBack;
		// When BLE is not supported nothing happens and no callback fires. With the adapter off,
		// the receiver is registered first so the STATE_ON broadcast can start the permission
		// request after enable(); with it on, permission is requested at once, and success reaches
		// restartScan through RequestPermissionSuccess.
		if (MyApp.getInstance().isBleSupported()) {
			if (!mBluetoothAdapter.isEnabled()) {
				connectState = STATE_PERMISSION_PENDING;
				registerReceiverService();
				mBluetoothAdapter.enable();
			} else {
				if (null != permissionActivity) {
					permissionActivity.requestPermission(permissionActivity.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
				} else {
					mContext.requestPermission(mContext.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
				}
			}
		}
	}

	/**
	 * 扫描回调
	 */
	private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
							 final byte[] scanRecord) {
			// Results that arrive after isScanning was cleared are ignored; if the activity is
			// finishing while still scanning, stopLeScan ends the scan.
			if (!isScanning || mContext.isFinishing()) {
				stopLeScan();
			} else {
				if (null != scanCallBack && null != device) {
					final String deviceName = device.getName();
					// Devices with no name are dropped whatever the filter setting.
					if (!TextUtils.isEmpty(deviceName)) {
						if (mNeedFilterJX == 1) {
							// 过滤蓝牙名称以JX开头的蓝牙
							if (deviceName.startsWith("JX")) {
								MeterLog.logInfo("BluetoothUtil : 扫描到JX的设备：" + device.getName() + ",目标设备：" + currentConnectMeterNum);
								// Posted to the UI thread so ScanCallback implementations run on
								// the activity's main thread.
								mContext.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										scanCallBack.onDeviceFound(device, rssi, scanRecord);
									}
								});
							}
						} else {
							MeterLog.logInfo("BluetoothUtil : 扫描到JX的设备：" + device.getName() + ",目标设备：" + currentConnectMeterNum);
							mContext.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									scanCallBack.onDeviceFound(device, rssi, scanRecord);
								}
							});
						}
					}
				}
			}
		}
	};

	/**
	 * 获取ble权限回调，RequestPermissionSuccess
	 */
	@Override
	public void RequestPermissionSuccess() {
		// A MAC callback set by connectWithMac means the caller connects by address, so no scan
		// starts; otherwise scanning restarts with the last timeout.
		if (null != macConnectPreparedCllBack) {
			macConnectPreparedCllBack.onReadyToConnect();
		} else {
			MeterLog.logInfo("-------------------》获取权限成功，并且状态为未连接，开始扫描 ,isScanning = " + isScanning);
			restartScan();
		}
	}

	@Override
	public void RequestPermissionFail(int permissionRequestCode, List<String> deniedPermissions) {
		MeterLog.logInfo("Bluetooth 权限请求失败！");
		ToastUtil2.postShort(mContext.getString(R.string.permissionFailNotScanBle));
		if (null != scanCallBack) {
			scanCallBack.onScanError(mContext.getString(R.string.permissionFailNotScanBle));
		}
	}

	/**
	 * 结果回调
	 */
	@Override
	public void onGpsResult(int requestCode, int resultCode, Intent data) {
		MeterLog.logError("requestCode = " + requestCode + ", resultCode = " + resultCode);
		// Code 1000 is the request code used by openLocationSettings; on return the scan restarts
		// only if a location provider is now on, otherwise onScanError reports it.
		switch (requestCode) {
			case 1000: // 位置设置页面返回
				if (isLocationEnabled()) {
					connectState = STATE_PERMISSION_PENDING;
					ToastUtil2.postShort(mContext.getString(R.string.startScan));
					MeterLog.logInfo("-------------------》获取权限成功，并且状态为未连接，开始扫描 ,isScanning = " + isScanning);
					restartScan();
				} else {
					if (null != scanCallBack) {
						scanCallBack
								.onScanError(mContext
										.getString(R.string.pleaseOpenGPSThenAddDevice));
					}
				}
				break;
		}
	}

	/**
	 * 判断是否打开位置设置
	 */
	public boolean isLocationEnabled() {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// True when either the GPS or the network provider is enabled; both off gives false.
		boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gpsProvider || networkProvider;
	}

	/**
	 * 打开GPS
	 */
	public void openLocationSettings() {
		// Registering this object as the activity's gpsCallBack lets the activity forward the
		// settings result to onGpsResult.
		mContext.gpsCallBack = this;
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		mContext.startActivityForResult(intent, 1000);
	}


	/**
	 * 开始扫描设备
	 */
	public void startLeScan(int timeOut) {
		scanTimeOut = timeOut;
		// The guard stops a second scan from starting. The timeout is queued before the scan
		// starts, so each started scan has one pending MSG_SCAN_TIMEOUT; with timeOut 10000 and no
		// stopLeScan within 10 s, the Handler stops the scan and reports notScanDevice.
		if (!isScanning) {
			// 先发一个停止扫描的延迟消息
			mHandler.sendEmptyMessageDelayed(
					BluetoothUtil.MSG_SCAN_TIMEOUT, timeOut);
			mBluetoothAdapter.startLeScan(mLeScanCallback);
			connectState = STATE_SCANNING;
			isScanning = true;
		}
	}

	/**
	 * 重启扫描，需要在前面使用startScan,回调一次权限成功后再调用本方法
	 */
	public void restartScan() {
		// Depends on permission having been granted through startScan or a connect call; it does
		// not request it again.
		startLeScan(scanTimeOut);
	}

	/**
	 * 停止扫描设备
	 */
	public void stopLeScan() {
		// Does nothing unless a scan is running. Removing the pending timeout first keeps it from
		// reporting an error later. The state becomes STATE_SCAN_STOPPED, not STATE_DISCONNECTED,
		// so the next connectWithReceiver goes through resetConnection and returns false, and only
		// a second call starts connecting.
		if (mBluetoothAdapter != null && isScanning) {
			MeterLog.logInfo("---》 停止扫描设备");
			mHandler.removeMessages(MSG_SCAN_TIMEOUT);
			mBluetoothAdapter
					.stopLeScan(mLeScanCallback);
			connectState = STATE_SCAN_STOPPED;
			isScanning = false;
		}
	}

	// endregion

	// region 2、连接相关方法

	/**
	 * 连接水表，不接收数据回调
	 *
	 * @param meterNumber     水表号码
	 * @param callBack        扫描回调
	 * @param connectCallBack 连接回调
	 * @return 返回连接结果
	 */
	public synchronized boolean connect(String meterNumber, ScanCallback callBack,
										ConnectCallback connectCallBack) {
		// Clearing the MAC callback makes permission success start a scan instead of calling
		// onReadyToConnect.
		if (macConnectPreparedCllBack != null) {
			macConnectPreparedCllBack = null;
		}
		return connectWithReceiver(meterNumber, callBack, connectCallBack, null);
	}

	/**
	 * 连接水表，连接前需要开启定位授权
	 *
	 * @param meterNumber      水表号码
	 * @param connectCallBack  连接回调
	 * @param myReceiverDataCallBack 接收数据回调
	 * @return 返回连接结果
	 */
	public synchronized boolean connectWithReceiver(String meterNumber,
													ScanCallback callBack,
													ConnectCallback connectCallBack,
													ReceiverDataCallback myReceiverDataCallBack) {
		// The data callback is stored before any check, even when the call returns false. A true
		// return means the connection process started or an existing link was reused; the outcome
		// comes later through ScanCallback and ConnectCallback. Connected to another meter gives a
		// disconnect and false, so the caller must call again after the disconnect broadcast
		// resets connectState.
		this.myReceiverDataCallBack = myReceiverDataCallBack;
		if (MyApp.getInstance().isBleSupported()) {
			MeterLog.logError(TAG + " connectState = " + connectState);
			if (connectState == STATE_DISCONNECTED) {  // 未连接
				scanCallBack = callBack;
				this.connectCallBack = connectCallBack;
				startConnect(meterNumber);
				return true;
			} else if (connectState == STATE_CONNECTED) {
				MeterLog.logInfo("已连接的蓝牙："
						+ MyApp.bleDeviceName + ", 需要连接的蓝牙：" + meterNumber
						+ ", MyApp.connectedDevice = "
						+ MyApp.bluetoothDevice.getName());
				if (MyApp.bleDeviceName.equals(meterNumber)) { // 连接的是同一块水表
					// connectState can say connected while the system link is gone; asking
					// BluetoothManager tells a live link, which is reused, from a stale one, which
					// is reconnected.
					int currentConnectionState = getCurrentConnectionState();
					MeterLog.logError("蓝牙当前状态：" + currentConnectionState);
					if (currentConnectionState == STATE_CONNECTED) {
						readWhenConnected(connectCallBack);
						return true;
					} else {
						connectState = STATE_DISCONNECTED;
						MeterLog.logError("-----------------》 修改状态重连");
						scanCallBack = callBack;
						this.connectCallBack = connectCallBack;
						startConnect(meterNumber);
						return true;
					}
				} else {  // 连接的不是同一块水表
					MyApp.bleService.disconnect(); // 断开连接
				}
			} else {
				// 连接中，则重置表当前连接状态
				resetConnection();
			}
		}
		return false;
	}

	/**
	 * 重置连接状态
	 **/
	private void resetConnection() {
		// Either way the state ends as STATE_DISCONNECTED; a connection in progress is cut at the
		// GATT level, and a running scan is stopped.
		if (connectState == STATE_CONNECTING) {
			if (MyApp.bluetoothGatt != null) {
				MyApp.bluetoothGatt.disconnect();
			}
			connectState = STATE_DISCONNECTED;
		} else {
			if (isScanning) {
				stopLeScan();
			}
			connectState = STATE_DISCONNECTED;
		}
	}

	/**
	 * 已经连接，直接读取数据
	 *
	 * @param connectCallBack
	 */
	private void readWhenConnected(ConnectCallback connectCallBack) {
		// The receiver must be registered so data broadcasts reach this instance. onConnected is
		// delayed 3000 ms through the Handler; with a null callback nothing is sent and the stored
		// callback is kept.
		if (!isRegister) {
			registerReceiverService();
		}
		MeterLog.logError("已经连接，直接读取数据！！");
		if (null != connectCallBack) {
			this.connectCallBack = connectCallBack;
			mHandler.sendEmptyMessageDelayed(MSG_CONNECT_CALLBACK, 3000);
		}
	}

	/**
	 * 用来处理连接
	 *
	 * @param meterNumber
	 */
	private void startConnect(String meterNumber) {
		// The receiver is registered before enable() so the STATE_ON broadcast can trigger the
		// permission request. connectState is left unchanged here.
		if (!isRegister) {
			// 连接中，注册广播
			registerReceiverService();
		}
		if (!mBluetoothAdapter.isEnabled()) {
			MeterLog.logInfo("打开蓝牙中...");
			// 没有打开蓝牙，则打开蓝牙
			mBluetoothAdapter.enable();
		} else {
			/*
				蓝牙已打开，请求定位权限
			 */
			MeterLog.logInfo(mContext.getClass().getSimpleName() + ",-------------------》开始请求权限");
			if (null != permissionActivity) {
				permissionActivity.requestPermission(permissionActivity.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
			} else {
				mContext.requestPermission(mContext.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
			}
		}
		// Stored after the permission request starts; it is used in scan logs and becomes
		// MyApp.bleDeviceName on connect.
		currentConnectMeterNum = meterNumber;
	}

	/**
	 * 连接前准备
	 */
	public synchronized boolean connectWithMac(String mac, MacConnectCallback macConnectPreparedCllBack, ConnectCallback connectCallBack) {
		// Works like connectWithReceiver, but stores the MAC callback so permission success calls
		// onReadyToConnect instead of scanning. connectCallBack is stored even when the call
		// returns false.
		MeterLog.logError("开始mac地址连接前检查状态：" + mac);
		this.connectCallBack = connectCallBack;
		if (MyApp.getInstance().isBleSupported()) {
			MeterLog.logError(TAG + " connectState = " + connectState);
			if (connectState == STATE_DISCONNECTED) {  // 未连接
				this.macConnectPreparedCllBack = macConnectPreparedCllBack;
				startConnect(mac);
				return true;
			} else if (connectState == STATE_CONNECTED) {
				MeterLog.logInfo("已连接的蓝牙："
						+ MyApp.bleDeviceName + ", 需要连接的蓝牙：" + mac
						+ ", MyApp.connectedDevice = "
						+ MyApp.bluetoothDevice.getName());
				if (MyApp.bleDeviceName.equals(mac)) { // 连接的是同一块水表
					int currentConnectionState = getCurrentConnectionState();
					MeterLog.logError("蓝牙当前状态：" + currentConnectionState);
					if (currentConnectionState == STATE_CONNECTED) {
						readWhenConnected(connectCallBack);
						return true;
					} else {
						connectState = STATE_DISCONNECTED;
						// The adapter is read from MyApp again before reconnecting a stale link.
						mBluetoothAdapter = app.getBluetoothAdapter();
						this.connectCallBack = connectCallBack;
						this.macConnectPreparedCllBack = macConnectPreparedCllBack;
						startConnect(mac);
						return true;
					}
				} else {  // 连接的不是同一块水表
					MyApp.bleService.disconnect(); // 断开连接
				}
			} else {
				// 连接中，则重置表当前连接状态
				resetConnection();
			}
		}
		return false;
	}


	public void clearMacCallback() {
		// After this, a permission success falls back to restarting the scan.
		macConnectPreparedCllBack = null;
	}

	/**
	 * 连接回调服务
	 *
	 * @param connectCallBack
	 */
	public synchronized void connectBle(ConnectCallback connectCallBack) {
		// Connects to whatever MyApp.bleDeviceAddress already holds; the scan is stopped first.
		this.connectCallBack = connectCallBack;
		stopLeScan();
		bindBleService();
	}

	/**
	 * 连接设备
	 *
	 * @param deviceName 需连接的设备名
	 */
	public synchronized void connectMeter(String deviceName, String mac,
										  ConnectCallback connectCallBack) {
		this.connectCallBack = connectCallBack;
		// The name becomes MyApp.bleDeviceName once connected; the address is stored globally for
		// the service to connect to.
		currentConnectMeterNum = deviceName;
		MyApp.bleDeviceAddress = mac;
		stopLeScan();
		bindBleService();
	}

	/**
	 * 连接目标mac地址
	 */
	public synchronized void connectMac(String mac, ConnectCallback connectCallBack) {
		this.connectCallBack = connectCallBack;
		MyApp.bleDeviceAddress = mac;
		stopLeScan();
		bindBleService();
	}

	/**
	 * 绑定服务
	 */
	private void bindBleService() {
		// The first call binds the service, and the connection attempt then happens in
		// onServiceConnected. Later calls reuse MyApp.bleService: a failed connect reports
		// onDisconnected, while a missing service or failed initialize only resets the state, with
		// no callback.
		if (!isRegister) {
			// 连接中，注册广播
			MeterLog.logDebugTagged("BlueIssues", "BindServiceConnect 注册广播");
			registerReceiverService();
		}
		MeterLog.logInfo("尝试连接表号：" + MyApp.bleDeviceName + ", MAC: "
				+ MyApp.bleDeviceAddress + " 的设备");
		Intent gattServiceIntent = new Intent(mContext,
				BluetoothLeService.class);
		MeterLog.logInfo("-------------> " + "BluetoothUtil " + "mServiceConnection = "
				+ mServiceConnection);
		if(mServiceConnection == null){
			MeterLog.logError(TAG + "mServiceConnection is null");
		}
		MeterLog.logInfo("mIsBound = " + mIsBound);
		if (!mIsBound) {
			MeterLog.logDebugTagged("BlueIssues", "mIsBound is false");
			// 创建一个Service连接
			mContext.bindService(gattServiceIntent,
					mServiceConnection, Context.BIND_AUTO_CREATE);
		} else {
			MeterLog.logDebugTagged("BlueIssues", "mIsBound is true");
			if (MyApp.bleService != null && MyApp.bleService.initialize()) {
				if (MyApp.bleService.initialize()) {
					if (MyApp.bleService.connect(MyApp.bleDeviceAddress)) {
						MeterLog.logDebugTagged("BlueIssues", "mIsBound is true,开始连接中...");
						// 连接服务成功，连接ble设备
						connectState = STATE_CONNECTING;
					} else {
						MeterLog.logInfo("connect 返回失败");
						if (null != connectCallBack) {
							connectCallBack.onDisconnected();
						}
					}
					MeterLog.logInfo("service绑定成功开始连接ble设备");
				}
			} else {
				connectState = STATE_DISCONNECTED;
			}
		}
	}

	/**
	 * 创建服务连接
	 */
	private ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			// Publishes the bound service in MyApp.bleService so the reuse path in bindBleService
			// and the receiver can reach it. If initialize fails, nothing is reported and
			// connectState is unchanged.
			mIsBound = true;
			// 通过IBinder获取Service对象
			MyApp.bleService = ((BluetoothLeService.LocalBinder) service)
					.getService();
			MeterLog.logDebugTagged("BlueIssues", "onServiceConnected MyApp.mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService()");
			if (MyApp.bleService.initialize()) {
				// 连接服务成功，连接ble设备
				if (MyApp.bleService.connect(MyApp.bleDeviceAddress)) {
					MeterLog.logDebugTagged("BlueIssues", "onServiceConnected 开始连接中...");
					MeterLog.logInfo("开始连接中...");
					connectState = STATE_CONNECTING;
				} else {
					MeterLog.logInfo("connect 返回失败");
					if (null != connectCallBack) {
						connectCallBack.onDisconnected();
					}
				}
				MeterLog.logInfo("service绑定成功开始连接ble设备");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			// Service断开连接的时候会调用该方法
			mIsBound = false;
			if (!flag) {
				MyApp.bleService = null;
				connectState = STATE_DISCONNECTED;
				MeterLog.logDebugTagged("BlueIssues", "onServiceDisconnected MyApp.mBluetoothLeService = null");
			} else {
				MeterLog.logError("-----> onServiceDisconnected");
			}
		}
	};

	/**
	 * 启动ble广播
	 */
	private void registerReceiverService() {
		MeterLog.logDebugTagged("BlueIssues", "registerReceiverService");
		// isRegister is set before registering, and an existing receiver object is reused.
		isRegister = true;
		if (null == mGattUpdateReceiver) {
			mGattUpdateReceiver = new GattUpdateReceiver2();
		}
		if (Build.VERSION.SDK_INT >= 33) {
			// Context.RECEIVER_NOT_EXPORTED：仅接收本应用及系统发送的广播
			mContext.registerReceiver(mGattUpdateReceiver,
					createIntentFilter(), 0x4);
		} else {
			mContext.registerReceiver(mGattUpdateReceiver,
					createIntentFilter());
		}
		MeterLog.logDebugTagged("BlueIssues", "registerReceiverService successfully");
	}

	/**
	 * 连接ble广播过滤器
	 */
	private static IntentFilter createIntentFilter() {
		// The four custom action strings must match those the service broadcasts;
		// ACTION_STATE_CHANGED carries the adapter on/off state.
		final IntentFilter intentFilter = new IntentFilter();
		// 蓝牙开关状态变化
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// 连接成功
		intentFilter.addAction("NAME_WATER_METER.ACTION_GATT_CONNECTED");
		// 未连接成功
		intentFilter
				.addAction("NAME_WATER_METER.ACTION_GATT_DISCONNECTED");
		// 获取 Service
		intentFilter
				.addAction("NAME_WATER_METER.ACTION_GATT_SERVICES_DISCOVERED");
		// 可获取返回数据
		intentFilter.addAction("NAME_WATER_METER.ACTION_DATA_AVAILABLE");
		return intentFilter;
	}

	/**
	 * 注销广播
	 */
	public void unregisterReceiver() {
		MeterLog.logDebugTagged("BlueIssues", "unRegisterReceiver");
		// Exceptions from unregistering are printed and swallowed; the receiver is dropped, so the
		// next registration creates a new one.
		if (null != mGattUpdateReceiver && isRegister) {
			try{
				mContext.unregisterReceiver(mGattUpdateReceiver);
				MeterLog.logDebugTagged("BlueIssues", "unRegisterReceiver successfully");
			}catch(Exception e){
				e.printStackTrace();
			}
			isRegister = false;
			mGattUpdateReceiver = null;
		}
	}

	/**
	 * 关闭连接
	 */
	public void closeBleConnection() {
		// 释放广播
		unregisterReceiver();
		// 如果已经绑定，先解绑
		if (mIsBound) {
			// The receiver is unregistered first, so broadcasts sent after this point no longer
			// reach this instance. mIsBound is cleared before unbinding, because unbindService
			// does not trigger onServiceDisconnected; the finally block does that cleanup instead.
			MeterLog.logDebugTagged("BlueIssues", "unRegisterAndClose mIsBound is true");
			try {
				mIsBound = false;
				mContext.unbindService(mServiceConnection);
				MeterLog.logDebugTagged("BlueIssues", "unRegisterAndClose unbindService successfully");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 输出关闭后的连接状态
		MeterLog.logError("---->关闭ble后状态："
				+ (getCurrentConnectionState() ==
				STATE_DISCONNECTED ? "已断开连接" : "关闭ble连接异常,状态："
				+ getCurrentConnectionState()));
		// The finally block runs even if close() throws, so the global link fields and the cached
		// adapter are cleared in every case.
		try {
			// 关闭服务中的连接
			if (MyApp.bleService != null) {
				MyApp.bleService.close();
				MeterLog.logDebugTagged("BlueIssues", "unRegisterAndClose MyApp.mBluetoothLeService.close()");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			MyApp.bleDeviceName = "";
			MyApp.bleDeviceAddress = "";
			MyApp.bluetoothGatt = null;
			MyApp.bluetoothDevice = null;
			MyApp.bleService = null;
			MyApp.gattServices = null;
			MyApp.getInstance().clearBluetoothAdapter();
			MeterLog.logDebugTagged("BlueIssues", "unRegisterAndClose finally");
		}
		// 断开的时候还原当前的连接蓝牙状态
		connectState = STATE_DISCONNECTED;
	}

	/**
	 * 广播
	 *
	 */
	private class GattUpdateReceiver2 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// EXTRA_STATE defaults to 0 for intents that lack it, and it is tested before the
			// action string, so GATT actions fall through to the checks below.
			final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			if (state == BluetoothAdapter.STATE_ON) { // 开启蓝牙后回调  ,再次回调获取ble权限
				MeterLog.logInfo("蓝牙打开后。。");
				if (null != permissionActivity) {
					permissionActivity.requestPermission(permissionActivity.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
				} else {
					mContext.requestPermission(mContext.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
				}
			} else if ("NAME_WATER_METER.ACTION_GATT_CONNECTED"
					.equals(action)) { // 蓝牙已连接
				MeterLog.logInfo("设备连接成功" + Thread.currentThread().getName()
						+ ", MyApp.DEVICE_ADDRESS = " + MyApp.bleDeviceAddress);
				// The adapter may have been cleared by closeBleConnection, so it is fetched again
				// before the device is looked up by address.
				if (null == mBluetoothAdapter) {
					mBluetoothAdapter = app.getBluetoothAdapter();
				}
				BluetoothDevice remoteDevice = mBluetoothAdapter
						.getRemoteDevice(MyApp.bleDeviceAddress);
				MeterLog.logInfo(
						mContext.getClass().getSimpleName() + ", 连接成功后 remoteDevice = "
								+ remoteDevice + "," + remoteDevice.getBondState());
				MyApp.bleDeviceName = currentConnectMeterNum;
				MyApp.bluetoothDevice = remoteDevice;
				// onConnected runs before connectState becomes STATE_CONNECTED, so code inside the
				// callback still sees the previous state.
				if (null != connectCallBack) {
					connectCallBack.onConnected();
				}
				connectState = STATE_CONNECTED;
			} else if ("NAME_WATER_METER.ACTION_GATT_DISCONNECTED"
					.equals(action)) { // 未连接蓝牙
				// Clearing MyApp.bleDeviceName makes a later connect to the same meter take the
				// connected-to-another-meter path only if connectState was not reset.
				if (null != connectCallBack) { // 未连接上
					connectCallBack.onDisconnected();
				}
				if (MyApp.bleService != null) {
					MeterLog.logError("---------------> 关闭ble连接");
					MyApp.bleService.disconnect();
				}
				MyApp.bleDeviceName = "";
				MeterLog.logError("关闭连接后，DeviceName set null，通过方法获取的状态："
						+ getCurrentConnectionState());
				connectState = STATE_DISCONNECTED;
			} else if ("NAME_WATER_METER.ACTION_GATT_SERVICES_DISCOVERED"
					.equals(action)) { // 可获取 gattServices
				MeterLog.logInfo("------------- 》gattServices  赋值");
				if (MyApp.bleService != null) {
					MyApp.gattServices = MyApp.bleService
							.getSupportedServices();
					if (MyApp.gattServices != null) {
						// UUID.toString gives lowercase hex, so service_uuid and notify_uuid must
						// be lowercase to match. The method returns after the first matching
						// service whether or not the notify characteristic was found.
						if (!TextUtils.isEmpty(service_uuid)) {
							for (BluetoothGattService gattService : MyApp.gattServices) {
								if (service_uuid.equals(gattService.getUuid().toString())) {
									List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
									for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics) {
										if (notify_uuid.equals(bluetoothGattCharacteristic.getUuid().toString())) {
											// 开启自定义通知特征
											MyApp.bleService.enableNotification(bluetoothGattCharacteristic, true);
											return;
										}
									}
									return;
								}
							}
						} else {
							// 获取 service size
							int size = MyApp.gattServices.size();
							MeterLog.logInfo("gattServices size = " + size);

							if (size > 2) {
								// 获取 读特征
								List<BluetoothGattCharacteristic> gattCharacteristics = MyApp.gattServices
										.get(2)
										.getCharacteristics();
								// 开始接收...
								if (gattCharacteristics.size() > 0) {
									MeterLog.logError(
											"Notification bluetoothgattcharacteristic uuid is-------:"
													+ gattCharacteristics.get(0)
													.getUuid().toString());
									MyApp.bleService.enableNotification(
											gattCharacteristics.get(0), true);
								} else {
									MeterLog.logInfo("获取特征值失败...");
								}
							} else {
								MeterLog.logInfo("未获取到需要的蓝牙服务，服务size = " + size);
							}
						}
					} else {
						MeterLog.logError("未获取到ble服务");
					}
				} else {
					MeterLog.logError("service 绑定失败！");
				}
			} else if ("NAME_WATER_METER.ACTION_DATA_AVAILABLE"
					.equals(action)) { // 返回数据

				// With a ReceiverDataCallback set, each raw chunk goes to it and to EventBus and
				// skips frame assembly; otherwise the read flags pick which frame buffer receives
				// it.
				final byte[] receiverByte = intent
						.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");
				if (null != receiverByte) {

					if (null != myReceiverDataCallBack) {
						myReceiverDataCallBack.onData(receiverByte);
						EventBus.getDefault().post(new BeamBleDataRecvEvent(receiverByte));
						MeterLog.logError("\n \u8bbe\u5907\u8fd4\u56de\u7684\u5341\u516d\u8fdb\u5236\u6570\u636e" + Arrays.toString(HexUtil.bytesToHexArray(receiverByte)));
					} else {
						if (isReadMeterNo) { // 读取表号数据
							// 读取到的表号
							MeterLog.logError("\n \u8868\u8fd4\u56de\u8bfb\u8868\u53f7\u7684\u6570\u636e\uff1a" + Arrays.toString(HexUtil.bytesToHexArray(receiverByte)));
							// dataIndex survives between broadcasts, so split frames are rebuilt:
							// a chunk FE FE 68 plus 9 bytes leaves dataIndex 10, and the first 6
							// bytes of the next chunk bring it to 16, which triggers parsing.
							dataIndex = copyFrame(receiverByte, readMeterNoBean.tail, dataIndex, METER_NUMBER_FRAME_LENGTH);
							if (dataIndex == METER_NUMBER_FRAME_LENGTH) {
								mHandler.removeMessages(MSG_READ_NUMBER_TIMEOUT);
								parseMeterNumber(readMeterNoBean.tail);
							}
						} else if (isReadData) { // 读取数据
							MeterLog.logError("\n \u8868\u8fd4\u56de\u8bfb\u8868\u7684\u5177\u4f53\u6570\u636e\uff1a" + Arrays.toString(HexUtil.bytesToHexArray(receiverByte)));
							dataIndex = copyFrame(receiverByte, readMeterDataBean.tail, dataIndex, METER_DATA_FRAME_LENGTH);
							if (dataIndex == METER_DATA_FRAME_LENGTH) {
								mHandler.removeMessages(MSG_READ_DATA_TIMEOUT);
								parseMeterData(readMeterDataBean.tail);
							}
						} else {
							// 未知数据，只记录日志
							MeterLog.logError("\n \u8868\u8fd4\u56de\u7684\u6570\u636e\uff1a" + Arrays.toString(HexUtil.bytesToHexArray(receiverByte)));
						}
					}
				} else {
					MeterLog.logInfo("获取数据为null");
				}
			}
		}
	}

	// endregion

	// region 3、读取表相关方法

	/**
	 * 连接完成后，直接执行读数操作
	 *
	 * @param dataCallBack
	 */
	public void connectReadData(ReadDataCallback dataCallBack) {
		// The read starts 3000 ms later through MSG_START_READ. The sequence is: sync frame,
		// 16-byte meter number frame, query frame carrying that number, 59-byte data frame,
		// address acknowledgement, then onReadSuccess.
		readDataCallBack = dataCallBack;
		mHandler.sendEmptyMessageDelayed(BluetoothUtil.MSG_START_READ,
				3000);
	}

	/**
	 * 读取数据
	 */
	private void readMeterNumber() {
		MeterLog.logInfo("-------------------------> 开始读取表号数据");
		// The SyncFrame is created once and reused; its tail keeps the last meter number frame,
		// which sendMeterNumberAck copies from.
		if (null == readMeterNoBean) {
			readMeterNoBean = new SyncFrame();
		}
		BleDeviceManager manager = BleDeviceManager.getInstance();
		// Flags and index are set before sending so a quick reply is routed to the right buffer.
		isReadMeterNo = true;
		dataIndex = 0;
		manager.sendPacketized(readMeterNoBean.data);
		// The timeout is removed by the receiver when the full 16 bytes arrive.
		mHandler.sendEmptyMessageDelayed(BluetoothUtil.MSG_READ_NUMBER_TIMEOUT,
				READ_TIMEOUT);
	}

	/**
	 * 解析表号数据
	 */
	private synchronized void parseMeterNumber(byte[] data) {
		MeterLog.logInfo("-------------> 读表号后返回的有效数据：" + Arrays.toString(HexUtil.bytesToHexArray(data)));
		try {
			// 停止接收
			isReadMeterNo = false;
			// isReadMeterNo is cleared first so later chunks are not appended. Bytes 2 to 8 are
			// printed in reverse: 01 23 45 67 89 00 00 gives "00008967452301".
			if (verifyChecksum(data)) {
				// 开始解析
				byte[] meterBytes = new byte[7];
				System.arraycopy(data, 2, meterBytes, 0, 7);
				meterNumberStringBuffer = new StringBuffer();
				for (int i = meterBytes.length - 1; i >= 0; i--) {
					meterNumberStringBuffer.append(String.format("%02x",
							meterBytes[i]));
				}
				// Set before the command is sent so the reply is assembled into the data frame.
				isReadData = true;

				MeterLog.logError("读取到的表号："
						+ meterNumberStringBuffer.toString());
				// 发送读取具体数据命令
				sendReadDataCommand(data);
			} else {
				if (null != readDataCallBack) {
					readDataCallBack.onReadFailure(READ_METER_NUMBER_FAIL);
				}
				MeterLog.logError("数据校验失败！");
			}
		} catch (Exception e) {
			isReadMeterNo = false;
			if (null != readDataCallBack) {
				readDataCallBack.onReadFailure(mContext.getString(R.string.parse_meter_no_error));
			}
		}

	}

	/**
	 * 发送读取数据命令
	 *
	 * @param data
	 */
	private void sendReadDataCommand(byte[] data) {
		dataIndex = 0;
		// The same seven bytes go to positions 5 to 11 of the query frame, and byte 17 is
		// recomputed with checksum() so the frame stays consistent; dataIndex is reset so the data
		// frame builds from its start.
		System.arraycopy(data, 2, readMeterDataBean.data, 5, 7);
		readMeterDataBean.data[17] = readMeterDataBean.checksum();
		MeterLog.logError("--> 发送读表具体数据命令");
		BleDeviceManager manager = BleDeviceManager.getInstance();
		manager.sendPacketized(readMeterDataBean.data);
		mHandler.sendEmptyMessageDelayed(BluetoothUtil.MSG_READ_DATA_TIMEOUT,
				READ_TIMEOUT);
	}

	/**
	 * 发送协议，接收数据通过回调返回
	 *
	 * @param data         发送协议
	 * @param dataCallBack 接收协议返回数据的回调
	 */
	public void sendData(byte[] data, ReceiverDataCallback dataCallBack) {
		// Replaces the stored receiver callback, so later chunks go to it raw instead of into
		// frame assembly. The three UUID strings come from the UUID constructor and are empty
		// otherwise.
		myReceiverDataCallBack = dataCallBack;
		BleDeviceManager manager = BleDeviceManager.getInstance();
		manager.enqueueForCharacteristic(data, service_uuid, characteristics_uuid, notify_uuid);

	}

	/**
	 * 发送报警信息
	 * @param data
	 * @param dataCallBack
	 */
	public void sendImmediateAlert(byte[] data, ReceiverDataCallback dataCallBack) {
		myReceiverDataCallBack = dataCallBack;
		BleDeviceManager manager = BleDeviceManager.getInstance();
		// Writes to the standard Immediate Alert service (0x1802) and its Alert Level
		// characteristic (0x2A06), with no notify characteristic.
		manager.enqueueForCharacteristic(data, "00001802-0000-1000-8000-00805f9b34fb", "00002a06-0000-1000-8000-00805f9b34fb", "");
	}

	/**
	 * 解析表信息
	 */
	private synchronized void parseMeterData(byte[] data) {
		// 停止接收，重置标志位
		try {
			// On a valid frame the acknowledgement is sent and onReadSuccess follows 200 ms later
			// through MyApp.postDelayed. A failed checksum or any exception resets dataIndex and
			// reports dataCSFail.
			isReadData = false;
			if (verifyChecksum(data)) { // 解析数据
				final MeterData meterData = buildMeterData(meterNumberStringBuffer.toString(), data);
				sendMeterNumberAck(); // 发送表号确认
				MyApp.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (null != readDataCallBack) {
							readDataCallBack.onReadSuccess(meterData);
						}
					}
				}, 200);

			} else { // 校验失败
				dataIndex = 0;
				if (null != readDataCallBack) {
					readDataCallBack.onReadFailure(mContext
							.getString(R.string.dataCSFail));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dataIndex = 0;
			if (null != readDataCallBack) {
				readDataCallBack.onReadFailure(mContext
						.getString(R.string.dataCSFail));
			}
		}
	}

	@NonNull
	public static MeterData buildMeterData(String meterNo, byte[] data) {
		MeterData meterData = new MeterData();
		meterData.setMeterNo(meterNo);

		// 总流量
		byte[] totalFlowBytes = {data[17], data[16], data[15], data[14]};
		// Multi-byte values are stored low byte first, reversed, printed as hex and parsed as
		// decimal digits: bytes 14 to 17 = 34 12 00 00 give "00001234", 1234 / 100 = "12.34". A
		// nibble from a to f makes parseFloat throw.
		meterData.setTotalFlow(String.format(Locale.CHINA, "%.2f", Float.parseFloat(bytesToHex(totalFlowBytes)) / 100));

		// 当前结余
		byte[] balanceBytes = {data[25], data[24], data[23], data[22]};
		meterData.setBalance(String.format(Locale.CHINA, "%.2f", Float.parseFloat(bytesToHex(balanceBytes)) / 100));

		// 水表型号
		byte[] meterTypeBytes = {data[26], data[27], data[28], data[29]};
		// Meter type and status code keep frame order and are not reversed or scaled.
		meterData.setMeterType(bytesToHex(meterTypeBytes));

		// 水表状态码
		byte[] statusCodeBytes = {data[30], data[31]};
		meterData.setStatusCode(bytesToHex(statusCodeBytes));

		// 供水温度
		byte[] supplyTempBytes = {data[35], data[34], data[33], data[32]};
		meterData.setSupplyTemp(String.format(Locale.CHINA, "%.1f", Float.parseFloat(bytesToHex(supplyTempBytes)) / 10));

		// 回水温度
		byte[] returnTempBytes = {data[37], data[36]};
		// Two-byte values use one decimal place: byte 36 = 55 and byte 37 = 02 give "0255", shown
		// as "25.5".
		meterData.setReturnTemp(String.format(Locale.CHINA, "%.1f", Float.parseFloat(bytesToHex(returnTempBytes)) / 10));

		// 压力
		byte[] pressureBytes = {data[39], data[38]};
		meterData.setPressure(String.format(Locale.CHINA, "%.1f", Float.parseFloat(bytesToHex(pressureBytes)) / 10));

		// 软件版本
		byte[] softwareVersionBytes = {data[41], data[40]};
		meterData.setSoftwareVersion(bytesToHex(softwareVersionBytes));

		// 单位
		meterData.setUnitCode(String.format("%02x", data[42]));

		// 电池电量
		meterData.setBatteryLevel(String.format("%02x", data[43]));

		// 信号强度
		meterData.setSignal(String.format("%02x", data[44]));

		// 表历史记录数
		byte[] recordCountBytes = {data[47], data[46], data[45]};
		meterData.setRecordCount(bytesToHex(recordCountBytes));

		// 实采数据，用户查询当前实采数据
		byte[] realTimeBytes = {data[54], data[53], data[52], data[51], data[50], data[49], data[48]};
		MeterLog.logInfo("实际时间：" + bytesToHex(realTimeBytes));
		meterData.setRealTime(bytesToHex(realTimeBytes));

		// getStatusBit counts from the most significant bit, so shift 5 on byte 55 tests mask
		// 0x04, shift 6 tests 0x02, shift 2 on byte 56 tests 0x20 and shift 0 tests 0x80.
		MeterLog.logInfo("data_back[55] = " + data[55] + ", data_back[56] = " + data[56]);

		// 阀门状态
		meterData.setValveFlag(getStatusBit(data[55], 5));

		// 报警标志
		meterData.setAlarmFlag(getStatusBit(data[55], 6));

		// 漏水状态
		meterData.setLeakFlag(getStatusBit(data[56], 2));

		// 透支标志
		int overdraft = getStatusBit(data[56], 0);
		MeterLog.logInfo("透支状态：" + overdraft);

		// 流量值
		byte[] flowValueBytes = {data[21], data[20], data[19], data[18]};
		float flowValue = Float.parseFloat(bytesToHex(flowValueBytes)) / 100;
		// When the overdraft bit is set the flow value is shown with a leading minus, for example
		// "-12.34".
		if (overdraft == 1) {
			meterData.setFlowValue(String.format(Locale.CHINA, "-%.2f", flowValue));
		} else {
			meterData.setFlowValue(String.format(Locale.CHINA, "%.2f", flowValue));
		}

		MeterLog.logInfo("result :" + meterData.getMeterNo());
		return meterData;
	}

	@NonNull
	public static String bytesToHex(byte[] bytes) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Each byte becomes two lowercase hex digits in array order: {0x01, 0xab} gives
			// "01ab".
			stringBuilder.append(String.format("%02x", bytes[i]));
		}
		return stringBuilder.toString();
	}

	public static String toReversedHex(byte[] bytes) {
		int length = bytes.length;
		StringBuilder stringBuilder = new StringBuilder();
		// Same as bytesToHex but from the last byte to the first: {0x01, 0xab} gives "ab01".
		for (int i = length - 1; i >= 0; i--) {
			stringBuilder.append(String.format("%02x", bytes[i]));

		}
		return stringBuilder.toString();
	}

	/**
	 * 发送表号确认协议
	 */
	private void sendMeterNumberAck() {
		// Nothing is sent if no meter number was read. Otherwise the seven address bytes at
		// positions 2 to 8 of the meter number frame are sent back in a MeterAddressFrame.
		if (readMeterNoBean != null) {
			MeterAddressFrame meterAddressFrame = new MeterAddressFrame();
			byte[] meterNoTemp = new byte[7];
			System.arraycopy(readMeterNoBean.tail, 2, meterNoTemp, 0, 7);
			meterAddressFrame.setMeterAddress(meterNoTemp);
			BleDeviceManager manager = BleDeviceManager
					.getInstance();
			// 写入
			manager.sendPacketized(meterAddressFrame.data);
		}
	}

	/**
	 * 检查累计校验和 CS
	 *
	 * @param data 协议
	 * @return 校验是否通过
	 */
	public static boolean verifyChecksum(byte[] data) {
		boolean isChecksumValid = false;

		// Valid only when the array has more than two bytes, ends with 0x16, and the sum of every
		// byte before the last two, modulo 256, equals the second-to-last byte. Example: 68 01 02
		// 6b 16 sums 0x68 + 1 + 2 = 0x6b, which matches.
		int length = data.length;
		if (length > 2) {
			byte endByte = data[length - 1];
			if (endByte == 0x16) {
				// 累计校验和
				int checkSum = 0;
				for (int i = 0; i < length - 2; i++) { // 从第一个字节累加到倒数第3个字节
					// 每个字节需要转换为0~255；比如0xf2 => 242
					checkSum += toUnsignedInt(data[i]);
				}
				byte[] validbyteArray = toSingleByteArray(checkSum % 256);

				if (validbyteArray[0] == data[length - 2]) { // 检查和等于倒数第2个字节
					isChecksumValid = true;
				}
			}
		}
		return isChecksumValid;
	}


	/**
	 * 每个字节转换为0~255的整数；比如字节0xf2 => 242
	 *
	 * @param b byte值
	 * @return
	 */
	private static int toUnsignedInt(byte b) {
		// The hex round trip returns the same value as b & 0xff: byte -1 gives "ff", then "FF",
		// then 255.
		int c = b & 0xff;
		String s = Integer.toHexString(c);
		if (s.length() == 1) {
			s = "0" + s;
		}
		s = s.toUpperCase();
		return Integer.parseInt(s, 16);
	}

	/**
	 * 取一个整数的余值，转换为单byte的数组
	 *
	 * @param num 参数
	 * @return 单byte的数组（长度为1）
	 */
	private static byte[] toSingleByteArray(int num) {
		byte[] byteArray = new byte[1];
		// Keeps only the low eight bits: 300 becomes 44 (0x2c). The checksum caller already passes
		// a value below 256.
		byteArray[0] = (byte) (num & 0xFF);
		return byteArray;
	}

	/**
	 * 接收返回的帧数据，以0xfe后的0x68作为帧起始
	 *
	 * @param received     接收到的数据
	 * @param tmp          接收的协议数组
	 * @param index        当前接收协议的帧
	 * @param frameLength  固定的协议长度
	 * @return index       当前接收协议的帧
	 */
	public static int copyFrame(byte[] received, byte[] tmp, int index,
								int frameLength) {
		// At index 0 it waits for 0x68 right after 0xfe. lastByte starts fresh on each call, so
		// the 0xfe must arrive in the same chunk as the 0x68. Once started it copies until
		// frameLength and returns early, dropping extra bytes: {00, fe, 68, 10} from index 0
		// returns 2.
		byte lastByte = 0x00;
		for (int i = 0; i < received.length; i++) {
			switch (index) {
				case 0:
					if (received[i] == (byte) 0xfe) {
						lastByte = (byte) 0xfe;
					} else {
						if (lastByte == (byte) 0xfe) {
							if (received[i] == 0x68) {
								tmp[index++] = received[i];
							}
						}
						lastByte = received[i];
					}
					break;
				default:
					if (index < frameLength) {
						tmp[index++] = received[i];
					} else {
						return index;
					}
					break;
			}
		}
		return index;
	}

	/**
	 * 接收数据前处理
	 *
	 * @param b
	 */
	public static byte[] stripFrame16(byte[] b) {
		// 0xfe is skipped only in the first four input positions; the rest fill a 16-byte array,
		// and short input leaves trailing zeros. FE FE 68 … gives an array starting with 68.
		int index = 0;
		byte[] bs = new byte[16];
		int length = b.length;
		for (int i = 0; i < length; i++) {
			if (b[i] == (byte) 0xfe && i < 4) {
				continue;
			} else {
				bs[index] = b[i];
				index = index + 1;
				if (index >= 16) {
					return bs;
				}
			}
		}
		return bs;
	}

	/**
	 * 接收数据前处理
	 * @param b
	 * @return
	 */
	public static byte[] stripFrame15(byte[] b) {
		// Gives the same result as stripFrame16 for every input, because index > 15 and index >=
		// 16 are the same test for integers.
		int index = 0;
		byte[] bs = new byte[16];
		int length = b.length;
		for (int i = 0; i < length; i++) {
			if (b[i] == (byte) 0xfe && i < 4) {
				continue;
			} else {
				bs[index] = b[i];
				index = index + 1;
				if (index > 15) {
					return bs;
				}
			}
		}
		return bs;
	}

	/**
	 * 功能：解析mode位，
	 *
	 * @param b     参数
	 * @param shift 取第几位
	 * @return 第shift位的0或1，0返回0，1返回1
	 */
	public static int getStatusBit(byte b, int shift) {
		// Adding 0x100 makes the binary string nine digits, so substring(1) leaves exactly eight,
		// most significant first. For 0x24 (00100100), shifts 2 and 5 return 1. A shift outside 0
		// to 7 throws, is caught, and gives 0.
		String s = Integer.toBinaryString((b & 0xFF) + 0x100).substring(1);
		MeterLog.logError("状态：" + s);
		try {
			char indexChar = s.charAt(shift);
			if (indexChar == '1') { // 该位为1
				return 1;
			}
		} catch (Exception e) {
		}
		return 0;
	}

	public static String getCardErrorMessage(int flag) {
		String errorMsg = "错误码" + flag;
		// Codes 0x01 to 0x0D map to fixed messages; any other code gives "错误码" followed by the
		// decimal number, for example 20 gives "错误码20".
		switch (flag) {
			case 0x01:
				errorMsg = "卡密码错误";
				break;
			case 0x02:
				errorMsg = "工具卡CRC错误";
				break;
			case 0x03:
				errorMsg = "已开户后刷设置或演示卡";
				break;
			case 0x04:
				errorMsg = "系统码错误";
				break;
			case 0x05:
				errorMsg = "表类型错误";
				break;
			case 0x06:
				errorMsg = "未设置时刷卡错误";
				break;
			case 0x07:
				errorMsg = "次数错误";
				break;
			case 0x08:
				errorMsg = "用户号不对";
				break;
			case 0x09:
				errorMsg = "超囤积";
				break;
			case 0x0A:
				errorMsg = "未知卡";
				break;
			case 0x0B:
				errorMsg = "学习失败";
				break;
			case 0x0C:
				errorMsg = "卡数据中的某常量字节错误";
				break;
			case 0x0D:
				errorMsg = "系统密钥错误";
				break;
		}
		return errorMsg;
	}

	/**
	 * 获取当前连接的连接状态
	 *
	 * @return 连接状态
	 */
	public int getCurrentConnectionState() {
		// 0 when MyApp.bluetoothDevice is null; otherwise the system's GATT state for that device.
		return getConnectionState(MyApp.bluetoothDevice);
	}

	/**
	 * 获取连接的连接状态
	 *
	 * @param device 当前连接的设备
	 * @return 连接状态
	 */
	public int getConnectionState(BluetoothDevice device) {
		// Asks the system BluetoothManager, so the answer reflects the real link even when
		// connectState is stale.
		BluetoothManager bluetoothManager = (BluetoothManager) MyApp
				.getInstance().getSystemService(
						Context.BLUETOOTH_SERVICE);
		int connectionState_GATT = 0;
		if (device != null) {
			connectionState_GATT = bluetoothManager.getConnectionState(
					device, BluetoothProfile.GATT);
		}
		return connectionState_GATT;
	}

	public boolean isConnectedTo(String previousDeviceName) {
		// True only when the static state and the system GATT state both say connected, and the
		// name matches the device's own name rather than MyApp.bleDeviceName.
		if (connectState == STATE_CONNECTED) {
			MeterLog.logInfo("已连接的蓝牙：" + MyApp.bleDeviceName
					+ ", 需要连接的蓝牙：" + previousDeviceName
					+ ", MyApp.connectedDevice = "
					+ MyApp.bluetoothDevice.getName());
			if (previousDeviceName.equals(MyApp.bluetoothDevice.getName())) { // 连接的是同一块水表
				// 根据连接状态判断
				int currentConnectionState = getCurrentConnectionState();
				MeterLog.logError("蓝牙当前状态："
						+ currentConnectionState);
				if (currentConnectionState == STATE_CONNECTED) {
					return true;
				}
			}
		} else {
			MeterLog.logDebug("==================isConnected connectState====" + connectState);
		}
		return false;
	}

	// endregion

	// region 4、各种回调接口

	/**
	 * 扫描回调
	 * <p>
	 * 扫描到设备时回调，否则为扫描失败回调
	 */
	public interface ScanCallback {
		/**
		 * onDeviceFound runs on the UI thread; onScanError is reported on scan timeout, denied
		 * permission or disabled location.
		 */
		void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);

		void onScanError(String message);
	}

	/**
	 * mac连接回调
	 */
	public interface MacConnectCallback {
		/**
		 * Called from RequestPermissionSuccess instead of a scan while connectWithMac's callback
		 * is set.
		 */
		void onReadyToConnect();
	}

	/**
	 * 连接回调
	 * <p>
	 * 分为连接成功或断开连接的回调
	 */
	public interface ConnectCallback {

		/**
		 * onConnected comes from the GATT connected broadcast or the delayed Handler message;
		 * onDisconnected from the disconnect broadcast or a failed service connect.
		 */
		void onConnected();

		void onDisconnected();
	}

	/**
	 * 接收数据的回调
	 */
	public interface ReceiverDataCallback {
		/**
		 * Receives each notification chunk as it arrives, without frame assembly.
		 */
		void onData(byte[] data);
	}

	/**
	 * 读取数据回调
	 * <p>
	 * 需提前通过 connectReadData 传入回调才能使用
	 */
	public interface ReadDataCallback {
		void onReadSuccess(MeterData meterData);

		/**
		 * The message is READ_METER_NUMBER_FAIL, READ_METER_DATA_FAIL or a localized string from
		 * parsing or checksum failure.
		 */
		void onReadFailure(String message);
	}

	// endregion

}
