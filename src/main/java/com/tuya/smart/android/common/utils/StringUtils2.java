/*
 * String helpers: substring takes Python-style negative indices and clamps out-of-range bounds,
 * and joinLines concatenates list items with a newline after each one.
 */
package com.tuya.smart.android.common.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class StringUtils2 {
    /**
     * Negative indices count from the end: for "hello", (-3, -1) becomes (2, 4) and yields "ll";
     * for "abc", (-5, 2) clamps the start to 0 and yields "ab". A null source returns null.
     */
    public static String substring(String src, int startIndex, int endIndex) {
        String result = null;
        if (src == null) {
            result = null;
        } else {
            if (endIndex < 0) {
                endIndex = src.length() + endIndex;
            }
            if (startIndex < 0) {
                startIndex = src.length() + startIndex;
            }
            if (endIndex > src.length()) {
                endIndex = src.length();
            }

            // Inverted ranges return "" instead of throwing, so for "hello", (10, 3) yields "".
            if (startIndex > endIndex) {
                result = "";
            } else {
                if (startIndex < 0) {
                    startIndex = 0;
                }
                if (endIndex < 0) {
                    endIndex = 0;
                }
                result = src.substring(startIndex, endIndex);
            }
        }
        return result;
    }

    /**
     * Every element, including the last, gets a trailing "\n", so [a, b] yields "a\nb\n"; a null
     * or empty list yields "".
     */
    public static <T> String joinLines(ArrayList<T> list) {
        String ret = "";
        if (list == null || list.isEmpty())
            return ret;

        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            ret += iterator.next().toString() + "\n";
        }

        return ret;
    }
}
