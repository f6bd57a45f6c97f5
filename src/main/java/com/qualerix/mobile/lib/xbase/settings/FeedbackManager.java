/*
 * Sends a user's feedback to the feedback endpoint taken from ServerConfig. sendFeedback gathers
 * these into a string map: the device model, OS release and SDK level from android.os.Build, the
 * account uid, the question type, and the content with emoji chars removed. Device fields are
 * added only when a device is given. The map is then serialised to JSON and sent as an
 * asynchronous request, whose result FeedbackCallbackAdapter passes to the caller's callback.
 */
package com.qualerix.mobile.lib.xbase.settings;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.StringUtils;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.settings.callback.IFeedbackCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc Manger for feeding-back user's opinion
 */
public class FeedbackManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FeedbackManager instance;

    private FeedbackManager() {
    }

    public static FeedbackManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackManager.class) {
                if (instance == null) {
                    instance = new FeedbackManager();
                }
            }
        }

        return instance;
    }

    /**
     * @param quesType  问题的类型
     * @param device    关联的设备
     * @param content   反馈的问题内容
     * @param feedback  回调
     */
    public void sendFeedback(@NonNull String quesType, @Nullable RKDevice device, @NonNull String content, IFeedbackCallback feedback) {
        Logger.i("feed back, type: ", quesType, " content:", content);

        Map<String, String> params = new HashMap<>();

        params.put("sourcetype", "Mobile");
        params.put("sourcemodel", Build.MODEL);
        params.put("sourcesysversion", Build.VERSION.RELEASE);
        params.put("sourceversion", String.valueOf(Build.VERSION.SDK_INT));
        params.put("materid", RKAccountManager.getInstance().getUid());
        // emoji characters are dropped from the content
        StringBuilder contentSb = new StringBuilder();
        // Each UTF-16 char is tested on its own, and the kept chars stay in their original order.
        char[] charArray = content.toCharArray();
        for (char currentChar : charArray) {
            if (!StringUtils.isEmojiCharacter(currentChar)){
                contentSb.append(currentChar);
            }
        }
        if (device != null) {
            params.put("deviceid", device.getRokiId());
            // Only the exact type "Alien" maps to "alien"; any other type, null included, is sent
            // as "pebble".
            params.put("devicetype", "Alien".equals(device.getType()) ? "alien" : "pebble");
        }
        params.put("questioncontent", contentSb.toString());
        params.put("questiontype", quesType);

        // After logging, the whole map becomes one JSON string sent under the body key "feedback".
        Logger.d("feedback params: ", params.toString());

        ((BodyRequest) HttpClient.newGenericRequestBuilder()
                .url(ServerConfig.getFeedbackUrl()))
                .putBody("feedback", (Object) JsonUtils.toJson(params))
                .build()
                .enqueue(String.class, new FeedbackCallbackAdapter(this, feedback));
    }
}
