/*
 * Account and device identity for one end of a channel message, filled through Builder.
 */
package com.qualerix.mobile.lib.entity.bean.channel;

/**
 * Sender or receiver of a channel message.
 */
public class ChannelDeviceBean {

    private String accountId;
    private String deviceId;
    private String deviceTypeId;

    /**
     * The implicit public constructor also exists and gives a bean whose fields are all null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public static final class Builder {
        /**
         * The builder writes straight into one bean, so build returns that same instance every
         * time, and a setter called after build changes the bean already handed out.
         */
        private final ChannelDeviceBean bean = new ChannelDeviceBean();

        public Builder accountId(String accountId) {
            bean.accountId = accountId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            bean.deviceId = deviceId;
            return this;
        }

        public Builder deviceTypeId(String deviceTypeId) {
            bean.deviceTypeId = deviceTypeId;
            return this;
        }

        public ChannelDeviceBean build() {
            return bean;
        }
    }
}
