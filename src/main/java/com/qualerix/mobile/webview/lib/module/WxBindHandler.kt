/*
 * Starts the wx bind flow through the OAuth module's delegate, handing it a WxBindCallback holding
 * the bridge and event; this handler sends no reply itself.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class WxBindHandler(private val auth: BridgeModuleOAuth) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The wx auth is called.")
        auth.delegate.wx(WxBindCallback(bridge, event))
    }
}
