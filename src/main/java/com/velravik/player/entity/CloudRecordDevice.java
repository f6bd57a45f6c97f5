package com.velravik.player.entity;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.cloud.CloudRecordInfoBean;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Cloud records of one device channel to play from a start time (ms).
 */
public class CloudRecordDevice {

    /** A record holding the start time is looked for among those that began this long before it. */
    private static final long LOOKBACK_MS = 60L * 60 * 1000;

    private final String deviceId;
    private final int channel;
    private final long startTime;
    private final List<PlayInfo> cloudRecordPlayInfos = new ArrayList<>();

    public CloudRecordDevice(String deviceId, int channel, long startTime) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.startTime = startTime;
        cloudRecordPlayInfos.add(new PlayInfo(deviceId + "_" + channel + "_" + startTime, startTime));
    }

    public Device getDevice() { return DeviceCache.getInstance().getDevice(deviceId); }
    public String getDeviceId() { return deviceId; }
    public int getChannel() { return channel; }
    public long getStartTime() { return startTime; }
    public List<PlayInfo> getCloudRecordPlayInfos() { return cloudRecordPlayInfos; }

    /**
     * Whether the platform lists a record of this channel that holds the start time; a refused
     * or failed call counts as none.
     */
    public Observable<Boolean> isListed() {
        return Velravik.get().getCloudService().getCloudRecordList(1, deviceId, channel, startTime - LOOKBACK_MS, startTime + 1, 100)
                .map(new Func1<GetCloudRecordListResult, Boolean>() {
                    @Override
                    public Boolean call(GetCloudRecordListResult result) {
                        for (CloudRecordInfoBean record : result.getCloudRecordInfoList()) {
                            if (record.getStartTime() <= startTime && startTime < record.getStartTime() + record.getTimeLen()) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                });
    }

    public static class PlayInfo {
        private final String id;
        private final long startTime;

        public PlayInfo(String id, long startTime) {
            this.id = id;
            this.startTime = startTime;
        }

        public String getId() { return id; }
        public long getStartTime() { return startTime; }
    }
}
