/*
 * Stops an EspTouch Wi-Fi configuration. It passes a null first argument and the optional "lsnobj"
 * params object, which is null when absent, to WifiStubDispatcher.stopEsptouch. It also passes a
 * StopEspTouchConfigCallback holding the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.d.a.a.a.jsbridge.WifiStubDispatcher

internal object StopEspTouchConfigAction : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, requestEvent: RKWebBridgeEvent) {
        Logger.d("stopWifiEspTouchConfig")
        val lsnObj = requestEvent.params.optJSONObject("lsnobj")
        WifiStubDispatcher.stopEsptouch(null, lsnObj, StopEspTouchConfigCallback(bridge, requestEvent))
    }
}
