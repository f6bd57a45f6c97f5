package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Handlers the App module shares with other modules: account and Wi-Fi info.
 */
object BridgeCommonImpl {
    val GetAccountInfoHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.GetAccountInfoHandler
    val GetWifiInfoHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.GetWifiInfoHandler
}
