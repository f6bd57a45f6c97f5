/*
 * Hides the error view through the view module's delegate, then replies to the calling JavaScript
 * with the event's default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ErrorViewHideHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The error view is hide.")
        // Passes an empty string where the show handler passes the retry URL.
        view.delegate.errorView(false, "")
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
