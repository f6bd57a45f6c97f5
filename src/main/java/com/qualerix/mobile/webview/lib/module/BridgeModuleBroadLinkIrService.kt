/*
 * Passes a JS infrared-service request to the helper from bridgeModule. The parsed action and
 * params go to iRService together with an IRServiceCallback bound to this bridge and event. Params
 * are parsed the same way as in the other BroadLink handlers.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * 红外服务
 */
class BridgeModuleBroadLinkIrService(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink iRService is called.")
        val paramsInfo = JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)
        // On a null parse result JS receives bridgeModule.paramsError at once, via success(), and
        // iRService is skipped.
        if (paramsInfo == null) {
            Logger.d("The  broadLink iRService params is empty.")
            val response = event.toResponse().success(bridgeModule.paramsError)
            bridge.nativeToJS(response!!.toEventString())
        } else {
            bridgeModule.getBLHelper().iRService(paramsInfo.action, paramsInfo.params, IRServiceCallback(bridge, event))
        }
    }

}
