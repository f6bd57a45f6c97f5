/*
 * Bridge handler that asks the app module's delegate to close, then answers the JavaScript caller
 * with a default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class NavigatorCloseHandler(private val app: BridgeModuleApp) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigator close is called.")

        // The close runs before the reply is built, so if it throws, no response reaches
        // JavaScript.
        app.delegate.close()
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}
