/*
 * Drives a Bluetooth LE lock from one process-wide instance: init checks the adapter, scan reports
 * nearby devices, and each command method hands its fields to send. send builds the payload, opens
 * a GATT connection and starts the timeout. Connection, service discovery, the notification
 * descriptor write and the command write then follow each other through the GATT callback, each
 * reposted to the main-thread handler. The lock's answer, the timeout or a missing device all end
 * in deliver, which clears the pending state, closes the connection and reports to every
 * registered controller.
 */
package com.dh.bluelock.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dh.bluelock.core.BoardController;
import com.dh.bluelock.device.LeDeviceController;
import com.dh.bluelock.object.LEDevice;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DH lock SDK: the lock service. It scans for locks over Bluetooth LE and sends each command to
 * one lock over GATT: it connects, writes the command to the lock's command characteristic and
 * reports the lock's answer (a notification) to the registered BoardControllers.
 * A command is its code and its fields joined by ','; the answer is the code, the result byte and
 * records joined by ';' (fields by ',').
 */
public class LeServiceProvider extends LeDeviceController {

	public static final UUID SERVICE_UUID = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
	public static final UUID COMMAND_UUID = UUID.fromString("000036f5-0000-1000-8000-00805f9b34fb");
	public static final UUID NOTIFY_UUID = UUID.fromString("000036f6-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	public static final byte CMD_OPEN = 1;
	public static final byte CMD_ADD_KEY = 2;
	public static final byte CMD_RESTORE_DEFAULT = 3;
	public static final byte CMD_READ_RECORD = 4;

	/** A lock that does not answer within this time gives the result -6. */
	static final int COMMAND_TIMEOUT_MS = 8000;
	static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Created on the first getInstance call and kept for the process. All three static getters
	 * return it.
	 */
	static LeServiceProvider instance;

	BluetoothAdapter bluetoothAdapter;
	/**
	 * Holds the last result of init: 0, -4 or -5.
	 */
	int status;
	private Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final StatusHandler statusHandler = new StatusHandler(this);
	/**
	 * The list is copy-on-write, so controllers may register or unregister while a report is
	 * looping over it.
	 */
	private final List<BoardController> callbacks = new CopyOnWriteArrayList<>();
	/**
	 * Mode 3 limits scan results to addresses in knownDevices. Other values do not filter by
	 * address.
	 */
	private int mode = 2;
	private List<LEDevice> knownDevices;
	private boolean scanning;
	private boolean includeBeacon;
	private BluetoothGatt gatt;
	/**
	 * pendingCommand is 0 when no command is in flight. The timeout and answer handlers check it
	 * to ignore stale events, and pendingDeviceId and pendingPayload belong to the same command.
	 */
	private byte pendingCommand;
	private String pendingDeviceId;
	private byte[] pendingPayload;

	private LeServiceProvider(Context context) {
		// Only the application context is stored, and it lives as long as the singleton.
		this.context = context.getApplicationContext();
	}

	/**
	 * Synchronized so that two threads calling it first do not create two instances. The context
	 * passed on later calls is ignored.
	 */
	public static synchronized LeServiceProvider getInstance(Context context) {
		if (instance == null) {
			instance = new LeServiceProvider(context);
		}
		return instance;
	}

	public static LeDeviceController getManager(Context context) {
		return getInstance(context);
	}

	public static LeServiceProvider getDeviceManager(Context context) {
		return getInstance(context);
	}

	/**
	 * Looks up Bluetooth: 0 ready, -4 the phone has no Bluetooth LE, -5 Bluetooth is off.
	 */
	public static int init(Context context) {
		LeServiceProvider provider = getInstance(context);
		Context app = provider.context;
		BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
		// Prefers the BluetoothManager adapter and falls back to the default adapter when that
		// service is missing.
		provider.bluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
		// No adapter or no LE feature gives -4 before the enabled check, so a phone without LE
		// reports -4 even when Bluetooth is on.
		if (provider.bluetoothAdapter == null
				|| !app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			provider.status = -4;
		} else if (!provider.bluetoothAdapter.isEnabled()) {
			provider.status = -5;
		} else {
			provider.status = 0;
		}
		provider.statusHandler.sendEmptyMessage(0);
		return provider.status;
	}

	static void reportStatus(LeServiceProvider provider, int status) {
		for (BoardController callback : provider.callbacks) {
			callback.onStatus(status, 0);
		}
	}

	@Override
	public void registerCallback(BoardController callback) {
		// Null and duplicate registrations are ignored, so each controller hears each event once.
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	@Override
	public void unregisterCallback(BoardController callback) {
		callbacks.remove(callback);
	}

	@Override
	public void configure(int mode, List<LEDevice> devices, boolean enableBluetooth) {
		this.mode = mode;
		this.knownDevices = devices;
		// init runs lazily when configure comes first.
		if (bluetoothAdapter == null) {
			init(context);
		}
		if (enableBluetooth && bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
			handler.post(new EnableRunnable(this));
		}
	}

	@Override
	public void startScan(int timeoutMs) {
		// A plain scan always drops nameless devices, even after a beacon scan turned them on.
		includeBeacon = false;
		scan(timeoutMs);
	}

	/** Also reports devices that advertise no name (beacons). */
	public void startBeaconScan(int timeoutMs, boolean includeBeacon) {
		this.includeBeacon = includeBeacon;
		scan(timeoutMs);
	}

	private void scan(int timeoutMs) {
		if (bluetoothAdapter == null) {
			init(context);
		}
		BluetoothLeScanner scanner = bluetoothAdapter != null && bluetoothAdapter.isEnabled()
				? bluetoothAdapter.getBluetoothLeScanner() : null;
		// With Bluetooth missing or off, the scan never starts and every controller gets
		// onScanEnd(-1).
		if (scanner == null) {
			for (BoardController callback : callbacks) {
				callback.onScanEnd(-1);
			}
			return;
		}
		// A second start while scanning restarts the scan and its timer instead of running two, so
		// the new timeout counts from now.
		if (scanning) {
			scanner.stopScan(scanCallback);
			handler.removeCallbacks(scanTimeout);
		}
		scanning = true;
		scanner.startScan(scanCallback);
		handler.postDelayed(scanTimeout, timeoutMs);
	}

	@Override
	public void stopScan() {
		// Only an active scan is ended, so calling stopScan twice reports onScanEnd(1) once.
		if (scanning) {
			endScan(1);
		}
	}

	private final Runnable scanTimeout = new Runnable() {
		@Override
		public void run() {
			endScan(0);
		}
	};

	/**
	 * The reason is 0 when the timer ran out and 1 when the caller stopped the scan. Both paths
	 * stop the scanner and cancel the timer.
	 */
	private void endScan(int reason) {
		scanning = false;
		handler.removeCallbacks(scanTimeout);
		BluetoothLeScanner scanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
		if (scanner != null) {
			scanner.stopScan(scanCallback);
		}
		for (BoardController callback : callbacks) {
			callback.onScanEnd(reason);
		}
	}

	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			BluetoothDevice remote = result.getDevice();
			// The name in the advertisement wins over the name the system has cached for the
			// device.
			String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
			if (name == null) {
				name = remote.getName();
			}
			if ((name == null || name.isEmpty()) && !includeBeacon) {
				return;
			}
			// Mode 3 drops any device whose address is not in knownDevices.
			if (mode == 3 && findKnown(remote.getAddress()) == null) {
				return;
			}
			LEDevice device = new LEDevice();
			device.setName(name);
			device.setAddress(remote.getAddress());
			// The advertised name doubles as the device id.
			device.setDeviceId(name);
			device.setRssi(result.getRssi());
			// A known entry with the same address, compared ignoring case, supplies its stored
			// password.
			LEDevice known = findKnown(remote.getAddress());
			if (known != null) {
				device.setPassword(known.getPassword());
			}
			for (BoardController callback : callbacks) {
				callback.onDeviceFound(device, result.getRssi(), 0);
			}
		}
	};

