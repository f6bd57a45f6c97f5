/*
 * Hides the title bar by passing false to the delegate's visibility call, then answers the calling
 * JavaScript with the event's default success response; the event parameters are not read.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class NavigationBarHideHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBarHide be called.")
        view.delegate.titleBarVisibility(false)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
