/*
 * Forwards a JS family-management request to the helper from bridgeModule. Only the parsed action
 * and params are passed, plus a FamilyManagementCallback bound to this bridge and event. The
 * endpoint fields of BLParamInfo are not used here.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * 家庭管理
 */
class BridgeModuleBroadLinkFamilyManagement(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink familyManagement is called.")
        val paramsInfo = JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)
        // If the params string does not parse, JS is answered at once with
        // bridgeModule.paramsError inside a success response.
        if (paramsInfo == null) {
            Logger.d("The  broadLink familyManagement params is empty.")
            val response = event.toResponse().success(bridgeModule.paramsError)
            bridge.nativeToJS(response!!.toEventString())
        } else {
            bridgeModule.getBLHelper().familyManagement(paramsInfo.action, paramsInfo.params, FamilyManagementCallback(bridge, event))
        }
    }

}
