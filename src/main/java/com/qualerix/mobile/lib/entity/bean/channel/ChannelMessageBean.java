/*
 * Channel message filled through its Builder, which writes directly into one bean and returns it
 * from build. The builder's method names differ from the fields they set: msgId sets messageId,
 * msgType sets messageType, msgText sets text and msgTopic sets topic. The getters follow the
 * field names.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

/**
 * A message as it travels on the channel (JSON payload of the MQTT message).
 */
public class ChannelMessageBean {

    private String messageId;
    private String traceId;
    private String messageType;
    private String text;
    private String topic;
    /**
     * Sender and receiver stay null until from and to are called.
     */
    private ChannelDeviceBean from;
    private ChannelDeviceBean to;

    public static Builder builder() {
        return new Builder();
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }

    public String getTopic() {
        return topic;
    }

    public ChannelDeviceBean getFrom() {
        return from;
    }

    public ChannelDeviceBean getTo() {
        return to;
    }

    public static final class Builder {
        /**
         * The same bean is returned by every build call, so setting a value after build changes
         * the message already built.
         */
        private final ChannelMessageBean bean = new ChannelMessageBean();

        public Builder msgId(String msgId) {
            bean.messageId = msgId;
            return this;
        }

        public Builder traceId(String traceId) {
            bean.traceId = traceId;
            return this;
        }

        public Builder msgType(String msgType) {
            bean.messageType = msgType;
            return this;
        }

        public Builder msgText(String msgText) {
            bean.text = msgText;
            return this;
        }

        public Builder msgTopic(String msgTopic) {
            bean.topic = msgTopic;
            return this;
        }

        /**
         * Stores the reference itself, so later changes to that ChannelDeviceBean, including
         * through its own builder, show up in this message.
         */
        public Builder from(ChannelDeviceBean from) {
            bean.from = from;
            return this;
        }

        public Builder to(ChannelDeviceBean to) {
            bean.to = to;
            return this;
        }

        public ChannelMessageBean build() {
            return bean;
        }
    }
}
