package com.melteren.watermeter.family.device.activity.product.qualerix;

import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.wifi.WifiEngine;

/**
 * The Wi-Fi a device set-up starts from: the network the phone is on (SSID and BSSID); without
 * Wi-Fi an empty bean, so the screens fall back to what they cached.
 */
public class QualerixManager {

    private static final QualerixManager INSTANCE = new QualerixManager();

    private QualerixManager() {
    }

    public static QualerixManager getInstance() {
        return INSTANCE;
    }

    public WifiBean getWifiConfig() {
        WifiBean wifi = WifiEngine.getInstance().getConnectedWifi();
        return wifi == null ? new WifiBean("", "", "") : wifi;
    }

    public WifiBean getWifiBean() {
        return getWifiConfig();
    }
}
