/*
 * Closes the current page through bridgeModule's delegate, clears cookies, then answers JS with
 * status 0.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 关闭当前页面
 */
class BridgeModuleBroadLinkFinishCurrentPage(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink finishCurrentPage is called.")
        // Close runs before cookies are cleared, and the reply follows both calls without carrying
        // any result from them.
        bridgeModule.delegate.close()
        bridgeModule.delegate.clearCookies()
        val response = event.toResponse().success(JSONHelper.buildJSON().put("status",0).build())
        bridge.nativeToJS(response!!.toEventString())
    }

}
