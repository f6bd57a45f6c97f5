package com.qualerix.mobile.lib.base.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds org.json objects for bridge answers and reads bridge params into beans.
 */
public final class JSONHelper {

    private JSONHelper() {
    }

    public static Builder buildJSON() {
        return new Builder();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }

    public static final class Builder {
        private final JSONObject object = new JSONObject();

        public Builder put(String key, Object value) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * The JSON text of what was put.
         */
        public String build() {
            return object.toString();
        }
    }
}
