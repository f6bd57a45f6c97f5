// Stand-in for the app's server (manager.ApiUrls, paths under /uis/): in-memory, on a loopback port.
package com.melteren.watermeter.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app server stand-in.
 *
 * <h3>Use</h3>
 * <pre>
 *   AppServer server = AppServer.start();                 // free loopback port, all AREAS registered
 *   ApiUrls.replaceBaseUrl(server.baseUrl());             // the app's own setting ("http://127.0.0.1:PORT")
 *   ...
 *   server.stop();
 * </pre>
 *
 * <h3>Area API (how an area adds its endpoints)</h3>
 * One class per area, in this package, in its own file, added to {@link #AREAS}:
 * <pre>
 *   public class FooArea implements AppServer.Area {
 *       public void register(AppServer server) {
 *           server.post("/uis/foo/getFooList", req -> {
 *               AppServer.User user = server.store.user(req);   // user of the request's token, or null
 *               if (user == null) return AppServer.tokenInvalid();
 *               JsonObject res = AppServer.ok();                  // {"retCode":"0","retMsg":"success"}
 *               res.add("reResult", AppServer.toJson(list));      // data as the caller's bean parses it
 *               return res;
 *           });
 *       }
 *   }
 * </pre>
 * <ul>
 *   <li>{@link #post(String, Handler)}: path exactly as in ApiUrls after the base URL (e.g. "/uis/user/login");
 *       a path is registered once in the whole server (a second registration throws, so two areas never
 *       silently answer the same path).</li>
 *   <li>{@link Request}: {@code json} (the posted JSON object, or an empty object), {@code str(key)},
 *       {@code num(key)}, {@code obj(key)} (e.g. "reParam"), {@code body} (raw text) and {@code bytes}
 *       (multipart uploads), {@code userId()} / {@code token()} from the JSON, {@code remoteAddress}.</li>
 *   <li>Answers: {@link #ok()}, {@link #fail(String, String)}, {@link #tokenInvalid()}, {@link #toJson(Object)};
 *       a handler may also return any object, which is written with Gson.</li>
 *   <li>{@link #store}: the shared in-memory data ({@link Store}): users, tokens, SMS codes, homes and rooms, meters, wallets, payments and the manager records,
 *       plus {@link Store#table(String)} for an area's own records (name it after the area, e.g. "meter.devices").</li>
 *   <li>{@link #calls()}: every request received (path and body), for tests that check what the app sent.</li>
 * </ul>
 * An unknown path answers HTTP 404 with {"retCode":"404","retMsg":"no stand-in for PATH"} and is logged.
 */
public class AppServer {

    /** An area of the server: adds its path handlers. */
    public interface Area {
        void register(AppServer server);
    }

    /** Answers one request: a JsonObject, a String (sent as is) or any object (Gson). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Every area, registered at start. A new area is added here. */
    static final Area[] AREAS = {
            new AccountArea(),
            new StartArea(),
            new HomePageArea(),
            new PersonalArea(),
            new MeterArea(),
            new ManagerArea(),
            new PayArea(),
            new FamilyArea(),
            new RoomArea(),
            new DeviceArea(),
            new SceneArea(),
            new WeatherArea(),
            new SmartDeviceArea(),
            new LockArea(),
            new RemoteControlArea(),
            new TuyaArea(),
            new UploadArea(),
    };

    public static final Gson GSON = new Gson();

    public final Store store = new Store();

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<String[]> calls = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    /** Starts on a free loopback port with all areas. */
    public static AppServer start() throws IOException {
        return start(0);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer();
        for (Area area : AREAS) {
            area.register(server);
        }
        server.listen(port);
        return server;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for ApiUrls.replaceBaseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
    }

    /** Adds the handler of one path (any HTTP method). */
    public void post(String path, Handler handler) {
        if (handlers.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    public boolean handles(String path) {
        return handlers.containsKey(path);
    }

    /** Requests received so far: {path, body}. */
    public List<String[]> calls() {
        return calls;
    }

    /** The body of the last request to the path, or null. */
    public String lastBody(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(path)) return calls.get(i)[1];
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Request request = new Request(path, contentType, bytes, exchange.getRemoteAddress().getAddress().getHostAddress());
        calls.add(new String[]{path, request.body});
        Handler handler = handlers.get(path);
        int status = 200;
        String answer;
        if (handler == null) {
            status = 404;
            answer = fail("404", "no stand-in for " + path).toString();
            System.err.println("[AppServer] no stand-in for " + path + " " + request.body);
        } else {
            try {
                Object result = handler.handle(request);
                answer = result instanceof String ? (String) result
                        : result instanceof JsonElement ? result.toString() : GSON.toJson(result);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                answer = fail("500", String.valueOf(e)).toString();
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    // ---------------------------------------------------------------- answers

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", "0");
        o.addProperty("retMsg", "success");
        return o;
    }

    public static JsonObject fail(String retCode, String retMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", retCode);
        o.addProperty("retMsg", retMsg);
        return o;
    }

    /** The answer to a request whose token is not that of a logged-in user. */
    public static JsonObject tokenInvalid() {
        return fail("-1", "登录已失效，请重新登录");
    }

    public static JsonElement toJson(Object value) {
        return GSON.toJsonTree(value);
    }

    // ---------------------------------------------------------------- request

    public static final class Request {
        public final String path;
        public final String contentType;
        public final byte[] bytes;
        public final String body;
        /** The posted JSON object; empty when the body is not a JSON object. */
        public final JsonObject json;
        /** The address the request came from (e.g. "127.0.0.1"). */
        public final String remoteAddress;

        Request(String path, String contentType, byte[] bytes, String remoteAddress) {
            this.path = path;
            this.remoteAddress = remoteAddress;
            this.contentType = contentType;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            JsonObject parsed = new JsonObject();
            if (contentType == null || !contentType.startsWith("multipart/")) {
                try {
                    JsonElement e = new JsonParser().parse(body);
                    if (e.isJsonObject()) parsed = e.getAsJsonObject();
                } catch (Exception ignored) {
                }
            }
            this.json = parsed;
        }

        public String str(String key) {
            return str(json, key);
        }

        public long num(String key) {
            return num(json, key);
        }

        public JsonObject obj(String key) {
            JsonElement e = json.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public int userId() {
            return (int) num("userId");
        }

        public String token() {
            return str("token");
        }

        public static String str(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public static long num(JsonObject o, String key) {
            return num(o, key, 0);
        }

        /** A number, or a number written as text; def when it is missing or not a number. */
        public static long num(JsonObject o, String key, long def) {
            JsonElement e = o.get(key);
            if (e == null || e.isJsonNull()) return def;
            try {
                return e.getAsLong();
            } catch (Exception ex) {
                try {
                    return (long) e.getAsDouble();
                } catch (Exception notNumber) {
                    return def;
                }
            }
        }

        /** The parameters the manager and meter apis post under "reParam". */
        public static JsonObject reParam(JsonObject req) {
            JsonElement e = req.get("reParam");
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A page of a list (pageNo from 1; pageSize 0 or less: all). */
        public static JsonArray page(Iterable<? extends JsonElement> all, int pageNo, int pageSize) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : all) list.add(e);
            if (pageSize <= 0) pageSize = Math.max(1, list.size());
            int from = (Math.max(pageNo, 1) - 1) * pageSize;
            JsonArray a = new JsonArray();
            for (int i = from; i < list.size() && i < from + pageSize; i++) a.add(list.get(i));
            return a;
        }

        /** Pages of a list (at least one; pageSize 0 or less: one). */
        public static int pageCount(int size, int pageSize) {
            return pageSize <= 0 ? 1 : Math.max(1, (size + pageSize - 1) / pageSize);
        }
    }

    // ---------------------------------------------------------------- store

    /** A registered user. password is the MD5 hex the app posts. */
    public static final class User {
        public int userId;
        public String loginName;
        public String password;
        public String nickname;
        public String headImgURL = "";
        public String signature = "";
        public String email = "";
        /** The bound mobile number; null for a third-party account not yet bound. */
        public String mobile;
        public int sex;
        public String birthday = "";
        public String address = "";
        public String qq = "";
        public String userSn = "";
        public int homeId;
        public int userRole = 1;
        public String tuyaUserId = "";
        public String pushChannelId;
        /** Third-party login names (userSource 3/4/5) bound to this user. */
        public final Map<String, Integer> bindings = new ConcurrentHashMap<>();
    }

    public static final class Home {
        public int homeId;
        public String homeName;
        public int ownerId;
        public final List<Integer> members = new CopyOnWriteArrayList<>();
        public final List<Room> rooms = new CopyOnWriteArrayList<>();
    }

    public static final class Room {
        public long roomId;
        public String roomName;
        public int homeId;
    }

    /** A meter (water, gas or electricity) as the server keeps it (MeterArea, ManagerArea); money in 分, readings as text. */
    public static final class Meter {
        public long deviceId;
        public int userId;
        public int homeId;
        public String meterNo;
        public int meterType;
        public String deviceName;
        public String address = "";
        public String deviceLogoURL = "";
        public String macAddress = "";
        public int valveStatus;
        public int batteryStatus;
        public int magneticStatus;
        public String remainAmount = "0.00";
        public String eCode = "0";
        /** The meter's total purchased, as its last pay-success report gave it. */
        public String purchasedTotal = "0";
        public String lastMonthCode = "0";
        public String thisMonthCode = "0";
        public String thisMonthAmount = "0";
        public String queryDate;
        public int isReadMeter;
        public int areaId;
        public String userName = "";
        public String mobile = "";
        public String idCard = "";
        public int priceId = 1;
        public String chargeMoney = "0";
        public final List<JsonObject> payRecords = new CopyOnWriteArrayList<>();
        public final List<JsonObject> rechargeRecords = new CopyOnWriteArrayList<>();
    }

    /** Shared in-memory data of all areas. */
    public static final class Store {
        public final Map<Integer, User> users = new ConcurrentHashMap<>();
        public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
        /** Last SMS code sent to each phone number (the "SMS inbox" a test reads). */
        public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
        public final Map<Integer, Home> homes = new ConcurrentHashMap<>();
        private final Map<String, Map<String, Object>> tables = new ConcurrentHashMap<>();
        /** Meters by device id, in the order they were added (MeterArea, ManagerArea). */
        public final Map<Long, Meter> meters = Collections.synchronizedMap(new LinkedHashMap<>());
        /** Wallet balances in 分, by user id (PayArea, MeterArea). */
        public final Map<Integer, Integer> wallets = new ConcurrentHashMap<>();
        /** Payments of the payment channel by charge id: unpaid unless a test sets paymentPaid. */
        public final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
        public volatile boolean paymentPaid;
        /** Per user: consume records, wallet recharges, messages (newest first). */
        public final Map<Integer, List<JsonObject>> consumes = new ConcurrentHashMap<>();
        public final Map<Integer, List<JsonObject>> charges = new ConcurrentHashMap<>();
        public final Map<Integer, List<JsonObject>> messages = new ConcurrentHashMap<>();
        /** Manager-role records: feedback, areas (one, "A", at start), operators, notices pushed. */
        public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
        public final List<JsonObject> areas = new CopyOnWriteArrayList<>();
        public final List<JsonObject> operators = new CopyOnWriteArrayList<>();
        public final List<JsonObject> pushes = new CopyOnWriteArrayList<>();
        /** The operations an operator may be granted (type: BaseBluetoothOperateActivity.CMD_*, typeName). */
        public final List<JsonObject> operatorAuths = new CopyOnWriteArrayList<>();
        private int nextId = 10000;
        private long nextCode = 246810;

        public synchronized int newId() {
            return ++nextId;
        }

        /** A six-digit code, different each time. */
        public synchronized String newSmsCode() {
            nextCode = (nextCode * 7919 + 13) % 900000;
            return String.valueOf(100000 + nextCode);
        }

        public User userByLoginName(String loginName) {
            if (loginName == null) return null;
            for (User u : users.values()) {
                if (loginName.equals(u.loginName)) return u;
            }
            return null;
        }

        /** A new user with a home of its own ("我的家" with one room). */
        public synchronized User addUser(String loginName, String passwordMd5) {
            User u = new User();
            u.userId = newId();
            u.loginName = loginName;
            u.password = passwordMd5;
            u.nickname = loginName;
            u.mobile = loginName;
            Home home = addHome(u, "我的家");
            u.homeId = home.homeId;
            users.put(u.userId, u);
            return u;
        }

        public synchronized Home addHome(User owner, String name) {
            Home h = new Home();
            h.homeId = newId();
            h.homeName = name;
            h.ownerId = owner.userId;
            h.members.add(owner.userId);
            Room room = new Room();
            room.roomId = newId();
            room.roomName = "客厅";
            room.homeId = h.homeId;
            h.rooms.add(room);
            homes.put(h.homeId, h);
            return h;
        }

        public String newToken(User u) {
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.userId);
            return token;
        }

        /** The user whose token (and userId, when posted) the request carries; null when none. */
        public User user(Request request) {
            String token = request.token();
            if (token == null) return null;
            Integer id = tokens.get(token);
            if (id == null) return null;
            if (request.json.has("userId") && request.userId() != id) return null;
            return users.get(id);
        }

        public void logout(String token) {
            if (token != null) tokens.remove(token);
        }

        public Store() {
            JsonObject area = new JsonObject();
            area.addProperty("areaId", 1);
            area.addProperty("areaName", "A");
            area.addProperty("address", "");
            area.addProperty("userName", "");
            area.addProperty("areaUsersNum", 0);
            area.addProperty("areaPayUsersNum", 0);
            area.addProperty("isChild", 0);
            areas.add(area);
            int[] types = {1001, 1002, 1003, 1004, 1005, 1011};
            String[] names = {"修改表号", "阀门控制", "自检", "水表清零", "校时", "表号核查"};
            for (int i = 0; i < names.length; i++) {
                JsonObject auth = new JsonObject();
                auth.addProperty("type", types[i]);
                auth.addProperty("typeName", names[i]);
                operatorAuths.add(auth);
            }
        }

        /** A new meter of the user (0: not yet bound to a user), in area 1. */
        public synchronized Meter addMeter(int userId, int homeId, String meterNo, int meterType, String name) {
            Meter m = new Meter();
            m.deviceId = newId();
            m.userId = userId;
            m.homeId = homeId;
            m.meterNo = meterNo;
            m.meterType = meterType;
            m.deviceName = name;
            m.areaId = 1;
            meters.put(m.deviceId, m);
            if (homeId > 0) listInHome(m);
            return m;
        }

        /** Puts the meter in its home's device list (HomePageArea.DEVICES) under its own device id. */
        public void listInHome(Meter m) {
            JsonObject device = new JsonObject();
            device.addProperty("deviceId", m.deviceId);
            device.addProperty("homeId", m.homeId);
            device.addProperty("roomId", 0);
            device.addProperty("roomName", "");
            device.addProperty("deviceType", m.meterType);
            device.addProperty("deviceName", m.deviceName);
            device.addProperty("meterNum", m.meterNo);
            device.addProperty("hardwareId", m.meterNo);
            device.addProperty("deviceFlag", 0);
            device.addProperty("deviceStatus", "1");
            device.addProperty("deviceTypeLogoURL", "");
            device.addProperty("deviceLogoURL", m.deviceLogoURL);
            table(HomePageArea.DEVICES).put(String.valueOf(m.deviceId), device);
        }

        /** The meter of that number (leading zeros do not count); null when none. */
        public Meter meterByNo(String meterNo) {
            if (meterNo == null) return null;
            synchronized (meters) {
                for (Meter m : meters.values()) {
                    if (meterNo.equals(m.meterNo) || stripZeros(meterNo).equals(stripZeros(m.meterNo))) return m;
                }
            }
            return null;
        }

        private static String stripZeros(String s) {
            String r = s.replaceFirst("^0+", "");
            return r.isEmpty() ? "0" : r;
        }

        /** The user's wallet balance in 分. */
        public int balance(int userId) {
            Integer b = wallets.get(userId);
            return b == null ? 0 : b;
        }

        /** The user's records in one of the per-user maps (created empty on first use). */
        public List<JsonObject> records(Map<Integer, List<JsonObject>> map, int userId) {
            return map.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
        }

        /** The server's clock as the records show it. */
        public static String now() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        }

        /** An area's own records, by name (created empty on first use). */
        @SuppressWarnings("unchecked")
        public <T> Map<String, T> table(String name) {
            return (Map<String, T>) (Map<String, ?>) tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
        }
    }
}
