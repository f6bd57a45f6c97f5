/*
 * Turns an App module into navigator handlers: each function returns a new instance of the
 * package's same-named handler class, bound to that module.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Builds the navigator handlers of an App module.
 */
object AppNavigatorImpl {
    /**
     * The package name is written out because a plain call of this name would resolve to this
     * member function and call itself.
     */
    fun NavigatorCloseHandler(app: BridgeModuleApp): (RKWebBridge, RKWebBridgeEvent) -> Unit =
        com.qualerix.mobile.webview.lib.module.NavigatorCloseHandler(app)

    fun OpenPageHandler(app: BridgeModuleApp): (RKWebBridge, RKWebBridgeEvent) -> Unit =
        com.qualerix.mobile.webview.lib.module.OpenPageHandler(app)

    fun OpenNewWebViewHandler(app: BridgeModuleApp): (RKWebBridge, RKWebBridgeEvent) -> Unit =
        com.qualerix.mobile.webview.lib.module.OpenNewWebViewHandler(app)

    fun OpenExternalHandler(app: BridgeModuleApp): (RKWebBridge, RKWebBridgeEvent) -> Unit =
        com.qualerix.mobile.webview.lib.module.OpenExternalHandler(app)

    fun GoBackHandler(app: BridgeModuleApp): (RKWebBridge, RKWebBridgeEvent) -> Unit =
        com.qualerix.mobile.webview.lib.module.GoBackHandler(app)
}
