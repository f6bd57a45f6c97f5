/*
 * Shows the bridge loading indicator through the view module's delegate, then answers the calling
 * JavaScript with the event's default success response; no event parameters are read.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class LoadingShowHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The loading show is called.")
        view.delegate.showBridgeLoading()
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
