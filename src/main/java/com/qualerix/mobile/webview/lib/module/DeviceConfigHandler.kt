/*
 * Handles a device-configuration request from the web page. It parses the event parameters into a
 * BLParamInfo and passes its action and params to the link's helper. When parsing yields null, it
 * replies immediately through the success path, with the link's paramsError as its data.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

/**
 * @JsEvent device config
 */
class DeviceConfigHandler(private val link: BridgeModuleBroadLink) :
        Function2<RKWebBridge, RKWebBridgeEvent, Unit> {
    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink deviceConfig is called.")
        val blParams = JsonUtils.fromJson<BLParamInfo>(event.params.toString(), BLParamInfo::class.java)
        if (blParams == null) {
            Logger.d("The  broadLink deviceConfig params is empty.")
            val response = event.toResponse().success(link.paramsError)!!
            bridge.nativeToJS(response.toEventString())
        } else {
            // DeviceConfigCallback receives the same bridge and event and is left to send the
            // reply, so nothing is sent from this branch.
            link.getBLHelper().deviceConfig(blParams.action, blParams.params, DeviceConfigCallback(bridge, event))
        }
    }

}
