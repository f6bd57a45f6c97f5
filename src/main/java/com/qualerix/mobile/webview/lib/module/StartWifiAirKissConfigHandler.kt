/*
 * Handles the page's request by passing its lsnobj parameter to WifiStubDispatcher.startAirKiss.
 * The reply to the page comes from StartWifiAirKissConfigCallback, not from this method.
 */
package com.qualerix.mobile.webview.lib.module

import com.d.a.a.a.jsbridge.WifiStubDispatcher
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

object StartWifiAirKissConfigHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("startWifiAirKissConfig")
        // optJSONObject yields null when lsnobj is absent or not a JSON object, and that null is
        // passed on unchanged.
        WifiStubDispatcher.startAirKiss(null, event.params.optJSONObject("lsnobj"), StartWifiAirKissConfigCallback(bridge, event))
    }

}
