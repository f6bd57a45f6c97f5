/*
 * Sets the right title bar dot state from the event's boolean "state" parameter, then replies to
 * JavaScript with the default success response.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

internal class NavigationBarRightStateHandler(
        val view: BridgeModuleView
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The navigationBar right state be called.")
        // A call without a state parameter passes false to the delegate.
        val state = event.params.optBoolean("state", false)
        view.delegate.setTitleBarRightDotState(state)
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
