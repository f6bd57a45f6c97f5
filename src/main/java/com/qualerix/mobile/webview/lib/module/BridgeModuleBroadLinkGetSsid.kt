/*
 * Reports the current Wi-Fi SSID to JS through the WifiEngine singleton. It does not use a
 * BroadLink module, so the class takes no constructor argument.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JSONHelper
import com.qualerix.mobile.lib.xbase.binder.wifi.WifiEngine
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * 获取SSID
 */
class BridgeModuleBroadLinkGetSsid : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The broadLink getSSID is called.")
        val wifiBean = WifiEngine.getInstance().getCurrentWifi()
        // A null current-Wi-Fi result is answered with a system error. Otherwise the reply is a
        // JSON object whose single SSID key holds the network name.
        if (wifiBean == null) {
            val systemResponse = event.toResponse().errorSystem("Not connect to the Internet")
            bridge.nativeToJS(systemResponse!!.toEventString())
        } else {
            val response = event.toResponse().success(JSONHelper.buildJSON().put("SSID",wifiBean.ssid).build())
            bridge.nativeToJS(response!!.toEventString())
        }
    }

}
