/*
 * Holds one share-permission entry and converts lists of them to and from JSON with Gson. The
 * public snake_case fields are what Gson reads and writes, and the getters and setters wrap those
 * same fields. Both parsers turn a JSON array into a list; the product variant also switches on
 * every entry whose type is not 0. getNewObj gives an independent copy, so callers can change its
 * status without touching the source entry.
 */
package com.velravik.sdk.sharepermission;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class DevSharePermission {
    /**
     * Gson maps by field name, so these names are the JSON keys; renaming one leaves that value at
     * its default after parsing.
     */
    public int permission_value;
    public int type;
    public int status;
    public long update_time;

    /**
     * 权限值
     */
    public int getPermissionValue() {
        return permission_value;
    }

    public void setPermissionValue(int permission_value) {
        this.permission_value = permission_value;
    }

    /**
     * 权限类型
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 授权开关
     * 1：开
     * 0：关
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime(){
        return update_time;
    }

    public void setUpdateTime(long update_time) {
        this.update_time = update_time;
    }

    /**
     * 从json字符串中解析出来一个权限列表
     */
    public static List<DevSharePermission> parseOneDevPermissionFromJsonStr(String jsonStr) {
        Gson gson = new Gson();
        List<DevSharePermission> permissionList = new ArrayList<DevSharePermission>();
        try {
            JsonParser jp = new JsonParser();
            // Any failure from here down is caught and turns the result into null, such as a null
            // string or text that is not a JSON array. An empty array yields an empty list, so
            // callers must tell null from empty.
            JsonElement element = jp.parse(jsonStr);
            JsonArray array = element.getAsJsonArray();
            if (array != null) {
                for (JsonElement and : array) {
                    // A JSON null element decodes to null and is skipped rather than added.
                    DevSharePermission permission = gson.fromJson(and, DevSharePermission.class); //解析
                    if (permission != null) {
                        permissionList.add(permission);
                    }
                }
            }
        } catch (Exception ex) {
            permissionList = null;
        }
        return permissionList;
    }

    /**
     * 从jsonStr中解析成一个类型下的权限列表
     */
    public static List<DevSharePermission> parseProductPermissionFromJsonStr(String jsonStr) {
        Gson gson = new Gson();
        List<DevSharePermission> permissionList = new ArrayList<DevSharePermission>();
        try {
            JsonParser jp = new JsonParser();
            JsonElement element = jp.parse(jsonStr);
            JsonArray array = element.getAsJsonArray();
            if (array != null) {
                for (JsonElement and : array) {
                    DevSharePermission permission = gson.fromJson(and, DevSharePermission.class); //解析
                    if (permission != null) {
                        //类型非0的默认打开
                        if (permission.getType() != 0) {
                            permission.setStatus(1);
                        }
                        permissionList.add(permission);
                    }
                }
            }
        } catch (Exception ex) {
            permissionList = null;
        }
        return permissionList;
    }

    /**
     * 将权限列表转换成Json字符串
     */
    public static String convertToJsonStr(List<DevSharePermission> permissionList) {

        // Null and empty lists both give an empty string, not the JSON text [].
        if (permissionList == null || permissionList.size() <= 0) {
            return "";
        }

        Gson gson = new Gson();
        return gson.toJson(permissionList);
    }

    /**
     * Copies all four fields into a new object; since they are primitives, the copy shares no
     * state with this one.
     */
    public DevSharePermission getNewObj() {
        DevSharePermission newInstance = new DevSharePermission();
        newInstance.setPermissionValue(this.getPermissionValue());
        newInstance.setStatus(this.getStatus());
        newInstance.setType(this.getType());
        newInstance.setUpdateTime(this.getUpdateTime());
        return newInstance;
    }

}
