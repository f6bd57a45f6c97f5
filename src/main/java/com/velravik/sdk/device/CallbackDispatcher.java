/*
 * Holds three separate listener registries: video-frame listeners and extra-data listeners, both
 * kept per device id, and a single local-search listener. Each registry locks on itself, so
 * registering a video listener never waits on the extra-data registry. The dispatcher getters
 * return the same registry objects every time, so all callers share them.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Who listens to what devices send: video frames and extra data per device, local search results.
 */
public class CallbackDispatcher {

    private final DeviceCallbacks<OnVideoDataCallback> mVideo = new DeviceCallbacks<>();
    private final DeviceCallbacks<OnExtendDataCallback> mExtend = new DeviceCallbacks<>();
    private final SearchCallbacks mSearch = new SearchCallbacks();

    public DeviceCallbacks<OnVideoDataCallback> videoDispatcher() {
        return mVideo;
    }

    public DeviceCallbacks<OnExtendDataCallback> extendDispatcher() {
        return mExtend;
    }

    public SearchCallbacks searchDispatcher() {
        return mSearch;
    }

    public static class DeviceCallbacks<C> {
        /**
         * Maps each device id to that device's listeners, in registration order.
         */
        private final Map<String, List<C>> mCallbacks = new HashMap<>();

        public synchronized void register(String deviceId, C callback) {
            // The list is created on a device's first registration. HashMap also accepts a null id
            // as a key.
            List<C> list = mCallbacks.get(deviceId);
            if (list == null) {
                list = new ArrayList<>();
                mCallbacks.put(deviceId, list);
            }
            // Duplicates, judged by equals, are dropped, so registering the same listener twice
            // leaves one entry.
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }

        public synchronized void unregister(String deviceId, C callback) {
            // Unknown ids are ignored. An emptied list stays in the map.
            List<C> list = mCallbacks.get(deviceId);
            if (list != null) {
                list.remove(callback);
            }
        }

        public synchronized int getCallbacksCount(String deviceId) {
            List<C> list = mCallbacks.get(deviceId);
            // Returns zero for ids that were never registered and for lists emptied by unregister.
            return list == null ? 0 : list.size();
        }
    }

    public static class SearchCallbacks {
        /**
         * Holds one search listener at a time. register replaces the previous listener, and
         * unregister clears it no matter who set it.
         */
        private OnLocalSearchCallback mCallback;

        public synchronized void register(OnLocalSearchCallback callback) {
            mCallback = callback;
        }

        public synchronized void unregister() {
            mCallback = null;
        }

        public synchronized OnLocalSearchCallback getCallback() {
            return mCallback;
        }
    }
}
