/*
 * Drives QualerixSdkManager end to end against a QualerixCloudServer that is started once for the
 * class, with ServerConfig pointed at its URL at the start of each test. Each test initialises the
 * SDK, logs in with an app user id and polls until the account manager reports the expected uid.
 * It then binds a device directly on the server, reads it back through fetchDeviceList and unbinds
 * it through unbindDevice. The helpers turn the manager's asynchronous callbacks into return
 * values: they store the result in an AtomicReference and poll with await, which also idles the
 * Robolectric main looper so that callbacks posted there are delivered.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.stubserver.DiscoveryHandler;
import com.qualerix.stubserver.QualerixCloudServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's Qualerix entry as MyApp and the login screen use it: SDK init, login with the app's
 * user id, the account's devices, unbinding one and the discovery trigger, against the cloud
 * stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QualerixSdkManagerTest {

    /**
     * Shared by both tests and by the class-level setup and teardown. Server-side state such as
     * bound devices lives as long as the server, so each test uses its own user id (1001, 1002)
     * and its own device id.
     */
    private static QualerixCloudServer cloud;

    /**
     * Runs once before any test, so the server's URL is ready when each test passes it to
     * ServerConfig.setHost.
     */
    @BeforeClass
    public static void startCloud() throws Exception {
        cloud = new QualerixCloudServer();
        cloud.start();
    }

    /**
     * Runs after every test in the class has finished, so the server stays up across both tests.
     */
    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Test
    public void initLoginListUnbindAndDiscover() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host is set before initSdk, so it is already in place when the SDK is initialised.
        ServerConfig.setHost(cloud.getUrl());
        QualerixSdkManager manager = QualerixSdkManager.getInstance(app);
        manager.initSdk(app);
        assertTrue(QualerixMobileSDK.isInitialized());

        // Login completes asynchronously. The test waits until the uid becomes "qx-1001", the user
        // id 1001 with the "qx-" prefix the test expects, and only then checks isLogin.
        manager.loginWithToken("1001");
        await(() -> "qx-1001".equals(RKAccountManager.getInstance().getUid()));
        assertTrue(RKAccountManager.getInstance().isLogin());

        // Binds speaker-9 to the logged-in uid on the server side, so the list call that follows
        // has exactly one device to return.
        cloud.getRapi().bindDevice("qx-1001", "speaker-9", "type-1", "Kitchen speaker");
        List<SDKDevice> devices = fetchDevices(manager);
        assertEquals(1, devices.size());
        assertEquals("speaker-9", devices.get(0).getDeviceId());

        // unbind yields "ok" only when onUnbindSucceed fired. A failure yields the server's error
        // code instead, which then shows in this assertion's message.
        assertEquals("ok", unbind(manager, "speaker-9"));

        // TRIGGERS is a static counter that other runs can also raise, so the test reads it first
        // and waits for exactly one more instead of checking an absolute value.
        int before = DiscoveryHandler.TRIGGERS.get();
        manager.triggerDiscovery();
        await(() -> DiscoveryHandler.TRIGGERS.get() == before + 1);
    }

    /**
     * The list is loaded twice and then the current speaker is unbound. The test checks that the
     * SDK's current device, taken from the list, is cleared even after repeated loads.
     */
    @Test
    public void unbindingTheCurrentSpeakerAfterTheListIsLoadedAgainClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerConfig.setHost(cloud.getUrl());
        QualerixSdkManager manager = QualerixSdkManager.getInstance(app);
        manager.initSdk(app);
        manager.loginWithToken("1002");
        await(() -> "qx-1002".equals(RKAccountManager.getInstance().getUid()));

        cloud.getRapi().bindDevice("qx-1002", "speaker-5", "type-1", "Hall speaker");
        // each screen that shows the speakers loads the list again
        fetchDevices(manager);
        fetchDevices(manager);
        // After the loads, the only speaker bound to qx-1002 is the SDK's current device.
        assertEquals("speaker-5", QualerixMobileSDK.device.getCurrentDevice().getDeviceId());

        assertEquals("ok", unbind(manager, "speaker-5"));
        // The current device object is still returned after the unbind, but its id is null.
        assertNull(QualerixMobileSDK.device.getCurrentDevice().getDeviceId());
    }

    /** Unbinds the device: "ok", or the error code the cloud answered. */
    private static String unbind(QualerixSdkManager manager, String deviceId) throws Exception {
        // Holds the outcome of the callback. Null means no callback has fired yet, which is what
        // await polls on. If no callback ever fires, await throws "timed out" after ten seconds.
        final AtomicReference<String> unbind = new AtomicReference<>();
        manager.unbindDevice(deviceId, new QualerixSdkManager.UnbindCallback() {
            @Override
            public void onUnbindSucceed() {
                unbind.set("ok");
            }

            @Override
            public void onUnbindFailed(String errorCode, String errorMsg) {
                // Returning the error code in place of "ok" makes a failed unbind visible in the
                // caller's assertEquals.
                unbind.set(errorCode);
            }
        });
        await(() -> unbind.get() != null);
        return unbind.get();
    }

    /**
     * Requests the list and returns once onDeviceListReceived has stored it. An empty list is
     * still non-null, so it also ends the wait. A failure goes to Callback.onDeviceListFailed
     * instead.
     */
    private static List<SDKDevice> fetchDevices(QualerixSdkManager manager) throws Exception {
        final AtomicReference<List<SDKDevice>> devices = new AtomicReference<>();
        manager.fetchDeviceList(new Callback() {
            @Override
            public void onDeviceListReceived(List<SDKDevice> list) {
                devices.set(list);
            }
        });
        await(() -> devices.get() != null);
        return devices.get();
    }

    /**
     * Gives empty bodies to the scan, connect and send events of BleCallback, so fetchDevices only
     * has to implement the list callback. It stays abstract because onDeviceListReceived is left
     * to the anonymous subclass.
     */
    private abstract static class Callback implements QualerixSdkManager.BleCallback {
        @Override
        public void onDeviceFound(BTDeviceBean bean) {
        }

        @Override
        public void onConnectSucceed(BTDeviceBean bean) {
        }

        @Override
        public void onConnectFailed(BTDeviceBean bean, BleException e) {
        }

        @Override
        public void onSendSucceed(BTDeviceBean btDeviceBean) {
        }

        @Override
        public void onSendFailed(BTDeviceBean btDeviceBean, BleException e) {
        }

        @Override
        public void onDeviceListFailed(String errorCode, String errorMsg) {
            // Turns a list failure into an AssertionError that carries the server's code and
            // message.
            throw new AssertionError(errorCode + " " + errorMsg);
        }
    }

    /**
     * Polls the condition every 10 ms for up to 10,000 ms. Between checks it runs the tasks queued
     * on the Robolectric main looper. The condition is checked before anything else, so one that
     * is already true returns without idling. If the deadline passes first, it throws "timed out".
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Callbacks the SDK posts to the main looper run here. Without this idle, conditions
            // that depend on those callbacks could not change before the timeout.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
