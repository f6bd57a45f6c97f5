/*
 * Answers a page's SSID request by passing its "lsnobj" object to WifiStubDispatcher.getWifiSsid
 * and, when the callback finishes, sending the returned JSON back to JavaScript as a success
 * response.
 */
package com.qualerix.mobile.webview.lib.module

import com.d.a.a.a.jsbridge.JsonCallback
import com.d.a.a.a.jsbridge.WifiStubDispatcher
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

internal object GetSsidHandler : (RKWebBridge, RKWebBridgeEvent) -> Unit{

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("getSSID")
        // optJSONObject gives null when "lsnobj" is absent or not an object, so the dispatcher may
        // receive null here.
        WifiStubDispatcher.getWifiSsid(null, event.params.optJSONObject("lsnobj"), object : JsonCallback {
            override fun onFinish(json: JSONObject) {
                Logger.d("getSSID: $json")
                bridge.nativeToJS(event.toResponse().success(json)!!.toEventString())
            }
        })
    }
}
