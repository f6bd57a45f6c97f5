/*
 * Clears cookies through the link's delegate, then replies to the page with success data holding
 * status 0.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * @JsEvent clear cookies
 */
class ClearCookiesHandler(private val link: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink clearCookies is called.")
        link.delegate.clearCookies()
        // The reply is sent only after clearCookies returns, and it always carries status 0
        // because no result is checked.
        val response = event.toResponse().success(JsonUtils.buildJSON().put("status", 0).build())!!
        bridge.nativeToJS(response.toEventString())
    }

}
