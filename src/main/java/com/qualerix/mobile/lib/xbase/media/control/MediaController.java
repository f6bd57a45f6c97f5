/*
 * Turns media commands into maps and publishes them to the current speaker over MqttChannel on the
 * "media" topic. play, pause and resume all use command to build the base body and send to publish
 * it. The private Result interface lets send report to both HttpCallback and IControlCallBack.
 * Success means only that the publish went out, not that the speaker acted on it.
 */
package com.qualerix.mobile.lib.xbase.media.control;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.remotechannel.RCBaseBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.channel.MqttChannel;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.media.MediaAppIdHolder;
import com.qualerix.mobile.lib.xbase.media.callback.IControlCallBack;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Media commands to the current speaker, sent on the account's channel (topic "media").
 */
public final class MediaController {

    private static final String TOPIC = "media";

    private MediaController() {
    }

    public static void play(InternalAppBean app, String dataType, String id, String extend, int index,
                            List<MediaItem> items, final HttpCallback<RCBaseBean> callback) {
        // The body holds appId, intent "play" and the item fields; items is passed as the list
        // object itself.
        Map<String, Object> body = command(app, "play");
        body.put("dataType", dataType);
        body.put("id", id);
        body.put("extend", extend);
        body.put("index", index);
        body.put("items", items);
        // The current app id is set before sending, so it changes even when no device exists or
        // the publish fails.
        MediaAppIdHolder.getInstance().setCurrentAppId(app.getAppId());
        send(body, new Result() {
            @Override
            public void succeed(RCBaseBean bean) {
                callback.onSucceed(bean);
            }

            @Override
            public void failed(String code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public static void pause(InternalAppBean app, final IControlCallBack callback) {
        control(app, "pause", callback);
    }

    public static void resume(InternalAppBean app, final IControlCallBack callback) {
        control(app, "resume", callback);
    }

    /**
     * pause and resume differ only in the intent; their body carries nothing but appId and intent.
     */
    private static void control(InternalAppBean app, String intent, final IControlCallBack callback) {
        send(command(app, intent), new Result() {
            @Override
            public void succeed(RCBaseBean bean) {
                callback.onSucceed(bean);
            }

            @Override
            public void failed(String code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    private static Map<String, Object> command(InternalAppBean app, String intent) {
        Map<String, Object> body = new HashMap<>();
        body.put("appId", app.getAppId());
        body.put("intent", intent);
        return body;
    }

    private interface Result {
        void succeed(RCBaseBean bean);

        void failed(String code, String msg);
    }

    private static void send(Map<String, Object> body, final Result result) {
        final RKDevice device = DeviceManager2.getInstance().getCurrentDevice();
        // getCurrentDevice never returns null, so a missing device shows up as a null id. That
        // failure is reported at once, on the calling thread, with code NO_DEVICE.
        if (device.getDeviceId() == null) {
            result.failed("NO_DEVICE", "No current device.");
            return;
        }
        MqttChannel.getInstance().publish(device.getDeviceId(), TOPIC, body, new IChannelPublishCallback() {
            @Override
            public void onSucceed() {
                // The bean records the sender account and the device captured at send time, even
                // if the current device changes before the publish completes.
                RCBaseBean bean = new RCBaseBean();
                bean.setFrom(RKAccountManager.getInstance().getAccountId());
                bean.setTo(device.getDeviceId());
                result.succeed(bean);
            }

            @Override
            public void onFailed() {
                // The channel gives no reason, so every publish failure maps to PUBLISH_FAILED.
                result.failed("PUBLISH_FAILED", "The command was not sent.");
            }
        });
    }
}
