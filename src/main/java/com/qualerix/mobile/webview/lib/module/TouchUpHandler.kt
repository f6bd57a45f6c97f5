package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * Handles the touch-up event by calling the phone delegate's touchUp, then replying with a
 * default success event.
 */
internal class TouchUpHandler(
        val phone: BridgeModulePhone
) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The touch.Move is called.")
        phone.delegate.touchUp()
        bridge.nativeToJS(event.toResponse().successDefault()!!.toEventString())
    }
}
