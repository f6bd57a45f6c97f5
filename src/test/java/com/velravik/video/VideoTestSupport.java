package com.velravik.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.VelravikApplication;
import com.google.gson.JsonObject;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.mainpage.main.model.MainModelImpl;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Starts the video platform stand-in on loopback and installs the SDK the way the app does
 * (VelravikApplication.initSdk), then waits for the SDK's DNS answer.
 */
public final class VideoTestSupport {
    public static final String ACCOUNT = "13900000008";
    public static final String PASSWORD = "video-pass-8";

    private VideoTestSupport() {
    }

    public static VelravikStubServer startPlatform() throws Exception {
        VelravikStubServer server = VelravikStubServer.start();
        for (String host : new String[]{"cms.service.example", "cms.platform.example", "video-cms.example",
                "video-cms.platform.example", "rom-server.example"}) {
            server.store.hosts.put(host, "http://127.0.0.1");
        }
        server.store.addAccount(ACCOUNT, PASSWORD);
        // the server lives as long as the JVM: each test starts with no devices of its own
        server.store.userDevices.remove(ACCOUNT);
        // the lookup the app's own start began ends first: DnsManager drops the answer of a lookup
        // started while another one finishes, and then stays "parsing"
        waitFor(() -> DnsManager.getInstance().getParseState() != DnsManager.DNS_PARSING, 10000);
        Application app = RuntimeEnvironment.getApplication();
        VelravikApplication.initSdk(app);
        if (!waitFor(() -> DnsManager.getInstance().getParseState() == DnsManager.DNS_SUCCESS, 10000)) {
            throw new AssertionError("no DNS answer from the platform stand-in");
        }
        return server;
    }

    /**
     * A camera of the test account as the platform lists it (class code 0101 = IPC).
     */
    public static JsonObject camera(String id, String name, int online) {
        JsonObject device = new JsonObject();
        device.addProperty("device_id", id);
        device.addProperty("like_name", name);
        device.addProperty("class_code", "0101");
        device.addProperty("online", online);
        device.addProperty("owner_name", ACCOUNT);
        device.addProperty("get_type", 1);
        device.addProperty("hub_id", id);
        return device;
    }

    /** A system message to the test account: a friend shared camera deviceId with it. */
    public static JsonObject shareMessage(String deviceId, long createTime) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msg_type", 1);
        msg.addProperty("device_id", deviceId);
        msg.addProperty("device_name", "Hall");
        msg.addProperty("sender_name", "friend@example.com");
        msg.addProperty("receiver_name", ACCOUNT);
        msg.addProperty("share_type", 1);
        msg.addProperty("status", 1);
        msg.addProperty("create_time", createTime);
        return msg;
    }

    /** Signs the test account in, as the video login does (devices not loaded). */
    public static void signIn() throws Exception {
        signIn(ACCOUNT, PASSWORD);
    }

    public static void signIn(String account, String password) throws Exception {
        final AtomicBoolean done = new AtomicBoolean();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        // subscribed off the main thread, which keeps running its looper meanwhile
        AccountService.getService().login(1, account, password)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object login) {
                        done.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        failure.set(throwable);
                    }
                });
        await(done, failure, "sign-in");
    }

    /**
     * Signs the test account in and loads its devices into the module's device cache, as the
     * login and device list screens do.
     */
    public static List<Device> signInWithDevices() throws Exception {
        signIn();
        final AtomicReference<List<Device>> devices = new AtomicReference<>();
        final AtomicBoolean done = new AtomicBoolean();
        final AtomicReference<Throwable> failure = new AtomicReference<>();
        new MainModelImpl().getDevices()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> list) {
                        devices.set(list == null ? new ArrayList<Device>() : list);
                        done.set(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        failure.set(throwable);
                    }
                });
        await(done, failure, "device list");
        return devices.get();
    }

    private static void await(AtomicBoolean done, AtomicReference<Throwable> failure, String what) throws Exception {
        if (!waitFor(() -> done.get() || failure.get() != null, 15000)) {
            throw new AssertionError("no " + what + " answer from the platform stand-in within 15 s");
        }
        if (failure.get() != null) {
            throw new AssertionError(what + " failed", failure.get());
        }
    }

    /**
     * Points every platform host at 127.0.0.2, where nothing listens, so each request is refused;
     * returns the hosts that platformReachable gives back.
     */
    public static Map<String, String> platformUnreachable() {
        Map<String, String> hosts = DnsManager.getInstance().getDnsResult();
        Map<String, String> reachable = new HashMap<>(hosts);
        hosts.replaceAll((host, address) -> "http://127.0.0.2");
        return reachable;
    }

    public static void platformReachable(Map<String, String> hosts) {
        DnsManager.getInstance().getDnsResult().putAll(hosts);
    }

    /**
     * Runs the main looper until the condition holds (answers arrive on other threads), by default
     * at most five seconds.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitFor(condition, 5000);
    }

    public static boolean waitFor(Callable<Boolean> condition, int maxMillis) throws Exception {
        for (int i = 0; i < maxMillis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
