/*
 * Names the LSN module's handlers as function-typed values, so they can be passed around as
 * (RKWebBridge, RKWebBridgeEvent) -> Unit. Each value points at the package declaration of the
 * same name. The object is internal, so it is visible only within its compilation module.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent

/**
 * The handlers of the LSN module (Wi-Fi provisioning pages), one per method.
 */
internal object BridgeLSNImpl {
    val GetSsidHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.GetSsidHandler
    val SavePersistentConfigHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.SavePersistentConfigHandler
    val RetrieveConfigHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.RetrieveConfigHandler
    /**
     * ESP-Touch and AirKiss each have a start, a retrieve and a stop entry; the two stop entries
     * keep the Action names of the declarations they point at.
     */
    val StartWifiEspTouchConfigHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.StartWifiEspTouchConfigHandler
    val RetrieveWifiEspTouchConfigHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.RetrieveWifiEspTouchConfigHandler
    val StopEspTouchConfigAction: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.StopEspTouchConfigAction
    val StartWifiAirKissConfigHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.StartWifiAirKissConfigHandler
    val RetrieveWifiAirKissConfigHandler: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.RetrieveWifiAirKissConfigHandler
    val StopAirKissConfigAction: (RKWebBridge, RKWebBridgeEvent) -> Unit = com.qualerix.mobile.webview.lib.module.StopAirKissConfigAction
}
