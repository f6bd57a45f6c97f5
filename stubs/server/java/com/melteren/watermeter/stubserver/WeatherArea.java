// Stand-in for the weather endpoint of the app's server (/uis/commonResource/queryWeatherByIp) and the public IP lookup (DateUtils.externalIpUrl).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The weather of the home tab. The forecast is server data: the table {@link #FORECAST} holds the
 * answer for an IP ("*" for any); a test may put its own. Without an entry the weather is empty
 * (the app hides the card). The public IP lookup the weather asks first ({@link #IP_PATH}, where
 * DateUtils.externalIpUrl points) answers the requester's address, as DateUtils.fetchExternalIp
 * reads it ({"ip": ...}).
 */
public class WeatherArea implements AppServer.Area {

    /** ip or "*" -> JsonObject {weather, temperature, airCondition, pm25}. */
    public static final String FORECAST = "weather.forecast";
    /** The path of the public IP lookup: DateUtils.externalIpUrl = server.baseUrl() + IP_PATH. */
    public static final String IP_PATH = "/getip.aspx";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;
        server.post(IP_PATH, req -> {
            JsonObject res = new JsonObject();
            res.addProperty("ip", req.remoteAddress);
            return res;
        });
        server.post("/uis/commonResource/queryWeatherByIp", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            String ip = req.str("ip");
            Object value = ip != null ? store.table(FORECAST).get(ip) : null;
            if (value == null) value = store.table(FORECAST).get("*");
            JsonObject res = AppServer.ok();
            if (value == null) return res;
            JsonObject f = (JsonObject) value;
            JsonObject day = new JsonObject();
            day.add("weather", f.get("weather"));
            day.add("temperature", f.get("temperature"));
            day.add("airCondition", f.get("airCondition"));
            JsonObject air = new JsonObject();
            air.add("pm25", f.get("pm25"));
            day.add("airQuality", air);
            JsonArray result = new JsonArray();
            result.add(day);
            JsonObject weather = new JsonObject();
            weather.add("result", result);
            res.add("weather", weather);
            return res;
        });
    }
}
