/*
 * Sends a JS product-management request to the helper from bridgeModule. It passes the parsed
 * action and params and a ProductManagementCallback bound to this bridge and event. The endpoint
 * fields of BLParamInfo are not used.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * 产品管理
 */
class BridgeModuleBroadLinkProductManagement(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink productManagement is called.")
        val paramsInfo = JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)
        // When the params cannot be parsed, the request stops here and JS gets
        // bridgeModule.paramsError wrapped in a success response.
        if (paramsInfo == null) {
            Logger.d("The  broadLink productManagement params is empty.")
            val response = event.toResponse().success(bridgeModule.paramsError)
            bridge.nativeToJS(response!!.toEventString())
        } else {
            bridgeModule.getBLHelper().productManagement(paramsInfo.action, paramsInfo.params, ProductManagementCallback(bridge, event))
        }
    }

}
