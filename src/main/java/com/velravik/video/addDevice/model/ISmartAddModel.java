/*
 * Starts and stops passing a Wi-Fi network to a device being added.
 */
package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.WifiInfoEntity;

public interface ISmartAddModel {

    void startSmartAdd(WifiInfoEntity wifiInfoEntity);

    void stopSmartAdd();
}
