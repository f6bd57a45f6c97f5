/*
 * Starts SDK initialisation through the helper from bridgeModule. It passes the license string
 * read from the event params and an SdkInitCallback bound to this bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * SDK 初始化
 */
class BridgeModuleBroadLinkSdkInit(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdkInit is called.")
        bridgeModule.getBLHelper().sdkInit(event.params.optString("license"), SdkInitCallback(bridge, event))

    }

}
