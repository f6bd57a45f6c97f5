/*
 * Handles a QQ unbind request by passing the fixed platform name "QQ", the bridge and the event to
 * the OAuth module's unbindThirdAuth; no reply is sent here.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

private class QqUnbindAction(private val auth: BridgeModuleOAuth) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, requestEvent: RKWebBridgeEvent) {
        Logger.d("The unbind qq is called.")
        auth.unbindThirdAuth("QQ", bridge, requestEvent)
    }
}
