/*
 * Two connection kinds, CONTINUOUS and HOST, each holding a fixed integer code (4 and 8) that the
 * constructor stores.
 */
package android.sdk.constant;

public enum ConnectionType {

    CONTINUOUS(4),

    HOST(8);

    private final int value;

    // Stub; always throws.
    public int getValue() {
        throw new RuntimeException("stub");
    }

    ConnectionType(int value) {
        this.value = value;
    }

}
