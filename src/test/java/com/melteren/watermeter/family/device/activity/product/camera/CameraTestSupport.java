package com.melteren.watermeter.family.device.activity.product.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The video platform stand-in and the SDK for the camera tests: the platform's host lookup, the
 * sign-in, and waits that run the main looper (the SDK's answers come through it).
 */
public final class CameraTestSupport {

    private CameraTestSupport() {
    }

    /** Starts the platform stand-in and installs the SDK (VideoTestSupport.startPlatform). */
    public static VelravikStubServer startPlatform() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        assertTrue("dns", DnsManager.getInstance().getParseState() == DnsManager.DNS_SUCCESS);
        return server;
    }

    /** Starts the platform stand-in with one online camera of the test account. */
    public static VelravikStubServer platformWithCamera(String deviceId, String name) throws Exception {
        VelravikStubServer server = startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera(deviceId, name, 1));
        return server;
    }

    /**
     * Like VideoTestSupport.waitFor, but the main looper's clock moves on too (screens post their
     * steps with delays), at most ten seconds.
     */
    public static boolean waitAdvancing(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Signs the test account in, as the video login does (devices not loaded). */
    public static void signIn() throws Exception {
        final AtomicReference<Object> done = new AtomicReference<>();
        AccountService.getService().login(1, VideoTestSupport.ACCOUNT, VideoTestSupport.PASSWORD)
                .subscribe(result -> done.set(result), done::set);
        assertTrue("sign-in", VideoTestSupport.waitFor(() -> done.get() != null, 10000));
        assertTrue("sign-in: " + done.get(), !(done.get() instanceof Throwable));
    }

    public static List<Device> signInWithDevices() throws Exception {
        return VideoTestSupport.signInWithDevices();
    }
}
