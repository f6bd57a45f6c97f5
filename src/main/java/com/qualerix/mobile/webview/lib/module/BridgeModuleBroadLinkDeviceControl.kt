/*
 * Bridges a JS device-control request to the helper obtained from bridgeModule. The parsed params
 * supply the action, the endpoint, the sub-endpoint and the params. JS gets a reply at once on bad
 * input; otherwise the call is handed to a DeviceControlCallback built from this bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * 设备控制
 */
class BridgeModuleBroadLinkDeviceControl(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdk deviceControl is called.")
        val paramsInfo = JSONHelper.fromJson(event.params.toString(), BLParamInfo::class.java)
        // A null parse result gets an immediate reply carrying bridgeModule.paramsError, wrapped
        // by success(), and deviceControl is not called.
        if (paramsInfo == null) {
            Logger.d("The  broadLink sdk deviceControl params is empty.")
            val response = event.toResponse().success(bridgeModule.paramsError)
            bridge.nativeToJS(response!!.toEventString())
        } else {
            bridgeModule.getBLHelper().deviceControl(paramsInfo.action,
                    paramsInfo.endPointInfo,
                    paramsInfo.subEndPointInfo,
                    paramsInfo.params,
                    DeviceControlCallback(bridge, event))
        }
    }

}