	private LEDevice findKnown(String address) {
		if (knownDevices == null) {
			return null;
		}
		for (LEDevice known : knownDevices) {
			if (known != null && address.equalsIgnoreCase(known.getAddress())) {
				return known;
			}
		}
		return null;
	}

	/** Opens the lock. */
	@Override
	public void updateDevice(LEDevice device, String deviceId, String password) {
		if (device == null) {
			return;
		}
		send(device, CMD_OPEN, deviceId, password);
	}

	/** Adds a password (type 2) or card (type 3) key valid from start to end. */
	public void addPasswordAndCardKey(LEDevice device, String deviceId, String adminPassword, int type,
									  String phoneSuffix, String password, java.util.Date start, java.util.Date end) {
		send(device, CMD_ADD_KEY, deviceId, adminPassword, String.valueOf(type), phoneSuffix, password,
				String.valueOf(start.getTime()), String.valueOf(end.getTime()));
	}

	/** Resets the lock to its factory settings. */
	public void restoreDefault(LEDevice device, String deviceId, String password) {
		send(device, CMD_RESTORE_DEFAULT, deviceId, password);
	}

	/** Reads the unlock record at index. */
	public void readLockRecord(LEDevice device, String deviceId, String password, int index) {
		send(device, CMD_READ_RECORD, deviceId, password, String.valueOf(index));
	}

