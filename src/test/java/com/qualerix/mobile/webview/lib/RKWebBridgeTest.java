/*
 * Runs page calls through an RKWebBridge on a Robolectric WebView and checks the answers the page
 * gets back. Toast calls go to a View module whose ViewDelegate records each message in a list.
 * Wi-Fi provisioning calls go to an LSN module, with a ProvisioningDevice started before each test
 * and stopped after it. call() encodes a request with a fresh callback id, passes it to
 * jsToNative, then runs the main looper until the WebView's last evaluated script carries that id,
 * and unwraps the answer from it. Provisioning tests start a session, poll its retrieve call until
 * data.code is 0, and then stop it.
 */
package com.qualerix.mobile.webview.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.device.network.config.stub.util.SdkContext;
import com.qualerix.mobile.webview.lib.bean.TitleBarButton;
import com.qualerix.mobile.webview.lib.delegate.BridgeModuleViewDelegate;
import com.qualerix.mobile.webview.lib.module.BridgeModuleLSN;
import com.qualerix.mobile.webview.lib.module.BridgeModuleView;
import com.qualerix.stubserver.ProvisioningDevice;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls of a web page through the bridge, answered by the module handlers: a toast of the View
 * module and the EspTouch/AirKiss provisioning of the LSN module against a device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RKWebBridgeTest {

    /**
     * Filled by ViewDelegate.showToast. JUnit makes a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<String> toasts = new ArrayList<>();
    private WebView webView;
    private RKWebBridge bridge;
    private ProvisioningDevice device;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        webView = new WebView(app);
        // Modules are registered before any call. The toast test reaches the View module and the
        // provisioning tests reach the LSN module.
        bridge = new RKWebBridge(webView);
        bridge.registerModule(new BridgeModuleView(new ViewDelegate()));
        bridge.registerModule(new BridgeModuleLSN(app));
        // The host is set to loopback before the device starts. The assertions on what the device
        // received depend on the module's traffic arriving there.
        SdkContext.setDeviceHost("127.0.0.1");
        device = new ProvisioningDevice();
        device.start();
    }

    @After
    public void tearDown() {
        // Stopping the device after every test lets the next setUp start a fresh one.
        device.stop();
    }

    @Test
    public void toastIsShownAndAnswered() throws Exception {
        JSONObject answer = call("NativeUI", "toast", new JSONObject().put("message", "Saved"));
        assertEquals("success", answer.getString("status"));
        assertEquals(1, toasts.size());
        assertEquals("Saved", toasts.get(0));

        // An empty params object has no message. The bridge still answers the callback, with
        // status error and ERROR_INVALIDATE_PARAM.
        JSONObject invalid = call("NativeUI", "toast", new JSONObject());
        assertEquals("error", invalid.getString("status"));
        assertEquals("ERROR_INVALIDATE_PARAM", invalid.getString("errorCode"));
    }

    @Test
    public void espTouchProvisionsTheDevice() throws Exception {
        JSONObject lsnobj = new JSONObject().put("wifiSsid", "Home").put("wifiPassword", "secret");
        JSONObject started = call("LSN", "startWifiEspTouchConfig", new JSONObject().put("lsnobj", lsnobj));
        // Code 0 in the answer's data means the start was accepted.
        assertEquals(0, started.getJSONObject("data").getInt("code"));

        JSONObject result = null;
        // Polls every 50 ms for up to 10 s. result keeps the last answer, so on timeout the
        // assertion below reports the last non-zero code.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            result = call("LSN", "retrieveWifiEspTouchConfig", new JSONObject().put("lsnobj", new JSONObject()))
                    .getJSONObject("data");
            if (result.getInt("code") == 0) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(0, result.getInt("code"));
        // The SSID and password the device received must be the ones sent in lsnobj.
        assertEquals("18fe34010203", result.getJSONObject("data").getString("wifiBssid"));
        assertEquals("Home", device.receivedSsid);
        assertEquals("secret", device.receivedPassword);
        assertEquals(0, call("LSN", "stopWifiEspTouchConfig", new JSONObject().put("lsnobj", new JSONObject()))
                .getJSONObject("data").getInt("code"));
        // stopped, so a new start is not refused as busy
        assertEquals(0, call("LSN", "startWifiEspTouchConfig", new JSONObject().put("lsnobj", lsnobj))
                .getJSONObject("data").getInt("code"));
        // Ends the second session so it does not outlive the test; the device itself is stopped in
        // tearDown.
        call("LSN", "stopWifiEspTouchConfig", new JSONObject().put("lsnobj", new JSONObject()));
    }

    @Test
    public void airKissGetsTheDeviceUuid() throws Exception {
        JSONObject lsnobj = new JSONObject().put("wifiSsid", "Office").put("wifiPassword", "pw");
        assertEquals(0, call("LSN", "startWifiAirKissConfig", new JSONObject().put("lsnobj", lsnobj))
                .getJSONObject("data").getInt("code"));
        // a second start while running is refused
        assertEquals(-3, call("LSN", "startWifiAirKissConfig", new JSONObject().put("lsnobj", lsnobj))
                .getJSONObject("data").getInt("code"));
        JSONObject result = null;
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            result = call("LSN", "retrieveWifiAirKissConfig", new JSONObject().put("lsnobj", new JSONObject()))
                    .getJSONObject("data");
            if (result.getInt("code") == 0) {
                break;
            }
            Thread.sleep(50);
        }
        // The uuid reported by retrieve is the one the device announces.
        assertEquals(ProvisioningDevice.UUID, result.getJSONObject("data").getString("uuid"));
        call("LSN", "stopWifiAirKissConfig", new JSONObject().put("lsnobj", new JSONObject()));
    }

    /**
     * Per-instance counter, so callback ids run cb1, cb2, … and are distinct within a test. call()
     * matches answers by this id.
     */
    private int seq;

    /** Sends a page call and returns the answer the page receives. */
    private JSONObject call(String module, String method, JSONObject params) throws Exception {
        String id = "cb" + (++seq);
        bridge.jsToNative(new JSONObject().put("module", module).put("method", method)
                .put("callbackId", id).put("params", params).toString());
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs pending main-looper tasks, which is where the answer script gets evaluated into
            // the WebView.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the last evaluated script is visible. This works because each call waits for
            // its own answer before the next call is sent.
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            // The answer JSON sits inside a quoted JavaScript string, so the id is looked for with
            // escaped quotes. For id cb3 the text searched is \"callbackId\":\"cb3\".
            if (js != null && js.contains("\\\"callbackId\\\":\\\"" + id + "\\\"")) {
                // Takes the argument of JSON.parse( up to the last "));". That argument is a
                // quoted string literal.
                String quoted = js.substring(js.indexOf("JSON.parse(") + "JSON.parse(".length(), js.lastIndexOf("));"));
                // Wrapping the literal as {"v": …} lets JSONObject unescape it; the getString
                // result is then parsed as the answer. For example,
                // JSON.parse("{\"status\":\"success\"}") yields {"status":"success"}.
                return new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
            }
            Thread.sleep(5);
        }
        // No matching answer within 5 s fails the test.
        throw new AssertionError("no answer to " + module + "." + method);
    }

    /**
     * Only showToast records anything; the other UI callbacks do nothing, since no test checks
     * them.
     */
    private class ViewDelegate implements BridgeModuleViewDelegate {
        @Override
        public void showToast(String message) {
            toasts.add(message);
        }

        @Override
        public void showBridgeLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public void setTitleBarStyle(String style) {
        }

        @Override
        public void setTitleBarRights(TitleBarButton[] buttons) {
        }

        @Override
        public void setTitleBarRightDotState(boolean state) {
        }

        @Override
        public void titleBarVisibility(boolean visible) {
        }

        @Override
        public void errorView(boolean show, String retryUrl) {
        }
    }
}
