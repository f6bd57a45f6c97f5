/*
 * Asks the helper from bridgeModule for the location. No reply is sent here; the
 * GetLocationCallback built from this bridge and event is handed the request.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 获取位置
 */
class BridgeModuleBroadLinkGetLocation(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink getLocation is called.")
        bridgeModule.getBLHelper().getLocation(GetLocationCallback(bridge, event))

    }

}