	private void send(LEDevice device, byte command, String... fields) {
		if (bluetoothAdapter == null) {
			init(context);
		}
		// Without a device address or an adapter, the command fails at once with -1 and no
		// connection is made. The first field, the device id, is reported.
		if (device == null || device.getAddress() == null || bluetoothAdapter == null) {
			deliver(command, -1, fields.length > 0 ? fields[0] : "", new byte[0]);
			return;
		}
		// Closing any earlier connection first means a new command replaces one still in flight,
		// and that earlier command gets no result of its own.
		closeGatt();
		pendingCommand = command;
		// The first field is the device id for every command. With no fields, the device's own id
		// is used.
		pendingDeviceId = fields.length > 0 ? fields[0] : device.getDeviceId();
		StringBuilder text = new StringBuilder();
		// Null fields become empty. For example, restoreDefault with id "L1" and password "123"
		// gives the text "L1,123".
		for (int i = 0; i < fields.length; i++) {
			if (i > 0) {
				text.append(',');
			}
			text.append(fields[i] == null ? "" : fields[i]);
		}
		byte[] body = text.toString().getBytes(UTF8);
		// The command byte goes first, so for the example above the payload is 1 + 6 bytes: 3
		// followed by "L1,123".
		pendingPayload = new byte[body.length + 1];
		pendingPayload[0] = command;
		System.arraycopy(body, 0, pendingPayload, 1, body.length);
		for (BoardController callback : callbacks) {
			callback.onConnectingDevice(0);
		}
		// The timer is reset before connecting, so a lock that never answers ends the command with
		// -6 after 8 s.
		handler.removeCallbacks(commandTimeout);
		handler.postDelayed(commandTimeout, COMMAND_TIMEOUT_MS);
		// With autoConnect false, Android makes one direct connection attempt instead of waiting
		// for the lock to appear.
		gatt = bluetoothAdapter.getRemoteDevice(device.getAddress()).connectGatt(context, false, gattCallback);
	}

	private final Runnable commandTimeout = new Runnable() {
		@Override
		public void run() {
			// deliver clears pendingCommand, so a timer that fires after the command has ended
			// does nothing. Controllers first see connection state -6, then the command result -6.
			if (pendingCommand != 0) {
				for (BoardController callback : callbacks) {
					callback.onConnectionState(-6, 0);
				}
				deliver(pendingCommand, -6, pendingDeviceId, new byte[0]);
			}
		}
	};

