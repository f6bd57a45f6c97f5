/*
 * Parses a subDeviceManage request's params into a BLParamInfo and forwards its action,
 * endPointInfo and params to the helper from broadLink.getBLHelper(), along with a
 * SubDeviceManageCallback that carries the bridge and event for the reply.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.BLParamInfo

internal class SubDeviceManageHandler(private val broadLink: BridgeModuleBroadLink) : (RKWebBridge, RKWebBridgeEvent) -> Unit {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdk subDeviceManage is called.")
        val blParamInfo: BLParamInfo? = JsonUtils.fromJson(event.params.toString(), BLParamInfo::class.java)
        // A null parse answers at once with paramsError inside a success response and returns, so
        // the helper is not called.
        if (null == blParamInfo) {
            Logger.d("The  broadLink sdk subDeviceManage params is empty.")
            bridge.nativeToJS(event.toResponse().success(broadLink.paramsError)!!.toEventString())
            return
        }
        // No response is sent here; the page hears back only through SubDeviceManageCallback.
        broadLink.getBLHelper().subDeviceManage(
            blParamInfo.action, blParamInfo.endPointInfo, blParamInfo.params,
            SubDeviceManageCallback(bridge, event)
        )
    }
}
