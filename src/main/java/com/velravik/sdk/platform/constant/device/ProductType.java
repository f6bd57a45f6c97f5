package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Product classes of a device; the platform sends them as a comma separated list of class codes.
 */
public enum ProductType {
    /**
     * Product classes with their platform class codes; getProductType maps one code back to a
     * class. handleDeviceProductCodeArg splits the comma separated code list, trims each item and
     * looks it up. The result keeps first-seen order, has no duplicates and is never null.
     */
    IPC("0101"),
    NVR("0102"),
    DVR("0103"),
    DOORBELL("0104"),
    VISUAL_GARAGE_DOOR("0105"),
    HUB("0106"),
    DV("0107"),
    TEMPERATURE_CONTROL("0201"),
    SYLPH("0202"),
    NAS_DEV("0301");

    private final String code;

    ProductType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ProductType getProductType(String code) {
        for (ProductType type : values()) {
            // The enum's own code is the receiver of equals, so a null argument just matches
            // nothing and the method returns null.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Unknown codes are skipped.
     */
    public static List<ProductType> handleDeviceProductCodeArg(String classCode) {
        List<ProductType> types = new ArrayList<>();
        if (!TextUtils.isEmpty(classCode)) {
            for (String item : classCode.split(",")) {
                // Example: "0101, 0201,0999,0101" gives IPC then TEMPERATURE_CONTROL; 0999 has no
                // class and the repeated 0101 is skipped.
                ProductType type = getProductType(item.trim());
                if (type != null && !types.contains(type)) {
                    types.add(type);
                }
            }
        }
        return types;
    }
}
