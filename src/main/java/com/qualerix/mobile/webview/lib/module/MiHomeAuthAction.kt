/*
 * Starts a MiHome authorization for the web page. The whole params object is mapped onto
 * AppAuthInfo, and a null result is answered at once with an invalid-param error. Otherwise the
 * OAuth module's delegate is called with the device id, an empty bind key, the literal 2, the
 * callback URL, and a MiHomeAuthCallback holding the bridge and event.
 */
package com.qualerix.mobile.webview.lib.module

import com.qualerix.mobile.lib.base.util.Logger
import com.qualerix.mobile.lib.base.json.JsonUtils
import com.qualerix.mobile.webview.lib.RKWebBridge
import com.qualerix.mobile.webview.lib.RKWebBridgeEvent
import com.qualerix.mobile.webview.lib.bean.AppAuthInfo

private class MiHomeAuthAction(private val auth: BridgeModuleOAuth) : (RKWebBridge, RKWebBridgeEvent) -> Unit {
    override fun invoke(bridge: RKWebBridge, requestEvent: RKWebBridgeEvent) {
        Logger.d("The miHomeAuth auth is called.")
        // The params are turned back into a string so that JsonUtils can map them onto
        // AppAuthInfo; a null result is treated as missing params.
        val authInfo = JsonUtils.fromJson(requestEvent.params.toString(), AppAuthInfo::class.java)
        if (authInfo == null) {
            Logger.d("The miHomeAuth params is empty.")
            val response = requestEvent.toResponse().errorInvalidateParam("The params is empty.")!!
            bridge.nativeToJS(response.toEventString())
            return
        }
        Logger.d("The mijia auth did = ${authInfo.did}" + ",callbackURL = ${authInfo.callbackURL}")

        val callback = MiHomeAuthCallback(bridge, requestEvent)
        auth.delegate.miHome(authInfo.did, "", 2, authInfo.callbackURL, callback)
    }
}
