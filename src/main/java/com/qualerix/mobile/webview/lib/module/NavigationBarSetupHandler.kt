/*
 * Applies a title and a title bar style from the event parameters, then replies to JavaScript with
 * the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class NavigationBarSetupHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigatorBar setup is called.")
        var title = event.params.optString("title", "")
        // An empty or missing value skips the setter. If a call sends only a style, setTitle is
        // not called. If both are empty, the reply is still success.
        if (title.isNotEmpty()) {
            view.delegate.setTitle(title)
        }
        var style = event.params.optString("style", "")
        if (style.isNotEmpty()) {
            view.delegate.setTitleBarStyle(style)
        }
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
