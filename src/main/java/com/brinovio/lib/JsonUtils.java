package com.brinovio.lib;

import com.google.gson.Gson;

/**
 * JSON to objects; null when the text does not parse.
 */
class JsonUtils {
    private static final Gson GSON = new Gson();

    static Object fromJson(String json, Class<?> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
