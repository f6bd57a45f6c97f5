/*
 * Forwards the JSON that the dispatcher reports for the EspTouch lookup to the web page as a
 * success response for the captured event.
 */
package com.qualerix.mobile.webview.lib.module

import com.d.a.a.a.jsbridge.JsonCallback
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

class RetrieveWifiEspTouchConfigCallback(
    private val bridge: RKWebBridge,
    private val event: RKWebBridgeEvent
) : JsonCallback {

    /**
     * json must be non-null, since `!!` throws otherwise; any content, error-like or not, is
     * wrapped as success and sent through the bridge.
     */
    override fun onFinish(json: JSONObject?) {
        Logger.d("retrieveWifiEspTouchConfig: $json")
        val jsResponse = event.toResponse().success(json!!)!!
        bridge.nativeToJS(jsResponse.toEventString())
    }

}
