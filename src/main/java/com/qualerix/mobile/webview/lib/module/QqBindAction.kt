/*
 * Starts a QQ bind by handing the OAuth module's delegate a QqBindCallback built from the bridge
 * and request event; no params are read and no reply is sent here.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

private class QqBindAction(private val auth: BridgeModuleOAuth) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, requestEvent: RKWebBridgeEvent) {
        Logger.d("The qq auth is called.")
        val callback = QqBindCallback(bridge, requestEvent)
        auth.delegate.qq(callback)
    }
}