	private void closeGatt() {
		// disconnect comes before close, and the field is cleared so that a second call does
		// nothing.
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			gatt = null;
		}
	}

	private void writePending(BluetoothGatt gatt) {
		BluetoothGattService service = gatt.getService(SERVICE_UUID);
		// The service may be missing before discovery has finished. A cleared payload means the
		// command has already ended.
		if (service == null || pendingPayload == null) {
			return;
		}
		BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
		if (notify != null) {
			// Enables the lock's notifications both locally and through its client configuration
			// descriptor, so that its answer reaches onCharacteristicChanged.
			gatt.setCharacteristicNotification(notify, true);
			BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG_UUID);
			if (config != null) {
				config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				if (gatt.writeDescriptor(config)) {
					// the command is written once the descriptor write completes
					return;
				}
			}
		}
		// When the notify characteristic or its descriptor is missing, or the descriptor write
		// cannot start, the command is written directly.
		writeCommand(gatt);
	}

	private void writeCommand(BluetoothGatt gatt) {
		BluetoothGattService service = gatt.getService(SERVICE_UUID);
		BluetoothGattCharacteristic command = service != null ? service.getCharacteristic(COMMAND_UUID) : null;
		if (command != null && pendingPayload != null) {
			command.setValue(pendingPayload);
			gatt.writeCharacteristic(command);
		}
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int gattStatus) {
			// The command write waits for the descriptor write because Android GATT runs one
			// operation at a time.
			handler.post(new Runnable() {
				@Override
				public void run() {
					writeCommand(g);
				}
			});
		}
		@Override
		public void onConnectionStateChange(final BluetoothGatt g, int gattStatus, final int newState) {
			// GATT callbacks arrive on a background thread. Reposting to the main handler keeps
			// every state change on one thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (newState == BluetoothProfile.STATE_CONNECTED) {
						for (BoardController callback : callbacks) {
							callback.onConnectDevice(newState, 0);
							callback.onConnectionState(newState, 0);
						}
						// A cached service list lets the write start at once. Otherwise discovery
						// runs, and onServicesDiscovered does the write.
						if (g.getService(SERVICE_UUID) != null) {
							writePending(g);
						} else {
							g.discoverServices();
						}
					} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
						// A disconnect does not end the command; the timer or an answer still
						// decides the result.
						for (BoardController callback : callbacks) {
							callback.onDisconnectDevice(newState, 0);
							callback.onConnectionState(newState, 0);
						}
					}
				}
			});
		}

		@Override
		public void onServicesDiscovered(final BluetoothGatt g, int gattStatus) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					writePending(g);
				}
			});
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
			onAnswer(characteristic.getValue());
		}

		// Newer Android versions call this overload with the value passed in. Both overloads lead
		// to onAnswer.
		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
			onAnswer(value);
		}
	};

	private void onAnswer(final byte[] value) {
		// An answer needs at least the command byte and the result byte.
		if (value == null || value.length < 2) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Answers whose first byte is not the pending command are dropped. After deliver
				// has run, that field is 0.
				if (value[0] != pendingCommand) {
					return;
				}
				// The result byte is signed, so 0xff arrives as -1. The remaining bytes are the
				// answer text.
				deliver(value[0], value[1], pendingDeviceId, Arrays.copyOfRange(value, 2, value.length));
			}
		});
	}

	private void deliver(byte command, int result, String deviceId, byte[] body) {
		// The timer and pending state are cleared first, so only one of answer, timeout or early
		// failure can report a command.
		handler.removeCallbacks(commandTimeout);
		pendingCommand = 0;
		pendingPayload = null;
		closeGatt();
		String text = new String(body, UTF8);
		for (BoardController callback : callbacks) {
			callback.onCommandResult(result, command, deviceId);
			// Each controller gets the general onCommandResult and then the event for that command
			// type.
			switch (command) {
				case CMD_OPEN:
					callback.onOpenCloseDevice(result, 1, deviceId);
					break;
				case CMD_ADD_KEY:
					callback.onAddPasswordAndCardKey(result);
					break;
				case CMD_RESTORE_DEFAULT:
					callback.onSetDefault(result);
					break;
				case CMD_READ_RECORD:
					// answer: index;count;method,user,state,time
					String[] parts = text.split(";", -1);
					int index = 0;
					int count = 0;
					List<List<String>> records = new ArrayList<>();
					// A missing or non-numeric index or count stays 0 instead of failing. For
					// example, the text "" gives parts [""], parseInt fails and both values stay
					// 0.
					try {
						index = Integer.parseInt(parts[0]);
						count = Integer.parseInt(parts[1]);
					} catch (Exception ignored) {
					}
					for (int i = 2; i < parts.length; i++) {
						// Each part after the first two is one record. For example, "3;5;1,u1,0,t"
						// gives index 3, count 5 and one record [1, u1, 0, t].
						records.add(new ArrayList<>(Arrays.asList(parts[i].split(",", -1))));
					}
					// A failed read is reported only when it still carried records.
					// onRecordRequestDone then follows with 0 in every case.
					if (result == 0 || !records.isEmpty()) {
						callback.onRecordRead(result, index, count, records);
					}
					callback.onRecordRequestDone(0, command);
					break;
				default:
					break;
			}
		}
	}
}
