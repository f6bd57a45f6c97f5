/*
 * Calls sdkDestroy on the BLHelper class itself rather than on an instance, passing an
 * SdkDestroyCallback built from this bridge and event. No reply is sent directly from here.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.broadlink.BLHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * sdk销毁
 */
class BridgeModuleBroadLinkSdkDestroy(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink sdkDestroy is called.")
        bridgeModule.getBLHelper()
        BLHelper.sdkDestroy(SdkDestroyCallback(bridge, event))
    }

}
