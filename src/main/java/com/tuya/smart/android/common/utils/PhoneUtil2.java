/*
 * Produces device identifiers. Telephony-id, subscriber-id and MAC lookups fall back to stored or
 * generated values, and a combined device id is built from them. getImei, getImsi and
 * getMacAddress each keep a static in-memory cache backed by SharedPreferences. generateDeviceId
 * hashes their results together with the brand, model, Android ID and serial number. getDeviceId
 * looks for a saved id in memory, then preferences, then a hidden .dimcc file in the app's
 * external DCIM folder, then one at the external storage root, and generates a new one only when
 * all of these are empty; a generated id is written to every one of those places.
 */
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Random;
import java.util.concurrent.Future;

public class PhoneUtil2 {
    private static final String TAG = "PhoneUtil";

    /**
     * An empty value means not yet loaded; once a getter fills its cache, later calls return that
     * value without touching preferences or system services.
     */
    private static String imeiCache = "";
    private static String imsiCache = "";
    private static String macCache = "";

    /**
     * IMEI_KEY also names the preferences file, and that one file holds both the IMEI and the IMSI
     * entries.
     */
    public static final String IMEI_KEY = "imei";
    public static final String IMSI_KEY = "imsi";
    public static final String MAC_ADDRESS_KEY = "mac_address";
    private static final String DEVICE_ID_STORE = "deviceId_store";
    private static final String DEVICE_ID_KEY = "deviceId";

    /**
     * In-memory copy of the combined id; null or empty makes getDeviceId search storage again.
     */
    private static String cachedDeviceId;
    private static Future<String> pendingDeviceId;

    // Last 5 digits of the current time, 6 characters of the model and 4 random hex digits.
    private static String generateFallbackId() {
        StringBuilder idBuilder = new StringBuilder();

        long currentTime = System.currentTimeMillis();
        String timeStr = Long.toString(currentTime);
        idBuilder.append(timeStr.substring(timeStr.length() - 5));

        StringBuilder modelBuilder = new StringBuilder();
        modelBuilder.append(Build.MODEL.replaceAll(" ", ""));
        // Models shorter than six characters are right-padded with '0', so "A1 B" becomes
        // "A1B000".
        while (modelBuilder.length() < 6) {
            modelBuilder.append('0');
        }
        idBuilder.append(modelBuilder.substring(0, 6));

        long randomSeed = 0;
        // Seeded with the same clock value, so the random part depends on the time.
        Random random = new Random(currentTime);
        // Loops until it gets a value of at least 4096 (0x1000), which has at least four hex
        // digits, so substring(0, 4) cannot fail; negative values are also passed over.
        while (randomSeed < 4096) {
            randomSeed = random.nextLong();
        }
        idBuilder.append(Long.toHexString(randomSeed).substring(0, 4));

        // The result is always 15 characters (5 + 6 + 4), the same width the IMEI padding uses.
        return idBuilder.toString();
    }

