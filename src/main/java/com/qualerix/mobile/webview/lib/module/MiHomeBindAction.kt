/*
 * Starts a MiHome bind for the web page along the same path as the auth action. Params that fail
 * to map onto AppAuthInfo are answered at once with an invalid-param error. Otherwise the
 * delegate's miHome call gets the device id, the bind key from the params, the literal 6 and the
 * callback URL. It also gets a MiHomeBindCallback holding the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AppAuthInfo

private class MiHomeBindAction(private val auth: BridgeModuleOAuth) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, requestEvent: RKWebBridgeEvent) {
        Logger.d("The miHomeBind bind is called.")
        val bindInfo = JsonUtils.fromJson(requestEvent.params.toString(), AppAuthInfo::class.java)
        if (bindInfo == null) {
            Logger.d("The miHomeBind params is empty.")
            val response = requestEvent.toResponse().errorInvalidateParam("The params is empty.")!!
            bridge.nativeToJS(response.toEventString())
            return
        }
        // The bind key is kept out of the log.
        Logger.d("The mijia bind did = ${bindInfo.did}" +
                " ,callbackURL = ${bindInfo.callbackURL}")

        val callback = MiHomeBindCallback(bridge, requestEvent)
        // Here the bind key from the params is passed through, where the auth action passes an
        // empty string.
        auth.delegate.miHome(bindInfo.did, bindInfo.bindKey, 6, bindInfo.callbackURL, callback)
    }
}
