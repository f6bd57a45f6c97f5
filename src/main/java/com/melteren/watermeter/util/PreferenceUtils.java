/*
 * Wraps SharedPreferences for typed reads and writes, either in the default file named by
 * configName or in a file the caller names. Saves go through commit, which writes synchronously
 * and returns whether it succeeded; clear and remove go through apply, which returns nothing, and
 * exceptions from them are printed and swallowed. Generic maps are stored under a key in the
 * default file as Base64 text of Java serialization, and putToMap reads, modifies and writes them
 * back. A separate map of ManageIcCardInfo by Integer code is kept as Gson JSON under the key
 * managerIcCard, and a stored value that fails to parse is deleted.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melteren.watermeter.bean.ManageIcCardInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PreferenceUtils {

    /**
     * Public and non-final, so reassigning it sends every method without a filename parameter to
     * another preferences file.
     */
    public static String configName = "config";
    public static String icCardConfigName = "icCardConfig";


    private PreferenceUtils() {
        // Throwing here blocks instantiation even through reflection; every member is static.
        throw new AssertionError();
    }


    /**
     * 以文件名保存数据
     *
     * @param context       上下文
     * @param filename      文件名
     * @param sharedPreName 属性名称
     * @param value         属性值
     * @return 保存成功(true);否则false
     */
    public static boolean saveStringToFile(Context context, String filename, String sharedPreName,
                                           String value) {
        // Each call opens its own editor, so one save writes one key; commit blocks the calling
        // thread until the write finishes.
        SharedPreferences.Editor editor = context.getSharedPreferences(filename, context.MODE_PRIVATE).edit();
        editor.putString(sharedPreName, value);

        return editor.commit();
    }

    /**
     * 以文件名读取数据
     *
     * @param context       上下文
     * @param filename      文件名
     * @param sharedPreName 属性名称
     * @param default_value 默认值
     * @return sharedPreName属性对应的值,不存在则为default_value
     */
    public static String getStringFromFile(Context context, String filename, String sharedPreName,
                                           String default_value) {
        return context.getSharedPreferences(filename, context.MODE_PRIVATE).getString(sharedPreName,
                default_value);
    }

    /**
     * 以文件名保存数据
     *
     * @param context       上下文
     * @param filename      文件名
     * @param sharedPreName 属性名称
     * @param value         属性值
     * @return 保存成功(true);否则false
     */
    public static boolean saveIntToFile(Context context, String filename, String sharedPreName,
                                        int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(filename, context.MODE_PRIVATE).edit();
        editor.putInt(sharedPreName, value);

        return editor.commit();
    }

    public static int getIntFromFile(Context context, String filename, String sharedPreName,
                                     int default_value) {
        // Reading a key that was stored with a different type, such as a string, throws
        // ClassCastException rather than returning the default.
        return context.getSharedPreferences(filename, context.MODE_PRIVATE).getInt(sharedPreName,
                default_value);
    }

    public static boolean saveString(Context context, String sharedPreName, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(configName, context.MODE_PRIVATE).edit();
        editor.putString(sharedPreName, value);

        return editor.commit();
    }

    /**
     * 从默认文件中读取数据
     *
     * @param context
     * @param sharedPreName
     * @return 如果不存在, 则返回null
     */
    public static String getString(Context context, String sharedPreName) {
        // Missing keys return null, which loadObject and saveManageIcCardInfo treat as nothing
        // stored.
        return getStringOrDefault(context, sharedPreName, null);
    }

    public static String getStringOrDefault(Context context, String sharedPreName, String defaultValue) {
        return context.getSharedPreferences(configName, context.MODE_PRIVATE).getString(sharedPreName,
                defaultValue);
    }

    public static boolean saveInt(Context context, String sharedPreName, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(configName, context.MODE_PRIVATE).edit();
        editor.putInt(sharedPreName, value);

        return editor.commit();
    }

    public static int getInt(Context context, String sharedPreName) {
        // -1 is returned for a missing key, so a stored -1 looks the same as no value.
        return getIntOrDefault(context, sharedPreName, -1);
    }

    public static int getIntOrDefault(Context context, String sharedPreName, int defaultValue) {
        return context.getSharedPreferences(configName, context.MODE_PRIVATE).getInt(sharedPreName,
                defaultValue);
    }

    /**
     * 保存Long型数据
     *
     * @param context       上下文
     * @param sharedPreName 属性名
     * @param value         属性值
     * @return 保存成功(true);否则false
     */
    public static boolean saveLong(Context context, String sharedPreName, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(configName, context.MODE_PRIVATE).edit();
        editor.putLong(sharedPreName, value);
        return editor.commit();
    }

    public static long getLong(Context context, String sharedPreName) {
        // Uses the same -1 sentinel as getInt; use getLongOrDefault when -1 is a legal value.
        return getLongOrDefault(context, sharedPreName, -1);
    }

    public static long getLongOrDefault(Context context, String sharedPreName, long defaultValue) {
        return context.getSharedPreferences(configName, context.MODE_PRIVATE).getLong(sharedPreName,
                defaultValue);
    }

    public static boolean saveFloat(Context context, String sharedPreName, float value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(configName, context.MODE_PRIVATE).edit();
        editor.putFloat(sharedPreName, value);

        return editor.commit();
    }

    public static float getFloat(Context context, String sharedPreName) {
        return getFloatOrDefault(context, sharedPreName, -1);
    }

    public static float getFloatOrDefault(Context context, String sharedPreName, float defaultName) {
        return context.getSharedPreferences(configName, context.MODE_PRIVATE).getFloat(sharedPreName,
                defaultName);
    }

    public static boolean saveBoolean(Context context, String sharedPreName, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(configName, context.MODE_PRIVATE).edit();
        editor.putBoolean(sharedPreName, value);

        return editor.commit();
    }

    public static boolean getBoolean(Context context, String sharedPreName) {
        // A missing key reads as false, the same as a stored false.
        return getBooleanOrDefault(context, sharedPreName, false);
    }

    /**
     * 获取Boolean型数据
     *
     * @param context       上下文
     * @param sharedPreName 属性名
     * @param defaultValue  默认值
     * @return
     */
    public static boolean getBooleanOrDefault(Context context, String sharedPreName, boolean defaultValue) {
        return context.getSharedPreferences(configName, context.MODE_PRIVATE).getBoolean(sharedPreName,
                defaultValue);
    }


    public static boolean saveBooleanToFile(Context context, String fileName, String sharedPreName, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, context.MODE_PRIVATE).edit();
        editor.putBoolean(sharedPreName, value);

        return editor.commit();
    }

    public static boolean getBooleanFromFile(Context context, String fileName, String sharedPreName, boolean defaultValue) {
        return context.getSharedPreferences(fileName, context.MODE_PRIVATE).getBoolean(sharedPreName,
                defaultValue);
    }

    /**
     * 清除数据
     *
     * @param context 上下文
     */
    public static void clearConfig(Context context) {
        try {
            // apply updates the in-memory map at once and writes to disk in the background, so
            // reads made right after this already see the file empty.
            context.getSharedPreferences(configName, context.MODE_PRIVATE).edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除数据
     *
     * @param context  上下文
     * @param fileName 文件名称
     */
    public static void clearFile(Context context, String fileName) {
        try {
            context.getSharedPreferences(fileName, context.MODE_PRIVATE).edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定属性
     *
     * @param context
     * @param sharePreName
     */
    public static void removeConfig(Context context, String sharePreName) {
        try {
            context.getSharedPreferences(configName, context.MODE_PRIVATE).edit().remove(sharePreName).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定文件中的指定属性
     *
     * @param context
     * @param fileName
     * @param sharePreName
     */
    public static void removeFromFile(Context context, String fileName, String sharePreName) {
        try {
            context.getSharedPreferences(fileName, context.MODE_PRIVATE).edit().remove(sharePreName).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads, modifies and writes back one map under key, so an existing cardCode entry is
     * replaced. If nothing is stored, or the stored value fails to load and getMap returns null,
     * it starts from an empty map, and the saved map then holds only this entry.
     */
    public static void putToMap(Context context, final String key, final String cardCode, final String icVoucher) {

        Map<String, String> map = getMap(context, key);

        if (map == null)
            map = new HashMap<>();

        map.put(cardCode, icVoucher);
        saveMap(context, key, map);
    }

    /**
     * object可以为map、list、set、queue，但是Map、List中的键、值或者元素必须是可以序列化的，
     * 也就是要implements Serializable
     *
     * @param key
     * @param map
     * @param <K>
     * @param <V>
     */
    public static <K extends Serializable, V extends Serializable> void saveMap(Context context, String key, Map<K, V> map) {
        try {
            // Serialization errors, for example a value that is not serializable at runtime, are
            // printed and dropped, leaving the old stored value in place.
            saveObject(context, key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context context, String key) {
        Map<K, V> map = null;
        try {
            // The cast checks only that the object is a Map; a stored object of another class
            // throws ClassCastException, which is caught and yields null. Because of erasure, key
            // and value types are not checked here.
            map = (Map<K, V>) loadObject(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    private static void saveObject(Context context, String key, Object object) throws IOException {
        // A null object writes nothing, leaving any earlier value under key untouched.
        if (object != null) {
            // 创建字节输出流
            ByteArrayOutputStream barr = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(barr);
            // 将对象写入字节流
            oos.writeObject(object);
            // 将字节流编码成base64的字符窜
            String objectStr = new String(Base64.encode(barr.toByteArray(), Base64.DEFAULT));
            barr.close();
            oos.close();

            // The Base64 text is stored with saveString, so serialized maps share the default file
            // and its key space with the plain values.
            saveString(context, key, objectStr);
        }
    }

    private static Object loadObject(Context context, String key) throws IOException, ClassNotFoundException {
        String objectStr = getString(context, key);

        // A missing or empty string means nothing was stored and is returned as null rather than
        // as an error.
        if (TextUtils.isEmpty(objectStr))
            return null;

        // Decoding uses the same DEFAULT flag as encoding. Malformed text makes decode throw
        // IllegalArgumentException, which is not an IOException and so reaches getMap's catch as a
        // plain Exception.
        byte[] mobileBytes = Base64.decode(objectStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // readObject needs the stored classes to be loadable; otherwise ClassNotFoundException
        // propagates to the caller.
        Object object = ois.readObject();

        bais.close();
        ois.close();

        return object;
    }

    public static void saveManageIcCardInfo(Context context, Integer mManagerCardCode, ManageIcCardInfo manageIcCardInfo) {
        String manageIcCardInfoMapStr = getString(context, "managerIcCard");
        HashMap<Integer, ManageIcCardInfo> manageIcCardInfoMap = null ;
        // Only a null string, meaning the key is absent, starts a fresh map; any stored text is
        // parsed with Gson as a map keyed by Integer.
        if(null != manageIcCardInfoMapStr){
            try {
                manageIcCardInfoMap = new Gson().fromJson(manageIcCardInfoMapStr, new TypeToken<HashMap<Integer, ManageIcCardInfo>>(){}.getType());
            }catch (Exception e){
                e.printStackTrace();
                // Text that Gson cannot parse is deleted and replaced by an empty map, so earlier
                // entries are discarded before the new one is added.
                removeConfig(context, "managerIcCard");
                manageIcCardInfoMap = new HashMap<>();
            }
        }else {
            manageIcCardInfoMap = new HashMap<>() ;
        }
        // An existing entry for the same card code is replaced, and the whole map is then
        // re-serialized and committed. For example, storing codes 1 and 2 and then saving 2 again
        // leaves two entries.
        manageIcCardInfoMap.put(mManagerCardCode, manageIcCardInfo) ;
        saveString(context, "managerIcCard", new Gson().toJson(manageIcCardInfoMap)) ;
    }

    public static HashMap<Integer, ManageIcCardInfo> getManageIcCardInfoMap(Context context){
        String manageIcCardInfoMapStr = getString(context, "managerIcCard");
        if(null != manageIcCardInfoMapStr){
            try {
                // Returns the parsed map, or null when the key is absent. JSON object keys are
                // text, and the TypeToken makes Gson turn them back into Integer.
                return new Gson().fromJson(manageIcCardInfoMapStr, new TypeToken<HashMap<Integer, ManageIcCardInfo>>(){}.getType());
            }catch (Exception e){
                e.printStackTrace();
                // A parse failure removes the stored text, so the next save starts a new map.
                removeConfig(context, "managerIcCard");
            }
        }
        return null ;
    }


}
