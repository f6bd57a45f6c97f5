package com.qualerix.mobile.lib.xbase.media;

import android.text.TextUtils;

import com.qualerix.mobile.lib.xbase.channel.MqttChannel;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media skills known to the app and the one playing on the current speaker.
 */
public final class MediaAppIdHolder {

    private static final MediaAppIdHolder INSTANCE = new MediaAppIdHolder();
    private static final List<InternalAppBean> APPS = new CopyOnWriteArrayList<>();

    private volatile String currentAppId = "";

    private MediaAppIdHolder() {
    }

    public static MediaAppIdHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The skill of the app id; with several, the one of the data type (an empty type takes the
     * first).
     */
    public static InternalAppBean findAppBean(String appId, String dataType) {
        InternalAppBean first = null;
        for (InternalAppBean app : APPS) {
            if (appId.equals(app.getAppId())) {
                if (TextUtils.isEmpty(dataType) || dataType.equals(app.getDataType())) {
                    return app;
                }
                if (first == null) {
                    first = app;
                }
            }
        }
        return first;
    }

    /**
     * Asks the current speaker for its play state; the answer arrives as an EventMediaV3.
     */
    public static PlayInfoRequester getPlayInfoRequester() {
        return PlayInfoRequester.INSTANCE;
    }

    public static final class PlayInfoRequester {
        static final PlayInfoRequester INSTANCE = new PlayInfoRequester();

        public void requestPlayInfo() {
            String deviceId = DeviceManager2.getInstance().getCurrentDevice().getDeviceId();
            if (deviceId == null) {
                return;
            }
            java.util.Map<String, Object> body = new java.util.HashMap<>();
            body.put("intent", "get_play_info");
            MqttChannel.getInstance().publish(deviceId, "media", body, null);
        }
    }

    public String getCurrentAppId() {
        return currentAppId;
    }

    public void setCurrentAppId(String appId) {
        currentAppId = appId == null ? "" : appId;
    }
}
