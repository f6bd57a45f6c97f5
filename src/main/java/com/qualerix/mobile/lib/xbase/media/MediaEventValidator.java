package com.qualerix.mobile.lib.xbase.media;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;
import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaPlayControlInfo;
import com.qualerix.mobile.lib.entity.event.media.EventMediaV3;

/**
 * Rules a media event must meet before MediaEventHelper uses it.
 */
public final class MediaEventValidator {

    private MediaEventValidator() {
    }

    /**
     * An event needs its name, its app id and its template.
     */
    public static boolean isValidEvent(EventMediaV3 event) {
        return event != null && !TextUtils.isEmpty(event.getEvent()) && event.getAppid() != null
                && event.getTemplateBean() != null;
    }

    public static boolean isStateEvent(String event) {
        return "ON_PLAYING".equals(event) || "ON_PAUSED".equals(event) || "ON_STOPPED".equals(event);
    }

    /**
     * A state event without control info gets one whose state follows the event name.
     */
    public static void prepareEvent(EventMediaV3 event) {
        if (event.getTemplateBean().getControlInfo() == null) {
            return;
        }
        MediaPlayControlInfo info = event.getTemplateBean().getControlInfo();
        if (TextUtils.isEmpty(info.getState()) && isStateEvent(event.getEvent())) {
            info.setState(event.getEvent().substring("ON_".length()));
        }
    }

    public static boolean isValidItem(MediaItem item) {
        return item != null && !TextUtils.isEmpty(item.getId());
    }
}
