/*
 * Handles the page's request by passing its lsnobj parameter to WifiStubDispatcher.reportData. The
 * reply to the page comes from SavePersistentConfigCallback, not from this method.
 */
package com.qualerix.mobile.webview.lib.module

import com.d.a.a.a.jsbridge.WifiStubDispatcher
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

object SavePersistentConfigHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("savePersistentConfig")
        // optJSONObject yields null when lsnobj is absent or not a JSON object, and that null is
        // passed on.
        WifiStubDispatcher.reportData(null, event.params.optJSONObject("lsnobj"), SavePersistentConfigCallback(bridge, event))
    }

}
