/*
 * Shows the error view through the view module's delegate with a retry URL read from the event
 * parameters, then replies to JavaScript with the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class ErrorViewShowHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The error view is show.")
        // If the retryUrl parameter is missing, an empty string is used instead of null.
        val retryUrl = event.params.optString("retryUrl", "")
        view.delegate.errorView(true, retryUrl)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
