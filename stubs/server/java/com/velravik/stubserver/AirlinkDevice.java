// Stands in for a new camera waiting for the phone's smart link (Airlink): it hears the Wi-Fi the phone sends, joins it and reports to the platform with the check code.
package com.velravik.stubserver;

import com.google.gson.JsonObject;
import com.velravik.sdk.device.airlink.Airlink;

import java.util.ArrayList;
import java.util.List;

public class AirlinkDevice {

    private final PlatformStore mStore;
    private final JsonObject mRecord;
    private volatile String mJoinedSsid;

    private AirlinkDevice(PlatformStore store, JsonObject record) {
        mStore = store;
        mRecord = record;
    }

    /**
     * Powers the device on: for up to the given time it listens for the phone's smart link, then
     * comes online on the platform (added by nobody).
     */
    public static AirlinkDevice powerOn(PlatformStore store, JsonObject record, final long listenMillis) {
        final AirlinkDevice device = new AirlinkDevice(store, record);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + listenMillis;
                while (System.currentTimeMillis() < end) {
                    String heard = Airlink.getInstance().getSerialWifiInfo();
                    if (heard != null) {
                        device.join(AirlinkHandler.decode(heard));
                        return;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "airlink-device");
        thread.setDaemon(true);
        thread.start();
        return device;
    }

    private void join(JsonObject wifi) {
        String id = mRecord.get("device_id").getAsString();
        synchronized (mStore) {
            mRecord.addProperty("online", 1);
            mStore.devices.put(id, mRecord);
            String code = wifi.get("check_code").getAsString();
            List<String> ids = mStore.wifiDevices.get(code);
            if (ids == null) {
                ids = new ArrayList<>();
                mStore.wifiDevices.put(code, ids);
            }
            ids.add(id);
        }
        mJoinedSsid = wifi.get("ssid").getAsString();
    }

    /** The Wi-Fi the device joined, or null while it still listens. */
    public String joinedSsid() {
        return mJoinedSsid;
    }
}
