/*
 * True only for a non-null map holding at least one entry; null counts as empty.
 */
package com.qualerix.mobile.lib.base.util;

import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
