package com.qualerix.mobile.lib.entity.event.media;

import com.qualerix.mobile.lib.entity.bean.media.cloud.template.MediaEventTemplate;

/**
 * A media event of a speaker (play state, like, loop), from the device id in from.
 */
public class EventMediaV3 {

    private String from;
    private String appid;
    private String event;
    private MediaEventTemplate templateBean;

    public String getFrom() {
        return from;
    }

    public String getAppid() {
        return appid;
    }

    public String getEvent() {
        return event;
    }

    public MediaEventTemplate getTemplateBean() {
        return templateBean;
    }
}
