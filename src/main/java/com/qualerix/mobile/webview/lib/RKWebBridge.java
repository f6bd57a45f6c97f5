package com.qualerix.mobile.webview.lib;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qualerix.mobile.lib.base.util.Logger;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bridge between a WebView page and the native modules: the page calls
 * RKBridge.bridgeReq(module, method, params, callback), which reaches jsToNative; the module's
 * handler answers through nativeToJS, which calls the page's RKBridge.nativeToJS.
 */
public class RKWebBridge {

    public static final String bridge_JSNameSpace = "window.RKBridge";
    public static final String JS_INTERFACE_NAME = "RKNativeBridge";

    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, RKWebViewBridgeModule> modules = new LinkedHashMap<>();

    public RKWebBridge(WebView webView) {
        this.webView = webView;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        }
    }

    public void registerModule(RKWebViewBridgeModule module) {
        modules.put(module.getModuleName(), module);
    }

    /**
     * The script a page needs: the namespace with bridgeReq and every module's API. Injected when
     * the page has loaded. bridgeReq is also set on window, where the modules' scripts call it.
     */
    public String getInjectedJS() {
        StringBuilder js = new StringBuilder();
        js.append(bridge_JSNameSpace).append(" = ").append(bridge_JSNameSpace).append(" || {};\n")
                .append("(function() {\n")
                .append("  var callbacks = {}; var seq = 0;\n")
                .append("  window.bridgeReq = ").append(bridge_JSNameSpace).append(".bridgeReq = function(module, method, params, callback) {\n")
                .append("    var id = 'cb' + (++seq); callbacks[id] = callback;\n")
                .append("    ").append(JS_INTERFACE_NAME).append(".jsToNative(JSON.stringify({module: module, method: method, callbackId: id, params: params || {}}));\n")
                .append("  };\n")
                .append("  ").append(bridge_JSNameSpace).append(".nativeToJS = function(response) {\n")
                .append("    var cb = callbacks[response.callbackId]; delete callbacks[response.callbackId];\n")
                .append("    if (cb) { cb(response); }\n")
                .append("  };\n")
                .append("})();\n");
        for (RKWebViewBridgeModule module : modules.values()) {
            js.append(module.getInjectedJS()).append('\n');
        }
        return js.toString();
    }

    /**
     * A call of the page, handed to its module's handler.
     */
    @JavascriptInterface
    public void jsToNative(String eventString) {
        final RKWebBridgeEvent event;
        try {
            event = RKWebBridgeEvent.fromEventString(eventString);
        } catch (Exception e) {
            Logger.e("The bridge event is invalid: ", eventString);
            return;
        }
        final RKWebViewBridgeModule module = modules.get(event.getModule());
        if (module == null || !module.hasMethod(event.getMethod())) {
            nativeToJS(event.toResponse().errorUnsupported("The method " + event.getModule() + "."
                    + event.getMethod() + " is not supported.").toEventString());
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                module.handle(RKWebBridge.this, event);
            }
        });
    }

    /**
     * Sends an answer (an event string of RKWebBridgeEvent.Response) to the page.
     */
    public void nativeToJS(String eventString) {
        Logger.d("Bridge answer: ", eventString);
        evaluate(bridge_JSNameSpace + ".nativeToJS(JSON.parse(" + JSONObject.quote(eventString) + "));");
    }

    private void evaluate(final String script) {
        if (webView == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
