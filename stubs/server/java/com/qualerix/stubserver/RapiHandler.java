// Stand-in for the Qualerix RAPI gateway: scenes (recipes), devices, push registration and user infos per account, in memory.
package com.qualerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RapiHandler implements HttpHandler {

    private final QualerixCloudServer cloud;
    /** rokiId -> (rid -> recipe JSON) */
    private final Map<String, Map<String, JsonObject>> recipes = new ConcurrentHashMap<>();
    /** user id -> (device id -> device JSON) */
    private final Map<String, Map<String, JsonObject>> devices = new ConcurrentHashMap<>();
    /** user id -> registered push device id */
    public static final Map<String, String> PUSH_DEVICES = new ConcurrentHashMap<>();
    private final Map<String, String> userInfos = new ConcurrentHashMap<>();

    RapiHandler(QualerixCloudServer cloud) {
        this.cloud = cloud;
    }

    /** A device bound to the account, as the device set-up would leave it. */
    public void bindDevice(String userId, String deviceId, String typeId, String name) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", deviceId);
        device.addProperty("rokiId", deviceId);
        device.addProperty("typeId", typeId);
        device.addProperty("name", name);
        device.addProperty("online", true);
        devices.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).put(deviceId, device);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String userId = cloud.userOfToken(exchange.getRequestHeaders().getFirst("Authorization"));
        if (userId == null) {
            QualerixCloudServer.send(exchange, 403, "{\"success\":false,\"errorCode\":\"403\",\"errorMsg\":\"token invalid\"}");
            return;
        }
        JsonObject request = new JsonParser().parse(QualerixCloudServer.readBody(exchange)).getAsJsonObject();
        String api = request.get("api").getAsString();
        JsonObject params = request.has("params") ? request.getAsJsonObject("params") : new JsonObject();
        String name = api.substring(api.lastIndexOf('.') + 1);
        JsonElement result;
        switch (name) {
            case "sltRecipes": {
                JsonArray list = new JsonArray();
                for (JsonObject recipe : recipesOf(str(params, "rokiId")).values()) {
                    list.add(recipe);
                }
                result = list;
                break;
            }
            case "saveRecipe": {
                JsonObject recipe = new JsonParser().parse(str(params, "recipe")).getAsJsonObject();
                if (!recipe.has("rid")) {
                    fail(exchange, "INVALID_PARAM", "rid is missing");
                    return;
                }
                recipesOf(str(params, "rokiId")).put(recipe.get("rid").getAsString(), recipe);
                result = recipe.get("rid");
                break;
            }
            case "deleteRecipe": {
                if (recipesOf(str(params, "rokiId")).remove(str(params, "rid")) == null) {
                    fail(exchange, "NOT_FOUND", "no such recipe");
                    return;
                }
                result = new JsonObject();
                break;
            }
            case "getDeviceList": {
                JsonArray list = new JsonArray();
                Map<String, JsonObject> mine = devices.get(userId);
                if (mine != null) {
                    for (JsonObject device : mine.values()) {
                        list.add(device);
                    }
                }
                result = list;
                break;
            }
            case "unbindDevice": {
                Map<String, JsonObject> mine = devices.get(userId);
                if (mine == null || mine.remove(str(params, "deviceId")) == null) {
                    fail(exchange, "NOT_FOUND", "no such device");
                    return;
                }
                result = new JsonObject();
                break;
            }
            case "registerUserDevice":
                PUSH_DEVICES.put(userId, str(params, "deviceId"));
                result = new JsonObject();
                break;
            case "unRegisterUserDevice":
                PUSH_DEVICES.remove(userId);
                result = new JsonObject();
                break;
            case "storeUserInfos":
                userInfos.put(userId, str(params, "kvMap"));
                result = new JsonObject();
                break;
            case "getUserInfos":
                result = new JsonParser().parse(userInfos.containsKey(userId) ? userInfos.get(userId) : "{}");
                break;
            default:
                fail(exchange, "API_NOT_FOUND", api);
                return;
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.addProperty("resultType", result.isJsonArray() ? "array" : "object");
        response.add("result", result);
        QualerixCloudServer.send(exchange, 200, response.toString());
    }

    private Map<String, JsonObject> recipesOf(String rokiId) {
        return recipes.computeIfAbsent(rokiId == null ? "" : rokiId, k -> new ConcurrentHashMap<>());
    }

    private static String str(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : null;
    }

    private static void fail(HttpExchange exchange, String code, String message) throws IOException {
        QualerixCloudServer.send(exchange, 200, "{\"success\":false,\"errorCode\":\"" + code + "\",\"errorMsg\":\"" + message + "\"}");
    }
}
