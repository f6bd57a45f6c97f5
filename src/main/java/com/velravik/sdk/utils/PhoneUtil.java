package com.velravik.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.velravik.sdk.Velravik;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers for device identity, hardware, display and locale. Most getters catch their own
 * failures and return a default instead of throwing.
 */
public class PhoneUtil {

	/**
	 * Unique DeviceID for the App
	 *
	 * @return DeviceID
	 */
	public static String getUniqueID(Context context) {
		// Each attempt overwrites strID, and the first non-empty value is returned. Later sources
		// are reached only when earlier ones are empty or throw.
		String strID = "";
		// try 1#
		try {
			strID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The result is ANDROID_ID and the serial joined with no separator.
			strID += android.os.Build.SERIAL;
			if (!TextUtils.isEmpty(strID)) {
				return strID;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// try 2#
		try {
			WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMan.getConnectionInfo();
			if (wifiInfo != null) {
				strID = wifiInfo.getMacAddress();
				if (!TextUtils.isEmpty(strID)) {
					return strID;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// try 3#
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			strID = telephonyManager.getDeviceId();
			// Any ID containing ten consecutive zeros is rejected and falls through to the hash.
			if (!TextUtils.isEmpty(strID) && !strID.contains("0000000000"))
				return strID;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// try 4# -- if can't get deviceID ,use android deviceInfo to MD5 Hash,
		// return
		strID = MD5Util.MD5Hash(android.os.Build.BOARD +
				android.os.Build.BOOTLOADER +
				android.os.Build.BRAND +
				android.os.Build.CPU_ABI +
				android.os.Build.CPU_ABI2 +
				android.os.Build.DEVICE +
				android.os.Build.DISPLAY +
				android.os.Build.FINGERPRINT +
				android.os.Build.HARDWARE +
				android.os.Build.HOST +
				android.os.Build.ID +
				android.os.Build.MANUFACTURER +
				android.os.Build.MODEL +
				android.os.Build.PRODUCT +
				android.os.Build.RADIO +
				android.os.Build.SERIAL +
				android.os.Build.TAGS +
				android.os.Build.TYPE +
				Build.UNKNOWN +
				android.os.Build.USER);
		// Reached only when the first three sources failed. The hash input is all build constants,
		// so repeated calls on one device give the same value.
		return strID;
	}

	/**
	 * check phone has SIM card or not
	 *
	 * @return
	 */
	public static boolean hasSimCard(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int simState = tm.getSimState();
			// An absent or unknown SIM state means no card. Any other state still needs a serial
			// number or IMSI below.
			switch (simState) {
				case TelephonyManager.SIM_STATE_ABSENT:
				case TelephonyManager.SIM_STATE_UNKNOWN:
					return false;
				default:
					break;
			}

			String strSN = tm.getSimSerialNumber(); // SIM卡序列号
			String strSUB = tm.getSubscriberId(); // 用户IMSI
			if (TextUtils.isEmpty(strSN) && TextUtils.isEmpty(strSUB))
				return false;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing phone permission, is reported as no SIM card.
			return false;
		}
	}

	/**
	 * return SIM OperatorName means telecom operator name such as "中国移动"
	 *
	 * @param context
	 * @return SIM Operator Name ,retun "" means not sim card
	 */
	public static String getSimOperatorName(Context context) {
		String strOPName = "";
		// A null context yields "".
		if (context != null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			strOPName = tm.getSimOperatorName();
		}
		return strOPName;
	}

	/**
	 * get Total Memory, return bytes
	 *
	 * @return
	 */
	public static long getTotalMemory() {
		// Stays 0 when /proc/meminfo cannot be read.
		long total = 0;
		try {
			FileReader fr = new FileReader("/proc/meminfo");
			BufferedReader br = new BufferedReader(fr);
			String totalStr = br.readLine(); // 这里以KB为单位

			// The first meminfo line is in kB. For example, "MemTotal:  2048000 kB" splits to
			// [MemTotal:, 2048000, kB], giving 2048000 * 1024 = 2097152000 bytes.
			String[] arr = totalStr.split("\\s+");
			total = Long.valueOf(arr[1]) * 1024;
			br.close();
		} catch (IOException e) {
		}
		return total;
	}

	/**
	 * get CPU cores number
	 * 可能获取的CPU核数不对(兼容性原因)
	 *
	 * @return CPU cores number, at least the runtime's available processors
	 */
	public static int getCpuCoresNum() {
		// Starting at -1 means the runtime count wins whenever the sysfs listing fails.
		int nCores = -1;
		try {
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuFilter());

			if (files != null) {
				nCores = files.length; // get CPU cores
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// the sysfs count may be wrong, fall back to the runtime's count
		int runtimeCore = Runtime.getRuntime().availableProcessors();
		// The larger of the sysfs count and the runtime count is returned.
		if (nCores < runtimeCore) {
			nCores = runtimeCore;
		}
		return nCores;
	}

	/**
	 * Only names cpu0 to cpu9 match, so sysfs can count at most ten cores. The runtime count
	 * covers larger machines.
	 */
	private static class CpuFilter implements FileFilter {
		@Override
		public boolean accept(File pathname) {
			// Check if filename is "cpu", followed by a single digit number
			return Pattern.matches("cpu[0-9]", pathname.getName());
		}
	}

	public static boolean isPad(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// 屏幕宽度
		float screenWidth = display.getWidth();
		// 屏幕高度
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// The diagonal is in physical inches. For example, 1200x1920 px at 213 dpi gives
		// sqrt(5.63² + 9.01²) ≈ 10.6, which counts as a pad.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		// 屏幕尺寸
		double screenInches = Math.sqrt(x + y);
		// 不小于7寸则为Pad
		if (screenInches >= 7.0) {
			return true;
		}
		return false;
	}

	public static String getModel() {
		return android.os.Build.BRAND + " " + android.os.Build.MODEL;
	}

	/**
	 * get App DID, falls back to the unique ID
	 *
	 * @return App DID
	 */
	public static String getAppDid() {
		// A stored "app_did" in the "Velravik" preferences takes priority. A missing or empty value
		// falls back to getUniqueID.
		String appDid = null;
		Context context = Velravik.get().getBuilder().getContext();

		if (context != null) {
			SharedPreferences setting = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
			appDid = setting.getString("app_did", null);
		}
		if (TextUtils.isEmpty(appDid)) {
			// With a null context, getUniqueID's first three attempts throw and are caught, so the
			// build hash is returned.
			appDid = getUniqueID(Velravik.get().getBuilder().getContext());
		}
		return appDid;
	}

	public static String getCurrentLangue() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * get device main language, use for apply user's airlink
	 *
	 * @return default language
	 */
	public static String getAirlinkLanguage() {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry();
		// Only Chinese outside TW and HK maps to "CN". Every other locale, including zh-TW and
		// zh-HK, maps to "EN".
		if (language.equalsIgnoreCase("zh")) {
			if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK")) {
				return "EN";
			} else {
				return "CN";
			}
		} else {
			return "EN";
		}
	}

	/**
	 * get current device type ， means sdk version + software version
	 *
	 * @return
	 */
	public static String getTerminalDeviceType() {
		// The two strings are joined with no separator, for example "23" + "6.0" = "236.0".
		return android.os.Build.VERSION.SDK + android.os.Build.VERSION.RELEASE;
	}
}
