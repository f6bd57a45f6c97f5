/*
 * Relays the result of stopping AirKiss to the web page. onFinish logs the data and sends it as a
 * success response on the bridge captured at construction. The data is force-unwrapped, so a null
 * result throws instead of replying.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.d.a.a.a.jsbridge.JsonCallback
import org.json.JSONObject

internal class StopAirKissConfigCallback(private val bridge: RKWebBridge,
                                         private val requestEvent: RKWebBridgeEvent) : JsonCallback {
    override fun onFinish(data: JSONObject?) {
        Logger.d("stopWifiAirKissConfig: $data")
        val response = requestEvent.toResponse().success(data!!)!!
        bridge.nativeToJS(response.toEventString())
    }
}
