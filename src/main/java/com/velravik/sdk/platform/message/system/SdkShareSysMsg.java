/*
 * Adds the device, sender and receiver names, share action and request status to the common system
 * message fields.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;

/**
 * A step of a device share between two users.
 */
public class SdkShareSysMsg extends SdkBaseSysMsg {

    /** Where a share request stands. */
    public enum Status {
        UNHANDLED(0), AGREED(1), REFUSED(2), TIMEOUT(3);

        private final int num;

        Status(int num) {
            this.num = num;
        }

        /**
         * Scans the codes: 2 gives REFUSED, but an unknown number such as 7 gives null rather than
         * a default.
         */
        public static Status getStatus(int num) {
            for (Status status : values()) {
                if (status.num == num) {
                    return status;
                }
            }
            return null;
        }
    }

    public String deviceName;
    public String senderName;
    public String receiverName;
    public ShareActionType shareType;
    public Status status;
}
