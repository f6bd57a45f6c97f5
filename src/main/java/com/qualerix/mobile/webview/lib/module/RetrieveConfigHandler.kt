/*
 * Handles a request for persisted configuration by passing the request's "lsnobj" object to
 * WifiStubDispatcher.readData; the reply to the page comes from RetrievePersistentConfigCallback,
 * which is handed the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.d.a.a.a.jsbridge.WifiStubDispatcher
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal object RetrieveConfigHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("retrievePersistentConfig")
        WifiStubDispatcher.readData(null, event.params.optJSONObject("lsnobj"), RetrievePersistentConfigCallback(bridge, event))
    }
}
