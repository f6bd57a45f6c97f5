// Stands in for the smart-link (Wi-Fi name and password) sender: it keeps its state, nothing is broadcast.
package com.velravik.sdk.device.airlink;

import com.velravik.sdk.utils.LogUtil;

/**
 * Sends a Wi-Fi's name and password to a new device (smart link). A stand-in for the sender: it
 * keeps its state and what it sends, nothing is broadcast.
 */
public class Airlink {

    private static volatile Airlink sInstance;
    private boolean mPrepared;
    private boolean mSending;
    private int mInterval;
    private String mSerialWifiInfo;

    public static Airlink getInstance() {
        if (sInstance == null) {
            synchronized (Airlink.class) {
                if (sInstance == null) {
                    sInstance = new Airlink();
                }
            }
        }
        return sInstance;
    }

    public synchronized boolean isPrepared() {
        return mPrepared;
    }

    public synchronized void prepare() {
        mPrepared = true;
    }

    /** Time between two packets (ms). */
    public synchronized void setInterval(int interval) {
        mInterval = interval;
    }

    /**
     * Starts sending the Wi-Fi info the platform encoded for the device.
     */
    public synchronized void start(String serialWifiInfo) {
        mSerialWifiInfo = serialWifiInfo;
        mSending = serialWifiInfo != null;
        LogUtil.d("airlink", "start sending, interval " + mInterval);
    }

    public synchronized void stop() {
        mSending = false;
        mPrepared = false;
    }

    /** The Wi-Fi info being sent (what a new device in range hears), or null. */
    public synchronized String getSerialWifiInfo() {
        return mSending ? mSerialWifiInfo : null;
    }
}
