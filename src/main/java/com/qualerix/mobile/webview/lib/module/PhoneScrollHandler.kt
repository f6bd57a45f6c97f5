/*
 * Forwards an x/y scroll request from JavaScript to the phone module's delegate, replying with
 * success when both coordinates are given and with an invalid-parameter error otherwise.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

class PhoneScrollHandler(private val phone: BridgeModulePhone) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        // isNull is true for a missing key or a JSON null, so both values must be present; the
        // doubles are then narrowed to Float.
        if (!event.getParams().isNull("x") && !event.getParams().isNull("y")) {
            val x = event.getParams().optDouble("x")
            val y = event.getParams().optDouble("y")
            Logger.d("------------y=$y")
            phone.delegate.scroll(x.toFloat(), y.toFloat())
            val response = event.toResponse().successDefault()!!
            bridge.nativeToJS(response.toEventString())
        } else {
            val response = event.toResponse().errorInvalidateParam()!!
            bridge.nativeToJS(response.toEventString())
        }
    }

}
