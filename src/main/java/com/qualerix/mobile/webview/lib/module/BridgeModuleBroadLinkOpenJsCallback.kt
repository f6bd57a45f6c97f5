/*
 * Tells bridgeModule's delegate to open its JS callback, then confirms to JS with a status 0
 * payload.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 打开JS回调
 */
class BridgeModuleBroadLinkOpenJsCallback(private val bridgeModule: BridgeModuleBroadLink) : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink openJSCallBack is called.")
        // The reply is sent right after this call and carries nothing returned by it.
        bridgeModule.delegate.openJSCallback()
        val response = event.toResponse().success(JSONHelper.buildJSON().put("status",0).build())
        bridge.nativeToJS(response!!.toEventString())
    }

}
