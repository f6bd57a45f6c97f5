/*
 * Declares the device model behind a video screen. Platform Device objects go in through
 * setDevices and come back as VideoDevice objects, both in a list and in a LinkedHashMap, which
 * keeps insertion order.
 */
package com.velravik.video.device.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The devices a video screen plays, in order and by id.
 */
public interface IVideoPlayModel {

    LinkedList<VideoDevice> getDevices();

    LinkedHashMap<String, VideoDevice> getDeviceMap();

    void setDevices(List<Device> devices);

    void setCurSelectScreen(int position);

    VideoDataType getDataType();
}
