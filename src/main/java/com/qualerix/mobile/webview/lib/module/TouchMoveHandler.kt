/*
 * Passes a finger-move request from JavaScript to the phone module's delegate, taking no
 * parameters, then answers with a default success response built from the same event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 移动手指
 */
class TouchMoveHandler(private val phone: BridgeModulePhone) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The touch.Move is called.")
        phone.delegate.touchMove()
        val response = event.toResponse().successDefault()!!
        bridge.nativeToJS(response.toEventString())
    }
}
