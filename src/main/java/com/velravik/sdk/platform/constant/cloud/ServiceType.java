/*
 * Maps kinds of cloud service to integer codes: getNum gives a constant's code and getType looks a
 * code back up.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ServiceType {
    /**
     * 个人云存储
     */
    PERSONAL_CLOUD_STORAGE(0),
    /**
     * IpCamera云存储
     */
    IPCAM(1),

    /**
     * 门铃
     */
    DOORBELL(2),
    /**
     * 推送云存储
     */
    PUSH(3),
    /**
     * 车库感应器
     */
    GARAGE_DOOR(4),
    /**
     * dvr/nvr
     */
    DVR_NVR(5),
    /**
     * 所有类型
     */
    ALL(100);

    /**
     * The wire code for each constant; all seven values are distinct.
     */
    private int num;

    ServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Compares the code with each constant in turn; 0 to 5 and 100 match, and any other code, e.g.
     * 6 or -1, returns null, which callers must handle.
     */
    public static ServiceType getType(int num) {
        if (num == PERSONAL_CLOUD_STORAGE.num) {
            return PERSONAL_CLOUD_STORAGE;
        } else if (num == IPCAM.num) {
            return IPCAM;
        } else if (num == DOORBELL.num) {
            return DOORBELL;
        } else if (num == PUSH.num) {
            return PUSH;
        } else if (num == ALL.num) {
            return ALL;
        } else if (num == GARAGE_DOOR.num) {
            return GARAGE_DOOR;
        }  else if (num == DVR_NVR.num) {
            return DVR_NVR;
        }
        return null;
    }
}
