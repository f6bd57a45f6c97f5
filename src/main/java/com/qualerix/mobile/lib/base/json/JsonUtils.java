/*
 * JSON conversion shared by the library. One Gson instance turns beans into text and back. parse
 * builds a generic Type at run time so that a wrapper class can be read together with its data
 * type. The key lookups first parse the text into a Gson tree. Bad input never throws out of the
 * readers: fromJson gives null, parseList keeps what it read so far, and the lookups give false or
 * an empty string.
 */
package com.qualerix.mobile.lib.base.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.base.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers of the Qualerix library (Gson for beans, org.json for the bridge).
 */
public final class JsonUtils {

    /**
     * A single Gson instance, which Gson allows to be shared across threads.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or "" returns null without calling Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Logger.e("fromJson failed: ", e.getMessage());
            return null;
        }
    }

    /**
     * Type overload, used by parse for generic targets such as a wrapper with a type argument.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.e("fromJson failed: ", e.getMessage());
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // Created before the checks, so every path returns a non-null list.
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // Text that is not an array throws here and yields an empty list. Each element is
            // converted on its own, so reading [{...}, 5] into a bean keeps the first object when
            // the 5 fails.
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        } catch (Exception e) {
            Logger.e("parseList failed: ", e.getMessage());
        }
        return list;
    }

    /**
     * Same as parseList, including the empty-list result.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    /**
     * Parses a wrapper whose "data" member has the given type: parse(body, RobotResponse.class, T)
     * gives a RobotResponse&lt;T&gt;.
     */
    public static <T> T parse(String json, final Class<T> rawClass, final Type argument) {
        // With no type argument this is an ordinary class read.
        if (argument == null) {
            return fromJson(json, rawClass);
        }
        // Hand-made ParameterizedType carrying one argument, so Gson resolves the raw class's type
        // variable, such as the type of its data member, to that argument.
        Type type = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{argument};
            }

            @Override
            public Type getRawType() {
                return rawClass;
            }

            @Override
            public Type getOwnerType() {
                // Null owner, as for a top-level class.
                return null;
            }
        };
        return fromJson(json, type);
    }

    /**
     * Same as parse.
     */
    public static <T> T fromJson(String json, Class<T> rawClass, Type argument) {
        return parse(json, rawClass, argument);
    }

    public static boolean hasKey(String json, String key) {
        JsonObject object = toGsonObject(json);
        // False for a missing key, a JSON null value, text that is not an object, or text that
        // does not parse.
        return object != null && object.has(key) && !object.get(key).isJsonNull();
    }

    public static String getString(String json, String key) {
        JsonObject object = toGsonObject(json);
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            // Returns "" rather than null, in the same cases that make hasKey false.
            return "";
        }
        JsonElement element = object.get(key);
        // Primitives come back unquoted, so 5 gives "5" and true gives "true". Objects and arrays
        // come back as their JSON text, for example {"a":1}.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * True when the body is a JSON object whose member key is true (or "true").
     */
    public static boolean isSuccess(String json, String key) {
        JsonObject object = toGsonObject(json);
        // An object or array stored under the key never counts as success.
        if (object == null || !object.has(key) || !object.get(key).isJsonPrimitive()) {
            return false;
        }
        // Compares the primitive's text, so true, "true" and "TRUE" pass, while 1 or "yes" do not.
        return "true".equalsIgnoreCase(object.get(key).getAsString());
    }

    public static JSONObject toJSONObject(Object bean) {
        try {
            // Round-trips through Gson text. A null bean becomes the text null, and any bean whose
            // text is not an object makes JSONObject throw, so either case returns an empty
            // object.
            return new JSONObject(toJson(bean));
        } catch (JSONException e) {
            Logger.e("toJSONObject failed: ", e.getMessage());
            return new JSONObject();
        }
    }

    public static JSONObject toJsonObject(Object bean) {
        return toJSONObject(bean);
    }

    public static JSONHelper.Builder buildJSON() {
        return JSONHelper.buildJSON();
    }

    /**
     * Gson-tree form of the text, used by the key lookups. It is null for empty input, for parse
     * errors, and for any top-level value that is not an object, such as an array.
     */
    private static JsonObject toGsonObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