    /**
     * Returns the telephony device id, or a generated one when that is unavailable, and persists
     * it so later calls return the same value even if telephony later reports something different.
     */
    public static String getImei(Context context) {
        if (!TextUtils.isEmpty(imeiCache)) {
            return imeiCache;
        }

        SharedPreferences prefs = context.getSharedPreferences(IMEI_KEY, Context.MODE_PRIVATE);
        String storedImei = prefs.getString(IMEI_KEY, null);

        if (storedImei == null || storedImei.length() == 0) {
            String deviceId = null;
            // Any exception from the telephony lookup, such as a missing permission, is printed
            // and treated like an empty result.
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (deviceId == null || deviceId.length() == 0) {
                deviceId = generateFallbackId();
            }

            storedImei = deviceId.replaceAll(" ", "").trim();
            // Left-pads with zeros to at least 15 characters, so "12345678901234" becomes
            // "012345678901234"; longer values are kept whole.
            while (storedImei.length() < 15) {
                storedImei = "0" + storedImei;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(IMEI_KEY, storedImei);
            // apply writes asynchronously and exists from API 9; earlier versions use the
            // synchronous commit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        imeiCache = storedImei.trim();
        return imeiCache;
    }

    /**
     * Same flow as getImei, but uses the subscriber id and stores it under IMSI_KEY in the same
     * preferences file.
     */
    public static String getImsi(Context context) {
        if (!TextUtils.isEmpty(imsiCache)) {
            return imsiCache;
        }

        SharedPreferences prefs = context.getSharedPreferences(IMEI_KEY, Context.MODE_PRIVATE);
        String storedImsi = prefs.getString(IMSI_KEY, null);

        if (storedImsi == null || storedImsi.length() == 0) {
            String subscriberId = null;
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                subscriberId = tm.getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (subscriberId == null || subscriberId.length() == 0) {
                subscriberId = generateFallbackId();
            }

            storedImsi = subscriberId.replaceAll(" ", "").trim();
            while (storedImsi.length() < 15) {
                storedImsi = "0" + storedImsi;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(IMSI_KEY, storedImsi);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        }

        imsiCache = storedImsi;
        return imsiCache;
    }

    /**
     * Prefers the live Wi-Fi MAC address and records it; when the live value is null or empty,
     * returns the last recorded one, or "" if none was ever recorded.
     */
    public static String getMacAddress(Context context) {
        if (!TextUtils.isEmpty(macCache)) {
            return macCache;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String macAddress = wifiManager.getConnectionInfo().getMacAddress();

        if (macAddress != null && !"".equals(macAddress)) {
            SharedPreferences prefs = context.getSharedPreferences(MAC_ADDRESS_KEY, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(MAC_ADDRESS_KEY, macAddress);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        } else {
            SharedPreferences prefs = context.getSharedPreferences(MAC_ADDRESS_KEY, Context.MODE_PRIVATE);
            macAddress = prefs.getString(MAC_ADDRESS_KEY, "");
        }

        // An empty result leaves macCache empty, so the next call queries Wi-Fi again.
        macCache = macAddress;
        return macCache;
    }

    /**
     * Unlike getImei, there is no caching, fallback or exception handling here; returns null when
     * the manager reports no id.
     */
    public static String getTelephonyDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId != null ? deviceId.trim() : deviceId;
    }

    public static String getTelephonySubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = tm.getSubscriberId();
        return subscriberId != null ? subscriberId.trim() : subscriberId;
    }

    /**
     * Reads the ro.serialno system property by reflection on SystemProperties.get(key, default);
     * returns "unknown" when the property is unset and null if the reflective call throws.
     */
    public static String getSystemSerialNo() {
        String serialNo = null;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get",
                new Class<?>[] { String.class, String.class });
            // get is static, so the class object passed as the receiver is ignored.
            serialNo = (String) getMethod.invoke(systemPropertiesClass,
                new Object[] { "ro.serialno", "unknown" });
        } catch (Exception ignored) {
        }
        return serialNo;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void resetDeviceId(Context context) {
        // Only memory and preferences are cleared. The next getDeviceId will still read the
        // .dimcc files before it generates a new id.
        cachedDeviceId = null;
        // Clearing writes "" rather than removing the key; readStoredDeviceId treats an empty
        // string as absent.
        clearStoredDeviceId(context);
    }

    // Builds the id from hashes of the model, the hardware identifiers and the telephony identifiers.
    private static String generateDeviceId(Context context) {
        // Calling getMacAddress, getImei and getImsi here also fills their caches and preferences
        // as a side effect.
        String modelHash = HashUtils.hash(Build.BRAND + Build.MODEL);
        String hardwareHash = HashUtils.hash(
            getMacAddress(context) + getAndroidId(context) + getSystemSerialNo());
        String telephonyHash = HashUtils.hash(
            getImei(context) + getImsi(context));

        // Takes 12 characters from the first hash, 16 from the second and everything from index 16
        // of the third; each hash must be long enough or substring throws.
        String part1 = modelHash.substring(4, 16);
        String part2 = hardwareHash.substring(8, 24);
        String part3 = telephonyHash.substring(16);

        StringBuilder builder = new StringBuilder();
        builder.append(part1).append(part2).append(part3);
        String deviceId = builder.toString();

        storeDeviceId(context, deviceId);
        return deviceId;
    }

    /**
     * Returns null rather than "" for a missing or cleared value, and null when no context is
     * given.
     */
    private static String readStoredDeviceId(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(DEVICE_ID_STORE, Context.MODE_PRIVATE);
            String storedId = prefs.getString(DEVICE_ID_KEY, "");
            return TextUtils.isEmpty(storedId) ? null : storedId;
        }
        return null;
    }

    /**
     * Empty ids are ignored; otherwise the id goes to memory, preferences and both hidden files,
     * so any one of them can restore it later.
     */
    private static void storeDeviceId(Context context, String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            cachedDeviceId = deviceId;

            SharedPreferences prefs = context.getSharedPreferences(DEVICE_ID_STORE, Context.MODE_PRIVATE);
            prefs.edit().putString(DEVICE_ID_KEY, deviceId).apply();

            saveToExternalStorage(cachedDeviceId);
            saveToAppFilesDir(context, cachedDeviceId);
        }
    }

    public static void saveToExternalStorage(String deviceId) {
        // Writes only when external storage is mounted read-write.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String storagePath = Environment.getExternalStorageDirectory().getPath();
            FileUtils2.writeToFile(getHiddenFilePath(storagePath), deviceId);
        }
    }

    public static void saveToAppFilesDir(Context context, String deviceId) {
        // getExternalFilesDir returns null when shared storage is unavailable, and then nothing is
        // written.
        File appStorage = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (appStorage != null) {
            FileUtils2.writeToFile(getHiddenFilePath(appStorage.getPath()), deviceId);
        }
    }

    private static void clearStoredDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_ID_STORE, Context.MODE_PRIVATE);
        prefs.edit().putString(DEVICE_ID_KEY, "").apply();
    }

    /**
     * Sources are tried in order and the first non-empty one wins; a value read from a file is
     * cached in memory but not copied back to preferences or to the other file.
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = readStoredDeviceId(context);
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = readFromAppFilesDir(context);
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = readFromExternalStorage(context);
        }

        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = generateDeviceId(context);
        }

        return cachedDeviceId;
    }

    public static String readFromAppFilesDir(Context context) {
        File appStorage = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        return appStorage == null ? null : readDeviceIdFile(appStorage);
    }

    public static String readFromExternalStorage(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalStorage = Environment.getExternalStorageDirectory();
            return readDeviceIdFile(externalStorage);
        }
        return null;
    }

    public static String readDeviceIdFile(File baseDir) {
        String filePath = getHiddenFilePath(baseDir.getPath());
        return FileUtils2.readFromFile(new File(filePath), 0, 1);
    }

    /**
     * The leading dot hides the file from default directory listings on Unix-like systems.
     */
    public static String getHiddenFilePath(String baseDir) {
        return baseDir + File.separator + ".dimcc";
    }

    /**
     * Checks memory and preferences only and never reads the files or generates an id, so it can
     * return null before getDeviceId has run.
     */
    public static String getCachedDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = readStoredDeviceId(context);
        }
        return cachedDeviceId;
    }
}
