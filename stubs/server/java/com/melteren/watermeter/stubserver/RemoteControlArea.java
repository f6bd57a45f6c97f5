// Stand-in for the smartRemoteControl endpoints of the app's server (code libraries, brands, remotes of an IR hub).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Code libraries (table {@link #LIBRARIES}: libraryId -> {libraryId, categoryId, brandId,
 * modelNum, keyValueList}), brands (table {@link #BRANDS}: categoryId or "*" -> JsonArray of
 * {brandId, brandName, brandCode, letters}) and the remotes of each IR hub (table
 * {@link #REMOTES}: deviceId -> JsonArray of {remoteName, brandName, typeLogoURL,
 * productCategory, libraryId}). A remote added or uploaded is listed again by
 * getRemoteDeviceList; key values saved are read again by queryKeyValueList. A small catalogue
 * (one TV brand, one library) is there from the start; tests may put their own.
 */
public class RemoteControlArea implements AppServer.Area {

    public static final String LIBRARIES = "rc.libraries";
    public static final String BRANDS = "rc.brands";
    public static final String REMOTES = "rc.remotes";
    public static final String BUTTONS = "rc.buttons";
    /** upload number (text) -> what the gather tool or the feedback form posted to uploadRemoteInfo (no token) */
    public static final String UPLOADS = "rc.uploadRemoteInfo";
    public static final String TYPES = "rc.types";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;
        seed(store);

        server.post("/uis/smartHome/getBrandList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            Map<String, JsonArray> brands = store.table(BRANDS);
            JsonArray list = req.str("deviceType") != null ? brands.get(req.str("deviceType")) : null;
            if (list == null) list = brands.get("*");
            JsonObject res = AppServer.ok();
            res.add("brandList", list == null ? new JsonArray() : list);
            return res;
        });

        // the device types an IR hub can drive (the beam and hub screens' type lists)
        server.post("/uis/smartDevice/queryDeviceTypeList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            // the Tuya screens ask with appType "tuyaRemote": the Tuya categories
            JsonArray types = (JsonArray) store.table(TYPES).get(String.valueOf(req.str("appType")));
            res.add("deviceTypeList", types != null ? types : (JsonArray) store.table(TYPES).get("*"));
            return res;
        });

        server.post("/uis/smartRemoteControl/getKeySearchCodeList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            res.add("libraryList", librariesOf(store, req.str("categoryId"), req.str("brandId"), req.str("modelNum")));
            return res;
        });

        server.post("/uis/smartRemoteControl/queryKeyValueList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject library = (JsonObject) store.table(LIBRARIES).get(String.valueOf(req.str("libraryId")));
            if (library == null) return AppServer.fail("1", "no such library");
            JsonObject res = AppServer.ok();
            res.add("keyValueList", library.get("keyValueList"));
            return res;
        });

        server.post("/uis/smartRemoteControl/saveKeyValueList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            String libraryId = req.str("libraryId");
            if (libraryId == null) return AppServer.fail("1", "libraryId missing");
            JsonObject library = new JsonObject();
            library.addProperty("libraryId", libraryId);
            library.addProperty("categoryId", req.str("categoryId"));
            library.addProperty("brandId", req.str("brandId"));
            library.add("keyValueList", req.json.has("keyValueList") ? req.json.get("keyValueList") : new JsonArray());
            store.table(LIBRARIES).put(libraryId, library);
            return AppServer.ok();
        });

        AppServer.Handler modelNumbers = req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            String modelNum = req.str("modelNum");
            JsonArray list = new JsonArray();
            for (JsonElement e : librariesOf(store, req.str("categoryId"), req.str("brandId"), null)) {
                JsonObject library = e.getAsJsonObject();
                String model = library.has("modelNum") ? library.get("modelNum").getAsString() : "";
                if (modelNum != null && !model.toLowerCase().contains(modelNum.toLowerCase())) continue;
                JsonObject item = new JsonObject();
                item.addProperty("modelNumber", model);
                item.addProperty("libraryId", library.get("libraryId").getAsString());
                item.add("productCategory", library.get("categoryId"));
                list.add(item);
            }
            JsonObject res = AppServer.ok();
            res.add("modelNumberList", list);
            return res;
        };
        server.post("/uis/smartRemoteControl/queryModelNumberList", modelNumbers);
        server.post("/uis/smartRemoteControl/fuzzyQueryModelNumberList", modelNumbers);

        // the library of the category whose keys carry every button the user pressed (no button matches none)
        server.post("/uis/smartRemoteControl/smartMatchToGetKeyValueList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray buttons = req.json.has("buttonList") ? req.json.getAsJsonArray("buttonList") : new JsonArray();
            for (JsonElement e : librariesOf(store, req.str("categoryId"), null, null)) {
                JsonObject library = e.getAsJsonObject();
                if (buttons.size() > 0 && hasAllButtons(library, buttons)) {
                    JsonObject res = AppServer.ok();
                    res.add("libraryId", library.get("libraryId"));
                    res.add("keyValueList", library.get("keyValueList"));
                    return res;
                }
            }
            return AppServer.fail("1", "no library matches");
        });

        server.post("/uis/smartRemoteControl/addRemoteDevice", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject remote = new JsonObject();
            remote.addProperty("remoteName", req.str("remoteName"));
            remote.addProperty("brandName", req.str("brandName"));
            remote.addProperty("productCategory", req.str("categoryId"));
            remote.addProperty("libraryId", req.str("libraryId"));
            remote.addProperty("typeLogoURL", "");
            remotesOf(store, String.valueOf(req.num("deviceId"))).add(remote);
            return AppServer.ok();
        });

        // what the gather tool (market info, photos, learnt buttons) or the feedback form posts is kept;
        // a remote learnt on the hub (one with buttons) is listed with the hub's remotes
        server.post("/uis/smartRemoteControl/uploadRemoteInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject posted = req.json.deepCopy();
            posted.remove("token");
            store.table(UPLOADS).put(String.valueOf(store.table(UPLOADS).size()), posted);
            if (!req.json.has("buttonList") || req.json.getAsJsonArray("buttonList").size() == 0) return AppServer.ok();
            String deviceId = String.valueOf(req.num("deviceId"));
            JsonObject remote = new JsonObject();
            remote.addProperty("remoteName", req.str("serialNum"));
            remote.addProperty("brandName", req.str("brandName") == null ? "" : req.str("brandName"));
            remote.addProperty("productCategory", req.str("categoryId"));
            remote.addProperty("libraryId", "");
            remote.addProperty("typeLogoURL", "");
            remotesOf(store, deviceId).add(remote);
            store.table(BUTTONS).put(deviceId + "/" + req.str("categoryId"), req.json.get("buttonList"));
            return AppServer.ok();
        });

        server.post("/uis/smartRemoteControl/getRemoteDeviceList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            res.add("remoteDeviceList", remotesOf(store, String.valueOf(req.num("deviceId"))));
            return res;
        });

        for (String path : new String[]{"uploadButtonData", "uploadMarketInfo", "unknowRemoteController"}) {
            final String table = "rc." + path;
            server.post("/uis/smartRemoteControl/" + path, req -> {
                if (store.user(req) == null) return AppServer.tokenInvalid();
                store.table(table).put(String.valueOf(store.table(table).size()), req.json);
                return AppServer.ok();
            });
        }
    }

    private static JsonArray remotesOf(AppServer.Store store, String deviceId) {
        Map<String, JsonArray> remotes = store.table(REMOTES);
        return remotes.computeIfAbsent(deviceId, k -> new JsonArray());
    }

    private static boolean same(String wanted, JsonObject o, String key) {
        return wanted == null || wanted.isEmpty() || (o.has(key) && !o.get(key).isJsonNull() && wanted.equals(o.get(key).getAsString()));
    }

    private static JsonArray librariesOf(AppServer.Store store, String categoryId, String brandId, String modelNum) {
        JsonArray list = new JsonArray();
        Map<String, JsonObject> libraries = store.table(LIBRARIES);
        for (JsonObject library : libraries.values()) {
            if (same(categoryId, library, "categoryId") && same(brandId, library, "brandId") && same(modelNum, library, "modelNum")) {
                list.add(library);
            }
        }
        return list;
    }

    private static boolean hasAllButtons(JsonObject library, JsonArray buttons) {
        JsonArray keys = library.getAsJsonArray("keyValueList");
        for (JsonElement b : buttons) {
            String id = b.getAsJsonObject().has("buttonId") ? b.getAsJsonObject().get("buttonId").getAsString() : "";
            String code = b.getAsJsonObject().has("dataCode") ? b.getAsJsonObject().get("dataCode").getAsString() : "";
            boolean found = false;
            for (JsonElement k : keys) {
                JsonObject key = k.getAsJsonObject();
                // a learnt code matches the key that sends the same code; without one, the key's position
                if (!code.isEmpty()) {
                    if (key.has("keyValue") && code.equalsIgnoreCase(key.get("keyValue").getAsString())) found = true;
                } else if (key.has("keyPos") && id.equalsIgnoreCase(key.get("keyPos").getAsString())) {
                    found = true;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    private static JsonObject key(String name, String code, String pos, String value) {
        JsonObject key = new JsonObject();
        key.addProperty("keyName", name);
        key.addProperty("keyCode", code);
        key.addProperty("keyPos", pos);
        key.addProperty("keyValue", value);
        JsonArray pieces = new JsonArray();
        pieces.add("AA5500" + pos + value);
        key.add("keyValueList", pieces);
        return key;
    }

    /** One row of the device type list. */
    public static JsonObject type(int deviceType, String name, String code) {
        JsonObject type = new JsonObject();
        type.addProperty("deviceType", deviceType);
        type.addProperty("typeName", name);
        type.addProperty("typeCode", code);
        type.addProperty("typeLogoURL", "");
        return type;
    }

    private static void seed(AppServer.Store store) {
        JsonArray types = new JsonArray();
        types.add(type(1, "TV", "01"));
        types.add(type(2, "Set-top box", "02"));
        types.add(type(3, "Air conditioner", "03"));
        store.table(TYPES).put("*", types);
        // the Tuya hub's categories, code as RemoteDeviceListAdapter and TYSearchByKeyActivity know them
        JsonArray tuya = new JsonArray();
        tuya.add(type(1, "Set-top box", "1"));
        tuya.add(type(2, "TV", "2"));
        tuya.add(type(5, "Air conditioner", "5"));
        store.table(TYPES).put("tuyaRemote", tuya);

        JsonObject brand = new JsonObject();
        brand.addProperty("brandId", "1");
        brand.addProperty("brandName", "Acme");
        brand.addProperty("brandCode", "ACME");
        brand.addProperty("letters", "A");
        JsonArray brands = new JsonArray();
        brands.add(brand);
        store.table(BRANDS).put("*", brands);

        JsonObject library = new JsonObject();
        library.addProperty("libraryId", "101");
        library.addProperty("categoryId", "1");
        library.addProperty("brandId", "1");
        library.addProperty("modelNum", "TV-100");
        JsonArray keys = new JsonArray();
        keys.add(key("power", "power", "00", "10EF"));
        keys.add(key("volume_up", "volume_up", "0d", "20DF"));
        keys.add(key("mute", "mute", "0f", "30CF"));
        library.add("keyValueList", keys);
        store.table(LIBRARIES).put("101", library);
    }
}
