package com.velravik.cloud.pay.braintree;

/**
 * State of a cloud service subscription (automatic payment).
 */
public enum SubscribeType {
    NO_SUBSCRIBE(0),
    PENDING(1),
    ACTIVE(2),
    PAST_DUE(3),
    CANCELED(4),
    EXPIRED(5);

    private final int value;

    SubscribeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values count as no subscription.
     */
    public static SubscribeType type(int value) {
        for (SubscribeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NO_SUBSCRIBE;
    }
}
