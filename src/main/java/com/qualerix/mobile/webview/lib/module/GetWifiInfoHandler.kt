/*
 * Reports the currently connected Wi-Fi to the web page. It reads the connection from the shared
 * WifiEngine instance. If there is one, it copies the SSID, BSSID and stored password into a
 * WifiInfo bean and sends that bean as success data. With no connection, it sends a system error
 * instead. As an object, the handler keeps no state between calls.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.xbase.binder.wifi.WifiEngine
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.WifiInfo

/**
 * 获取 Wifi 信息
 */
object GetWifiInfoHandler : Function2<RKWebBridge, RKWebBridgeEvent, Unit> {

    override fun invoke(bridge: RKWebBridge, event: RKWebBridgeEvent) {
        Logger.d("The get wifi info is called.")
        val wifiBean = WifiEngine.getInstance().getConnectedWifi()
        if (wifiBean == null) {
            val response = event.toResponse().errorSystem("Not connect to the Internet")!!
            bridge.nativeToJS(response.toEventString())
        } else {
            val bean = WifiInfo()
            // Each missing field becomes an empty string, so the bean always has all three values
            // set before conversion to JSON.
            bean.setSSID(wifiBean.ssid ?: "")
            bean.setBSSID(wifiBean.bssid ?: "")
            bean.setPASSWORD(wifiBean.pwd ?: "")
            val data = JsonUtils.toJSONObject(bean)
            val response = event.toResponse().success(data)!!
            bridge.nativeToJS(response.toEventString())
        }
    }

}
