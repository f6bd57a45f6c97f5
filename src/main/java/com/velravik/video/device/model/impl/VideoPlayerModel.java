/*
 * Builds and holds the ordered set of video devices for one play mode, fixed when the model is
 * created. setDevices runs the given platform devices through an RxJava Observable with no
 * scheduler, so each onNext runs synchronously on the caller's thread before setDevices returns.
 * Each device becomes a SingleDevice or a MultiDevice, depending on the mode. It is appended to
 * the list and indexed by its id in the map, so the two collections are filled together. The
 * getters return the live collections themselves, so callers see and can alter the same instances.
 */
package com.velravik.video.device.model.impl;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.bean.MultiDevice;
import com.velravik.video.device.bean.SingleDevice;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.IVideoPlayModel;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class VideoPlayerModel implements IVideoPlayModel {
    /**
     * Holds the last position passed to setCurSelectScreen.
     */
    int mCurSelectScreen;
    VideoDataType videoDataType; // 播放模式
    LinkedList<VideoDevice> mDevices;
    LinkedHashMap<String, VideoDevice> mDeviceLinkedHashMap;


    /**
     * Package-private, so only code in this package can create a model; both collections start
     * empty.
     */
    VideoPlayerModel(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
        this.mDevices = new LinkedList<VideoDevice>();
        this.mDeviceLinkedHashMap = new LinkedHashMap<String, VideoDevice>();
    }

    @Override
    public LinkedList<VideoDevice> getDevices() {
        return mDevices;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {
        return mDeviceLinkedHashMap;
    }

    @Override
    public void setDevices(List<Device> devices) {
        // Devices are appended and the collections are never cleared first. Calling setDevices
        // twice puts both batches in the list, while the map keeps one entry per id, the later
        // value replacing the earlier one at its original insertion position.
        Observable.from(devices).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device devices) {
                // Modes not named in any case match nothing in the switch and add nothing, so the
                // collections stay unchanged for them.
                switch (videoDataType) {
                    case IPC_HUB:
                    case ONLINE_IPC:
                    case GARAGE:
                    case DOORBELL:
                        // Single-picture modes store the device's channel number as the current
                        // channel, so a device reporting channel 2 is built to play channel 2.
                        SingleDevice singleDevice = new SingleDevice.Builder()
                                .setDevice_id(devices.getDeviceId())
                                .setDeviceType(devices.getProductTypes())
                                .setOnlineType(devices.getOnlineType())
                                .setCur_chan(devices.getChannelNum()).build();
                        mDevices.addLast(singleDevice);
                        mDeviceLinkedHashMap.put(singleDevice.getDevice_id(), singleDevice);
                        break;
                    case RECORD:
                    case CLOUD:
                    case DISK:
                    case CLOUD_SINGLE:
                        SingleDevice recordDevice = new SingleDevice.Builder()
                                .setDevice_id(devices.getDeviceId())
                                .setDeviceType(devices.getProductTypes())
                                .setOnlineType(devices.getOnlineType())
                                .setCur_chan(devices.getChannelNum()).build();
                        mDevices.addLast(recordDevice);
                        mDeviceLinkedHashMap.put(recordDevice.getDevice_id(), recordDevice);
                        break;
                    // An NVR passes the same getChannelNum value to setChanNum instead, so one
                    // MultiDevice entry stands for the whole recorder.
                    case ONLINE_NVR:
                        MultiDevice multiDevice = new MultiDevice.Builder()
                                .setDevice_id(devices.getDeviceId())
                                .setDeviceType(devices.getProductTypes())
                                .setChanNum(devices.getChannelNum())
                                .setOnlineType(devices.getOnlineType()).build();
                        mDevices.addLast(multiDevice);
                        mDeviceLinkedHashMap.put(multiDevice.getDevice_id(), multiDevice);
                        break;
                }
            }
        });
    }

    @Override
    public void setCurSelectScreen(int position) {
        this.mCurSelectScreen = position;
    }

    @Override
    public VideoDataType getDataType() {
        return videoDataType;
    }
}
