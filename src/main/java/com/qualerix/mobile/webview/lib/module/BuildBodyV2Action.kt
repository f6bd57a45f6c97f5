/*
 * Answers a web-page bridge request with a signed cloud request body. It reads the intent from the
 * event params and rejects an empty one with an invalid-param response. Otherwise it builds and
 * signs a request for a fixed domain with common params added, and sends that JSON back to the
 * page through the bridge. Any "params" object from the page is attached unchanged under
 * "businessParams".
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import org.json.JSONObject

internal object BuildBodyV2Action : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, requestEvent: RKWebBridgeEvent) {
        Logger.d("The v2 build body is called.")

        // With the "" default, a missing key and an empty value both take the error path below.
        val intent = requestEvent.params.optString("intent", "")
        if (intent.isEmpty()) {
            val response = requestEvent.toResponse().errorInvalidateParam("The intent is empty.")!!
            bridge.nativeToJS(response.toEventString())
            return
        }
        val businessParams = requestEvent.params.optJSONObject("params")

        val request = CloudRequestHelper.Builder()
            .setIntent(intent)
            .setDomain("com.qualerix.cas.music")
            .addCommonParams()
            .build()
            .sign()

        // The signed request is re-parsed from its JSON string so that extra fields can be put
        // into a plain JSONObject.
        val requestObject = JSONObject(request.toJsonStr())
        businessParams?.let {
            requestObject.putOpt("businessParams", businessParams)
        }
        val response = requestEvent.toResponse().success(requestObject)!!
        bridge.nativeToJS(response.toEventString())
    }
}
