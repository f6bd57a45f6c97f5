/*
 * Ways cloud records are stored, each with the platform's number; getStorageType maps a number
 * back to a type.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * How cloud records are stored.
 */
public enum CloudRecordStorageType {
    FILE_STORAGE(1),
    BLOCK_STORAGE(2);

    private final int num;

    CloudRecordStorageType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown numbers give FILE_STORAGE.
     */
    public static CloudRecordStorageType getStorageType(int num) {
        for (CloudRecordStorageType item : values()) {
            if (item.num == num) {
                return item;
            }
        }
        // Any number other than 1 or 2 falls back to file storage instead of null.
        return FILE_STORAGE;
    }
}
