/*
 * Publish request aimed at one device, filled through a Builder that writes into a single bean.
 * isInvalid reports whether the required values are present.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

import android.text.TextUtils;

/**
 * What the app asks the channel to send to one device.
 */
public class ChannelPublishBean {

    private String deviceId;
    private String deviceTypeId;
    private String msgTopic;
    private String msgText;

    public static Builder builder() {
        return new Builder();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public String getMsgTopic() {
        return msgTopic;
    }

    public String getMsgText() {
        return msgText;
    }

    /**
     * A message needs a device and a topic.
     */
    public boolean isInvalid() {
        // Only deviceId and msgTopic are required; deviceTypeId and msgText may be null. For
        // example, deviceId "d1" with msgTopic "" is invalid.
        return TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(msgTopic);
    }

    public static final class Builder {
        /**
         * build returns this same bean each time, so builder calls made after build change it.
         */
        private final ChannelPublishBean bean = new ChannelPublishBean();

        public Builder deviceId(String deviceId) {
            bean.deviceId = deviceId;
            return this;
        }

        public Builder deviceTypeId(String deviceTypeId) {
            bean.deviceTypeId = deviceTypeId;
            return this;
        }

        public Builder msgTopic(String msgTopic) {
            bean.msgTopic = msgTopic;
            return this;
        }

        public Builder msgText(String msgText) {
            bean.msgText = msgText;
            return this;
        }

        public ChannelPublishBean build() {
            return bean;
        }
    }
}
